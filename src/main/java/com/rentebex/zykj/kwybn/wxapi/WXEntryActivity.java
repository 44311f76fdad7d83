/*
 * Receives WeChat OpenSDK callbacks for this app and handles the result of a WeChat login
 * authorization. onCreate makes sure the shared static Constants.wx_api exists, then hands the
 * launching intent to it, which calls back onReq or onResp on this activity. A successful SendAuth
 * response passes its authorization code to NetWorkUtil.getWxTokenCode; other outcomes are only
 * logged.
 */
package com.rentebex.zykj.kwybn.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.rentebex.zykj.kwybn.Constants;
import com.rentebex.zykj.kwybn.network.NetWorkUtil;
import com.rentebex.zykj.kwybn.utils.LogUtil;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The API object is created and registered once, then reused from Constants by later
        // launches of this activity.
        if (Constants.wx_api == null) {
            Constants.wx_api = WXAPIFactory.createWXAPI(getApplicationContext(), "YOUR_WX_APP_ID", true);
            Constants.wx_api.registerApp("YOUR_WX_APP_ID");//传入AppId
        }
        // handleIntent parses the intent sent by WeChat and dispatches it to this handler's onReq
        // or onResp.
        Constants.wx_api.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        LogUtil.d("WXEntryActivity onReq");
    }

    @Override
    public void onResp(BaseResp baseResp) {

        LogUtil.d("WXEntryActivity onResp " + baseResp.getType());

        // The cast below holds only for the SendAuth command.
        if (baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            SendAuth.Resp resp = (SendAuth.Resp) baseResp;
            switch (baseResp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    Log.e("onResp", "用户微信授权登录成功");
                    NetWorkUtil.getWxTokenCode(resp.code);
                    finish();
                    break;
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    Log.e("onResp", "用户拒绝微信授权登录");
                    finish();
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    Log.e("onResp", "用户取消微信授权登录 " + resp.state);
                    finish();
                    break;
                default:
                    Log.e("onResp", "微信授权登录失败");
                    finish();
                    break;
            }
        } else {
            Log.e("onResp", "微信授权登录失败");
        }
        // Runs after every response, including non-auth types that never reach finish(), so the
        // activity closes either way.
        onBackPressed();
    }
}
