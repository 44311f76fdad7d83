/*
 * HTTP client for the app's server. Each request is a POST to base_url plus a path and query, run
 * one at a time on a single background thread. A 200 answer is parsed by Gson, and the result, or
 * null on any other status or exception, goes to the callback on the main thread. getUserInfo
 * stores a non-null answer in Constants before running its Runnable; the withdraw calls turn null
 * into fail; getWxTokenCode reloads the user info and then posts Refresh_UserInfo.
 */
package com.rentebex.zykj.kwybn.network;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.rentebex.zykj.kwybn.Constants;
import com.rentebex.zykj.kwybn.MessageEvent;
import com.rentebex.zykj.kwybn.MyApplication;
import com.rentebex.zykj.kwybn.R;
import com.rentebex.zykj.kwybn.entitys.UserInfoBean;
import com.rentebex.zykj.kwybn.entitys.WithdrawListEntity;
import com.rentebex.zykj.kwybn.interfaces.NetWorkCallBack;

import org.greenrobot.eventbus.EventBus;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

public class NetWorkUtil {

    /**
     * One thread, so requests are sent and answered in the order they were made.
     */
    private static final Executor EXECUTOR = Executors.newSingleThreadExecutor();

    /** Posts in turn off the main thread; the answer, or null, comes back on it. */
    private static <T> void post(String path, Class<T> type, Consumer<T> callBack) {
        // The URL is built on the calling thread; the path carries its query unencoded.
        String url = MyApplication.getContext().getString(R.string.base_url) + path;
        EXECUTOR.execute(() -> {
            T answer = null;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setRequestMethod("POST");
                if (connection.getResponseCode() == 200) {
                    answer = new Gson().fromJson(new InputStreamReader(connection.getInputStream(), "UTF-8"), type);
                }
            } catch (Exception ignored) {
            }
            // Effectively final copy so the main-thread lambda can capture it.
            T result = answer;
            new Handler(Looper.getMainLooper()).post(() -> callBack.accept(result));
        });
    }

    private static void post(String path, NetWorkCallBack callBack) {
        // Parses as a plain Object only to tell a readable answer from none.
        post(path, Object.class, answer -> {
            if (answer == null) {
                callBack.fail();
            } else {
                callBack.success();
            }
        });
    }

    public static void getUserInfo(Runnable onLoaded) {
        post("user_info", UserInfoBean.class, userInfo -> {
            // On failure onLoaded never runs and the previous user info stays.
            if (userInfo != null) {
                Constants.sUserInfoBean = userInfo;
                onLoaded.run();
            }
        });
    }

    public static void getWithdrawList(Consumer<WithdrawListEntity> callBack) {
        post("withdraw_list", WithdrawListEntity.class, callBack);
    }

    public static void withdraw(int amount, NetWorkCallBack callBack) {
        post("withdraw?amount=" + amount, callBack);
    }

    public static void newUserWithdraw(int amount, NetWorkCallBack callBack) {
        post("new_user_withdraw?amount=" + amount, callBack);
    }

    public static void getWxTokenCode(String code) {
        post("wx_login?code=" + code, Object.class, answer -> {
            if (answer != null) {
                getUserInfo(() -> EventBus.getDefault().post(new MessageEvent(MessageEvent.EventCode.Refresh_UserInfo)));
            }
        });
    }
}
