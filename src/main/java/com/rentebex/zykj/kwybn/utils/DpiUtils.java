/*
 * Display helpers based on the system metrics; dipTopx rounds, so 10 dp at density 2.75 gives 27.5
 * + 0.5, truncated to 28 px.
 */
package com.rentebex.zykj.kwybn.utils;

import android.content.res.Resources;

public class DpiUtils {

    public static int getWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int dipTopx(int dip) {
        return (int) (dip * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
