/*
 * Receives WeChat payment results: onCreate builds an IWXAPI from the app id in resources and
 * passes the launching intent to it, and the IWXAPI calls back onReq or onResp here. Only pay
 * responses are acted on: success shows a toast and posts WxPayEvent on the default EventBus,
 * while cancel and every other error code only show a toast. Every response finishes the activity.
 */
package com.lanroren.fixingman.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.lanroren.fixingman.R;
import com.lanroren.fixingman.model.event.WxPayEvent;
import com.lanroren.fixingman.utils.ToastUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付结果: WeChat starts this activity with its answer; paid posts WxPayEvent, the screens
 * waiting for it go on.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, getString(R.string.wx_app_id));
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent pointing at the latest delivery, and handleIntent runs again
        // so a response sent to an already-running instance is still handled.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                ToastUtils.show(getString(R.string.pay_success));
                EventBus.getDefault().post(new WxPayEvent());
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                ToastUtils.show(getString(R.string.pay_cancel));
            } else {
                ToastUtils.show(getString(R.string.pay_fail));
            }
        }
        finish();
    }
}
