package com.rentebex.zykj.kwybn.adUtils;

import android.app.Activity;

import com.rentebex.zykj.kwybn.interfaces.AdFullVideoListener;
import com.rentebex.zykj.kwybn.utils.SharedPreferencesUtil;

/** Stand-in for the ad network: no ad; each video counts as watched in AD_Times. */
public class AdConfigManager {

    public static void showFullVideoAd(Activity activity, AdFullVideoListener listener) {
        listener.show();
        SharedPreferencesUtil.putInt("AD_Times", SharedPreferencesUtil.getInt("AD_Times", 0) + 1);
        listener.end();
    }
}
