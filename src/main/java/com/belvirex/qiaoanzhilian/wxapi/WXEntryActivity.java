package com.belvirex.qiaoanzhilian.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_am.wx.callback.WxOnRespView;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * The screen WeChat opens with its answer to a request of this app (the WeChat SDK finds it by
 * the package name + ".wxapi.WXEntryActivity"). The answer of an authorisation request goes to the
 * screen that registered itself with setWxOnRespView before sending the request.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String TAG = "WXEntryActivity";

    private static WxOnRespView sWxOnRespView;

    public static void setWxOnRespView(WxOnRespView wxOnRespView) {
        sWxOnRespView = wxOnRespView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        if (ComponentManager.api == null || !ComponentManager.api.handleIntent(intent, this)) {
            LogUtil.e(TAG, "intent not handled");
            finish();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        LogUtil.i(TAG, "onResp type=" + baseResp.getType() + " errCode=" + baseResp.errCode);
        if (baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH && sWxOnRespView != null) {
            if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
                sWxOnRespView.authSuccess(((SendAuth.Resp) baseResp).code);
            } else {
                sWxOnRespView.authFail();
            }
        }
        finish();
    }
}
