/*
 * Robolectric tests of the withdraw flow against a local Backend HTTP server listening on
 * base_url's port. NetWorkUtil answers on a background thread and posts back to the main looper,
 * so the helpers poll while idling that looper. Requests run one at a time, so awaitRequests,
 * which sends a user_info request and waits for its answer, also waits out every earlier request.
 */
package com.rentebex.zykj.kwybn;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.rentebex.zykj.kwybn.dialogs.WithdrawListDialog;
import com.rentebex.zykj.kwybn.network.NetWorkUtil;
import com.rentebex.zykj.kwybn.utils.SharedPreferencesUtil;
import com.rentebex.zykj.kwybn.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * JUnit makes a new instance for each test, so each test gets a fresh backend; tearDown stops
     * it to free the port.
     */
    private final Backend backend = new Backend(Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.base_url)).getPort());
    private MainActivity activity;

    public AppTest() throws Exception {
    }

    @After
    public void tearDown() {
        backend.server.stop(0);
    }

    /**
     * Tries up to 500 times, sleeping 10 ms and running posted main-thread callbacks each round,
     * so it waits about 5 seconds before failing.
     */
    private void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    private void awaitRequests() throws InterruptedException {
        boolean[] answered = {false};
        NetWorkUtil.getUserInfo(() -> answered[0] = true);
        await(() -> answered[0]);
    }

    private DialogFragment dialog(String tag) {
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private <T extends View> T view(int id) {
        return dialog("WithdrawListDialog").requireDialog().findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private void start() throws InterruptedException {
        activity = Robolectric.setupActivity(MainActivity.class);
        // Ready once the user info answer has arrived and the withdraw dialog shows its close
        // icon.
        await(() -> dialog("WithdrawListDialog") != null && view(R.id.closeIv).isShown());
    }

    private void withdraw(int position) throws InterruptedException {
        // Lets pending main-thread work run first so the list rows are bound before one is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        if (position >= 0) {
            ((RecyclerView) view(R.id.withdraw_rv)).findViewHolderForAdapterPosition(position).itemView.performClick();
        }
        view(R.id.video_coin_number_tv).performClick();
        awaitRequests();
    }

    /**
     * Builds a WeChat SendAuth response with the given error code, sends it to this app's package
     * through the SDK's MMessageActV2, and creates the activity that this send started from the
     * recorded intent.
     */
    private WXEntryActivity wxAnswer(int errCode) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = "code";
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = activity.getPackageName();
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        args.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.send(activity, args);
        return Robolectric.buildActivity(WXEntryActivity.class, shadowOf(activity).getNextStartedActivity()).create().get();
    }

    @Test
    public void startShowsTheUserThenWithdrawsAfterTheAd() throws Exception {
        // AdConfigManager adds one to AD_Times for each video, so starting at 2 makes the next
        // video the third.
        SharedPreferencesUtil.putInt("AD_Times", 2);
        backend.wxBind = true;
        start();
        assertEquals("25000", text(R.id.hb_number_tv));
        assertEquals(activity.getString(R.string.tx_cash, 2.5f), text(R.id.cash_number_tv));
        assertEquals("120", text(R.id.user_video_coin_tv));
        withdraw(-1);
        assertEquals("请选择提现金额", ShadowToast.getTextOfLatestToast());
        TextView canWithdraw = view(R.id.can_withdraw_tv);
        withdraw(0);
        // canWithdraw was fetched before the dialog closed, so its text can still be read.
        assertEquals("需观看完3次视频", canWithdraw.getText().toString());
        assertEquals(3, SharedPreferencesUtil.getInt("AD_Times", 0));
        assertNull(dialog("WithdrawListDialog"));
        // Counts option 0's single allowed withdrawal as used, so its message reads 已提1/1次 in the
        // Backend format.
        backend.options[0][2] = 1;
        start();
        withdraw(0);
        assertEquals("已提1/1次", text(R.id.can_withdraw_tv));
        withdraw(1);
        // Within the Backend limits, only option 1's 20000 plus the new-user 3000 take 25000 down
        // to 2000.
        assertEquals(2000, backend.score);
    }

    @Test
    public void announcementOpensOnTopAndOnlyTheCloseIconDismisses() throws Exception {
        backend.announce = "停服维护";
        start();
        assertEquals("停服维护", shadowOf((AlertDialog) dialog("UnusableDialog").requireDialog()).getMessage());
        dialog("WithdrawListDialog").requireDialog().onBackPressed();
        assertTrue(dialog("WithdrawListDialog").requireDialog().isShowing());
        view(R.id.closeIv).performClick();
        // Robolectric loads no sound; notifying the load runs MyApplication's listener, which
        // plays it.
        ShadowSoundPool soundPool = shadowOf(MyApplication.sSoundPool);
        soundPool.notifyResourceLoaded(R.raw.click, true);
        assertTrue(soundPool.wasResourcePlayed(R.raw.click));
        // With the server gone the connection fails, so the list request gets null.
        backend.server.stop(0);
        WithdrawListDialog.getNewInstance().show(activity.getSupportFragmentManager());
        await(() -> "提现列表获取失败".equals(ShadowToast.getTextOfLatestToast()) && dialog("WithdrawListDialog") == null);
    }

    @Test
    public void unboundUserLogsInWithWeChatThenWithdraws() throws Exception {
        start();
        withdraw(1);
        dialog("WxLoginDialog").requireDialog().findViewById(R.id.wx_login).performClick();
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.startsWith("sendReq")));
        // -2 is WeChat's user-cancel error code; the entry activity is expected to finish at once.
        assertTrue(wxAnswer(-2).isFinishing());
        awaitRequests();
        // awaitRequests let any request caused by the cancel finish first, and none of them bound
        // the user.
        assertFalse(backend.wxBind);
        backend.score = 30000;
        wxAnswer(0);
        // Passes once wx_login, the user-info reload and the Refresh_UserInfo redraw have all run.
        await(() -> "30000".equals(text(R.id.hb_number_tv)));
        withdraw(1);
        // Among the Backend amounts, only option 0's 10000 fits this drop from 30000.
        assertEquals(20000, backend.score);
    }
}
