/*
 * Sends WeChat Pay requests through the WeChat open SDK. register must run first: it creates the
 * API object, keeps it in a static field and registers the app id. pay then copies the server's
 * order data into a PayReq and sends it. If register has not run, or creation returned null, pay
 * sends nothing but still logs.
 */
package app.common;

import android.content.Context;

import com.belriza.intl.model.bean.OrderCreate;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.media.Logger;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class WechatPay {
    public static final WechatPay INSTANCE = new WechatPay();
    /**
     * The same id is used both to create the API object and to register the app.
     */
    private static final String appId = "YOUR_WECHAT_APP_ID";
    @Nullable
    private static IWXAPI api;

    private WechatPay() {
    }

    /**
     * Each call replaces the stored API object, so the latest context's instance is the one pay
     * uses.
     */
    public final void register(@NotNull Context context) {
        IWXAPI wxApi = WXAPIFactory.createWXAPI(context, appId, true);
        api = wxApi;
        if(wxApi != null) {
            wxApi.registerApp(appId);
        }

    }

    /**
     * Fields go into the PayReq as the server returned them; nothing is checked or re-signed here.
     */
    public final void pay(@NotNull OrderCreate.PayData payData) {
        PayReq req = new PayReq();
        req.appId = payData.getAppid();
        req.partnerId = payData.getPartnerid();
        req.prepayId = payData.getPrepayid();
        req.packageValue = payData.getPackage_();
        req.nonceStr = payData.getNoncestr();
        req.timeStamp = payData.getTimestamp();
        req.sign = payData.getPaySign();
        IWXAPI wxApi = api;
        if(wxApi != null) {
            wxApi.sendReq(req);
        }

        // Logs a fixed marker after every call, whether or not a request was actually sent.
        Logger.logErrorDefault(Logger.INSTANCE, "---------->>>>wxPay", null, 2, null);
    }

}
