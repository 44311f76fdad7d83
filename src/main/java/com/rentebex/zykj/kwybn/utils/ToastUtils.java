/*
 * Shows a short toast through the application context, so MyApplication must already be started.
 */
package com.rentebex.zykj.kwybn.utils;

import android.widget.Toast;

import com.rentebex.zykj.kwybn.MyApplication;

public class ToastUtils {

    public static void showToast(String msg) {
        Toast.makeText(MyApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
