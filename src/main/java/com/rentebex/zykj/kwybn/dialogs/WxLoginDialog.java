/*
 * Shows a centered, title-less dialog with a single wx_login button that calls
 * MyApplication.wxLogin. Outside touches do not close it, and setBackEnable(false) is applied.
 * WithdrawListDialog opens it when the user has no WeChat binding.
 */
package com.rentebex.zykj.kwybn.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;

import com.rentebex.zykj.kwybn.MessageEvent;
import com.rentebex.zykj.kwybn.MyApplication;
import com.rentebex.zykj.kwybn.R;
import com.rentebex.zykj.kwybn.fragments.BaseDialogFragment;

import java.util.Objects;

public class WxLoginDialog extends BaseDialogFragment {

    public static WxLoginDialog getNewInstance() {
        return new WxLoginDialog();
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        contentView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_wx_login, null);
        // requireNonNull throws right away if the fragment is no longer attached to an activity.
        mDialog = new Dialog(Objects.requireNonNull(getActivity()), R.style.MyDialog);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(contentView);
        mDialog.setCanceledOnTouchOutside(false);
        setBackEnable(false);
        Window window = mDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        // initView runs before the dialog is returned, so the button listener is in place when the
        // dialog first appears.
        initView();
        return mDialog;
    }

    private void initView() {
        contentView.findViewById(R.id.wx_login).setOnClickListener(v -> MyApplication.wxLogin());
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    /**
     * Events are ignored here, since nothing in this dialog shows user info.
     */
    @Override
    public void eventBusCall(MessageEvent event) {

    }

}
