/*
 * Shared statics: the WeChat API registered at app start, and the latest user info from the
 * server.
 */
package com.rentebex.zykj.kwybn;

import com.rentebex.zykj.kwybn.entitys.UserInfoBean;
import com.tencent.mm.opensdk.openapi.IWXAPI;

public class Constants {

    public static IWXAPI wx_api;
    public static UserInfoBean sUserInfoBean;
}
