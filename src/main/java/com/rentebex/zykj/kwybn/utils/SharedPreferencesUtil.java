/*
 * Int settings kept in the private config preferences of the application context. putInt saves
 * with apply, so the disk write is asynchronous, but a getInt right after already sees the new
 * value.
 */
package com.rentebex.zykj.kwybn.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.rentebex.zykj.kwybn.MyApplication;

public class SharedPreferencesUtil {

    private static SharedPreferences getPreferences() {
        return MyApplication.getContext().getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    public static int getInt(String key, int defValue) {
        return getPreferences().getInt(key, defValue);
    }

    public static void putInt(String key, int value) {
        getPreferences().edit().putInt(key, value).apply();
    }
}
