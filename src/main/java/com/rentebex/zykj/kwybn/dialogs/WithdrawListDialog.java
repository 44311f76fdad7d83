/*
 * Shows a non-cancelable, full-width withdrawal picker. The option list comes from
 * setWithdrawListEntity if it was called before showing, and otherwise from
 * NetWorkUtil.getWithdrawList; initView builds the views only once that list exists. Balances are
 * read from the shared Constants.sUserInfoBean and refreshed on Refresh_UserInfo events. For a new
 * user, a locally built 3000 option is placed first at index 0. Withdrawing needs a WeChat
 * binding, a selected option and a finished full-screen video ad; then the new-user or the normal
 * withdraw request is sent, and the dialog closes on success.
 */
package com.rentebex.zykj.kwybn.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sheldonchen.itemdecorations.decorations.GridLayoutDivider;
import com.rentebex.zykj.kwybn.Constants;
import com.rentebex.zykj.kwybn.MessageEvent;
import com.rentebex.zykj.kwybn.MyApplication;
import com.rentebex.zykj.kwybn.R;
import com.rentebex.zykj.kwybn.adUtils.AdConfigManager;
import com.rentebex.zykj.kwybn.adapters.WithdrawRvAdapter;
import com.rentebex.zykj.kwybn.entitys.WithdrawListEntity;
import com.rentebex.zykj.kwybn.fragments.BaseDialogFragment;
import com.rentebex.zykj.kwybn.interfaces.AdFullVideoListener;
import com.rentebex.zykj.kwybn.interfaces.NetWorkCallBack;
import com.rentebex.zykj.kwybn.network.NetWorkUtil;
import com.rentebex.zykj.kwybn.utils.DpiUtils;
import com.rentebex.zykj.kwybn.utils.SharedPreferencesUtil;
import com.rentebex.zykj.kwybn.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class WithdrawListDialog extends BaseDialogFragment {

    /**
     * Optional preset list. When it is still null at onCreateDialog time, the list is fetched
     * instead.
     */
    private WithdrawListEntity mWithdrawListEntity;
    private TextView hb_number_tv;
    private TextView cash_number_tv;
    private WithdrawRvAdapter mWithdrawRvAdapter;

    public static WithdrawListDialog getNewInstance() {
        return new WithdrawListDialog();
    }


    public void setWithdrawListEntity(WithdrawListEntity withdrawListEntity) {
        mWithdrawListEntity = withdrawListEntity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The announcement dialog is shown on the parent fragment manager in addition to this one,
        // and creation of this dialog continues either way.
        if (Constants.sUserInfoBean != null && !TextUtils.isEmpty(Constants.sUserInfoBean.getAnnounce_content())) {
            UnusableDialog.getInstance().show(getParentFragmentManager());
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_withdraw_list, null);
        mDialog = new Dialog(getContext(), R.style.MyDialog);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(contentView);
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);
        // Back is disabled along with outside touches, so only closeIv or a successful withdrawal
        // close the dialog from here.
        setBackEnable(false);
        Window window = mDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Width comes from DpiUtils.getWidth, which replaces the style's default window width.
        lp.width = DpiUtils.getWidth();
        window.setAttributes(lp);
        // Without a preset list, the dialog is returned empty and initView runs later in the
        // callback. A null result shows a failure toast and dismisses instead.
        if (mWithdrawListEntity == null) {
            NetWorkUtil.getWithdrawList(withdrawListEntity -> {
                mWithdrawListEntity = withdrawListEntity;
                if (mWithdrawListEntity == null) {
                    ToastUtils.showToast("提现列表获取失败");
                    dismiss();
                } else {
                    initView();
                }
            });
        } else {
            initView();
        }

        return mDialog;
    }

    private void initView() {
        contentView.findViewById(R.id.closeIv).setVisibility(View.VISIBLE);
        contentView.findViewById(R.id.closeIv).setOnClickListener(v -> {
            MyApplication.playWav(R.raw.click);
            dismiss();
        });
        hb_number_tv = contentView.findViewById(R.id.hb_number_tv);
        cash_number_tv = contentView.findViewById(R.id.cash_number_tv);
        TextView user_video_coin_tv = contentView.findViewById(R.id.user_video_coin_tv);
        // All three balances assume sUserInfoBean is already loaded.
        user_video_coin_tv.setText(String.valueOf(Constants.sUserInfoBean.getVideo_coin()));
        hb_number_tv.setText(String.valueOf(Constants.sUserInfoBean.getScore()));
        // Score is shown in units of 10000; for example, a score of 25000 formats as 2.5 through
        // the tx_cash pattern.
        cash_number_tv.setText(String.format(getString(R.string.tx_cash), Constants.sUserInfoBean.getScore() / 10000f));
        RecyclerView withdraw_rv = contentView.findViewById(R.id.withdraw_rv);
        // The grid has three columns. The transparent divider only adds 15dp spacing between cells
        // and 10dp at the sides.
        withdraw_rv.setLayoutManager(new GridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false));
        new GridLayoutDivider.Builder().setDividerColor(ContextCompat.getColor(getContext(), android.R.color.transparent))
                .setDividerThickness(DpiUtils.dipTopx(15))
                .setSideDividerThickness(DpiUtils.dipTopx(10))
                .apply(withdraw_rv);
        List<WithdrawListEntity.InfoBean> list = new ArrayList<>();
        // New users get an extra first option, unlocked after watching five videos
        if (Constants.sUserInfoBean.getNew_user_withdraw_count() == 0) {
            WithdrawListEntity.InfoBean infoBean = new WithdrawListEntity.InfoBean();
            infoBean.setAmount(3000);
            infoBean.setCount_limit(1);
            infoBean.setWithdraw_count(0);
            infoBean.setVideo_coin(0);
            // AD_Times holds the number of videos watched. Remaining is 5 minus that, clamped to
            // 0..5: 2 watched gives 3 remaining, 7 gives 0 and marks the option available, and a
            // stored -1 gives 5.
            int times = SharedPreferencesUtil.getInt("AD_Times", 0);
            times = Math.min(5 - times, 5);
            times = Math.max(times, 0);
            if (times == 0) {
                infoBean.setMsg("可提现");
            } else {
                infoBean.setMsg("需观看完" + times + "次视频");
            }
            list.add(infoBean);
        }
        // Server options follow the new-user row, so index 0 is the new-user option only when that
        // row was added.
        list.addAll(mWithdrawListEntity.getInfo());
        mWithdrawRvAdapter = new WithdrawRvAdapter(getContext(), list);
        // The adapter receives the can_withdraw_tv view so it can update that view itself.
        mWithdrawRvAdapter.setCanTxTv(contentView.findViewById(R.id.can_withdraw_tv));
        withdraw_rv.setAdapter(mWithdrawRvAdapter);
        contentView.findViewById(R.id.video_coin_number_tv).setOnClickListener(v -> {
            MyApplication.playWav(R.raw.click);
            if (Constants.sUserInfoBean.isWx_bind()) {
                int select_index = mWithdrawRvAdapter.getSelect_index();
                // A selection outside the list, such as -1 for none, stops here with a toast
                // before any ad is shown.
                if (select_index < 0 || select_index >= list.size()) {
                    ToastUtils.showToast("请选择提现金额");
                    return;
                }
                AdConfigManager.showFullVideoAd(getActivity(), new AdFullVideoListener() {

                    @Override
                    public void show() {

                    }

                    @Override
                    public void end() {
                        // list and select_index are captured when the button was pressed, so the
                        // withdrawn option is the one chosen before the ad played.
                        WithdrawListEntity.InfoBean currentInfo = list.get(select_index);
                        // The new-user count is read again at this point. If it changed while the
                        // ad played, index 0 goes through the normal withdraw request.
                        if (select_index == 0 && Constants.sUserInfoBean.getNew_user_withdraw_count() == 0) {
                            NetWorkUtil.newUserWithdraw(currentInfo.getAmount(), new NetWorkCallBack() {
                                @Override
                                public void success() {
                                    // Only success closes the dialog; on failure it stays open.
                                    dismiss();
                                }

                                @Override
                                public void fail() {

                                }
                            });
                        } else {
                            NetWorkUtil.withdraw(currentInfo.getAmount(), new NetWorkCallBack() {
                                @Override
                                public void success() {
                                    dismiss();
                                }

                                @Override
                                public void fail() {

                                }
                            });
                        }

                    }


                });


            } else {
                // Users without a WeChat binding get the login dialog instead of the ad.
                if (checkActivityNotNull()) {
                    WxLoginDialog.getNewInstance().show(getActivity().getSupportFragmentManager());
                }
            }

        });
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void eventBusCall(MessageEvent event) {
        if (event.getCode() == MessageEvent.EventCode.Refresh_UserInfo) {
            // Updates the same two views looked up in initView, using the refreshed global user
            // info.
            cash_number_tv.setText(String.format(getString(R.string.tx_cash), Constants.sUserInfoBean.getScore() / 10000f));
            hb_number_tv.setText(String.valueOf(Constants.sUserInfoBean.getScore()));
        }
    }


}
