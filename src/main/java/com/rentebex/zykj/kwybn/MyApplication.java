/*
 * Application singleton that stores itself for static context lookups, builds a sound pool and
 * registers the WeChat API in Constants, so everything here needs onCreate to have run first. The
 * load listener plays each sound as soon as its load finishes, which is why playWav only loads;
 * each call loads the resource again.
 */
package com.rentebex.zykj.kwybn;

import android.app.Application;
import android.media.SoundPool;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class MyApplication extends Application {

    private static MyApplication sInstance;
    static SoundPool sSoundPool;

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        sSoundPool = new SoundPool.Builder().build();
        sSoundPool.setOnLoadCompleteListener((pool, soundId, status) -> pool.play(soundId, 1, 1, 0, 0, 1));
        Constants.wx_api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        Constants.wx_api.registerApp("YOUR_WX_APP_ID");
    }

    public static MyApplication getContext() {
        return sInstance;
    }

    public static void playWav(int resId) {
        sSoundPool.load(sInstance, resId, 1);
    }

    public static void wxLogin() {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wx_login";
        Constants.wx_api.sendReq(req);
    }
}
