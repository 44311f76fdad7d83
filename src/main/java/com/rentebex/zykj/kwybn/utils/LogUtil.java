/*
 * Debug logging for the app, always under the tag kwybn.
 */
package com.rentebex.zykj.kwybn.utils;

import android.util.Log;

public class LogUtil {

    public static void d(String msg) {
        Log.d("kwybn", msg);
    }
}
