/*
 * Starts a WeChat payment from the pay parameters the server returned. wxPay builds an IWXAPI for
 * the bean's app id, registers it and checks that WeChat is installed. It then copies the seven
 * signed fields into a PayReq and sends it. Each early stop shows a toast instead of throwing, and
 * nothing is returned to the caller.
 */
package com.lanroren.fixingman.utils;

import android.content.Context;

import com.lanroren.fixingman.R;
import com.lanroren.fixingman.model.bean.WxPayBean;
import com.lanroren.fixingman.ui.base.BaseApp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付: hands the server's pay parameters to WeChat; its answer comes back to
 * wxapi.WXPayEntryActivity, which posts WxPayEvent when paid.
 */
public class WxUtil {

    public static void wxPay(WxPayBean bean) {
        Context context = BaseApp.getContext();
        // A null bean shows the same pay-fail toast as a failed send.
        if (bean == null) {
            ToastUtils.show(context.getString(R.string.pay_fail));
            return;
        }
        // The app id comes from the bean, so the API is registered for whatever id the server
        // issued on each call.
        IWXAPI api = WXAPIFactory.createWXAPI(context, bean.getAppid(), true);
        api.registerApp(bean.getAppid());
        if (!api.isWXAppInstalled()) {
            ToastUtils.show(context.getString(R.string.wechat_not_installed));
            return;
        }
        // The values are passed as the server gave them. PayReq's packageValue carries the bean's
        // package value, since package is a Java keyword.
        PayReq req = new PayReq();
        req.appId = bean.getAppid();
        req.partnerId = bean.getPartnerid();
        req.prepayId = bean.getPrepayid();
        req.packageValue = bean.getPackageValue();
        req.nonceStr = bean.getNoncestr();
        req.timeStamp = bean.getTimestamp();
        req.sign = bean.getSign();
        // A false return only means the request was not handed to WeChat. A true return says
        // nothing about whether payment succeeded.
        if (!api.sendReq(req)) {
            ToastUtils.show(context.getString(R.string.pay_fail));
        }
    }
}
