/*
 * Ad callbacks: AdConfigManager calls show, then end.
 */
package com.rentebex.zykj.kwybn.interfaces;

public interface AdFullVideoListener {

    void show();

    void end();
}
