/*
 * Result of a request without payload: success on a parsed answer, otherwise fail.
 */
package com.rentebex.zykj.kwybn.interfaces;

public interface NetWorkCallBack {

    void success();

    void fail();
}
