/*
 * Runs in-app payments through a bank payment SDK: each public entry point posts a form to the
 * app's server, reads back a pay token and public key, and opens the SDK's pay view with them. The
 * callback registered in the constructor receives the SDK's result JSON, maps its code to a
 * localized message, shows it, closes the pay view and reports the payment to the server through
 * updatePay. The fields order_id and type are shared between the entry points and that callback,
 * so whichever entry point ran last decides what updatePay sends. recharge only posts and logs the
 * reply; it never opens the pay view.
 */
package com.lanroren.fixingman.boc;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.ixmeto.sdk.BocAasCallBack;
import com.lanroren.fixingman.AppGlobals;
import com.lanroren.fixingman.FixingManApp;
import com.lanroren.fixingman.R;
import com.lanroren.fixingman.io.ServerAddress;
import com.lanroren.fixingman.io.RetrofitListener;
import com.lanroren.fixingman.io.api.FixController;
import com.lanroren.fixingman.model.response.BaseResponse;
import com.lanroren.fixingman.utils.ToastUtils;
import com.lanroren.fixingman.utils.UIUtils;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

public class BocPay {

    /**
     * Invoked only from updatePay, once the server accepts the status update.
     */
    private OnPayFinishListener onPayFinishListener;

    public interface OnPayFinishListener {
        void payFinish(String order_id);
    }

    private static final String TAG = "ZhongYinPayTAG";
    /**
     * Endpoint URLs are passed through ServerAddress.rewrite before each request rather than used
     * directly.
     */
    private String mpay_recharge_url = "https://api.repairapp.example/maintain/client.php/V3/My/recharge";
    private String mpay_card_url = "https://api.repairapp.example/maintain/client.php/V3/Card/submitOrder";
    private String mpay_shop_url = "https://api.repairapp.example/maintain/shop.php/V1/Order/submitOrder";
    private String mpay_immediate_shop_url = "https://api.repairapp.example/maintain/shop.php/V1/Order/immediatePayment";
    /**
     * Order reported by updatePay; starts empty and is only assigned by shopOrder, immediatePay
     * and orderPay.
     */
    private String order_id = "";
    private String msg = "";
    private Activity activity;
    /**
     * Pay type sent to updatePay: -1 until an entry point sets it, 1 after shopOrder or
     * immediatePay, 2 after orderPay; recharge and cardPay leave the previous value.
     */
    private int type = -1;

    /**
     * The SDK environment, locale and result callback are set here, so they are in place before
     * any entry point calls bocPay to show the pay view.
     */
    public BocPay(final Activity activity, OnPayFinishListener onPayFinishListener) {
        this.onPayFinishListener = onPayFinishListener;
        this.activity = activity;
        FixingManApp.getInstance().getZGBankPayManager().setEnvironment("https://cuaas.bocmacau.com/w/");
        FixingManApp.getInstance().getZGBankPayManager().setLocales("ZH");
        // The registered callback runs once per SDK result and always ends in updatePay with the
        // current order_id and type, whatever the code.
        FixingManApp.getInstance().getZGBankPayManager().BocAasHandleUrl(new BocAasCallBack() {
            @Override
            public void callback(final String resultJson) {
                Log.d(TAG, "callback: s " + resultJson);
                // Parsing and string lookup run on a new thread, and the UI work is posted back to
                // the main thread below.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        BocResult bocResult = JSONObject.parseObject(resultJson, BocResult.class);

                        // The result code arrives as a string and is parsed to an int before the
                        // switch.
                        int resultCode = Integer.parseInt(bocResult.getResultCode());
                        // A code with no case here leaves msg at its previous value, which is the
                        // empty string on the first result.
                        switch (resultCode) {
                            case 1000:
                                msg = activity.getString(R.string.boc_msg_1000);
                                break;

                            case 1001:
                                msg = activity.getString(R.string.boc_msg_1001);
                                break;

                            case 1002:
                                msg = activity.getString(R.string.boc_msg_1002);
                                break;

                            case 1003:
                                msg = activity.getString(R.string.boc_msg_1003);
                                break;

                            case 1004:
                                msg = activity.getString(R.string.boc_msg_1004);
                                break;

                            case 1005:
                                msg = activity.getString(R.string.boc_msg_1005);
                                break;

                            case 104:
                                msg = activity.getString(R.string.boc_msg_104);
                                break;
                            case 1007:
                                msg = activity.getString(R.string.boc_msg_1007);
                                break;

                            case 1008:
                                msg = activity.getString(R.string.boc_msg_1008);
                                break;

                            case 3001:
                                msg = activity.getString(R.string.boc_msg_3001);
                                break;

                            case 3002:
                                msg = activity.getString(R.string.boc_msg_3002);
                                break;

                            case 3003:
                                msg = activity.getString(R.string.boc_msg_3003);
                                break;

                            case 3004:
                                msg = activity.getString(R.string.boc_msg_3004);
                                break;
                        }

                        // Toast and dismissing the pay view are UI operations, so they are posted
                        // to the main thread handler.
                        UIUtils.getMainThreadHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                                FixingManApp.getInstance().getZGBankPayManager().dismissPayView();

                                updatePay(order_id, type);
                            }
                        });

                    }
                }).start();
            }
        });
    }


    /////////////////////////////////////////////////////////////
    //////////////////////  充值  ///////////////////////////////
    ////////////////////////////////////////////////////////////

    public void recharge(String money) {
        // Recharge request: current user, amount as given, and the fixed payment value used by
        // every request in this class.
        FormBody body = new FormBody.Builder()
                .add("user_id", AppGlobals.getUser().getUser_id())
                .add("money", money)
                .add("payment", "8")
                .build();


        Log.d(TAG, "recharge:user_id " + AppGlobals.getUser().getUser_id());
        Log.d(TAG, "recharge:money " + money);

        Request request = new Request.Builder()
                .url(ServerAddress.rewrite(mpay_recharge_url))
                .post(body)
                .build();

        OkHttpClient client = new OkHttpClient();
        // Failures are ignored and a successful reply is only logged; no pay view is opened from
        // this path.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A reply without a body ends the callback before getResponseString, which reads
                // the body without a null check.
                if (response.body() == null) {
                    return;
                }

                String result = getResponseString(response);
                Log.d(TAG, "recharge onResponse: result " + result);
            }
        });
    }


    /////////////////////////////////////////////////////////////
    //////////////////////  BOC支付  ////////////////////////////
    ////////////////////////////////////////////////////////////


    public void cardPay(String card_id) {
        // Card purchase request; it sets neither order_id nor type, so a later SDK result reports
        // whatever those held before.
        FormBody body = new FormBody.Builder()
                .add("user_id", AppGlobals.getUser().getUser_id())
                .add("card_id", card_id)
                .add("payment", "8")
                .build();

        Log.d(TAG, "cardPay: card_id " + card_id);

        Request request = new Request.Builder()
                .url(ServerAddress.rewrite(mpay_card_url))
                .post(body)
                .build();

        OkHttpClient client = new OkHttpClient();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.body() == null) {
                    return;
                }

                String result = getResponseString(response);
                Log.d(TAG, "cardPay onResponse: result " + result);
                BOCCardPayBean bocCardPayBean = JSONObject.parseObject(result, BOCCardPayBean.class);
                // Each level of the parsed reply is checked, so a reply missing result or bocpay
                // silently skips the pay view.
                if (bocCardPayBean == null || bocCardPayBean.getResult() == null || bocCardPayBean.getResult().getBocpay() == null) {
                    return;
                }
                BOCCardPayBean.Bocpay bocpay = bocCardPayBean.getResult().getBocpay();
                // Token and key from the reply go straight to the SDK pay view.
                bocPay(bocpay.getPayToken(), bocpay.getPublicKey());
            }
        });
    }


    public void shopOrder(String user_id, String address_id, String goods_info) {
        // type is set before the request is sent, so it is already 1 if an SDK result arrives.
        type = 1;
        FormBody body = new FormBody.Builder()
                .add("shop_user_id", user_id)
                .add("address_id", address_id)
                .add("goods_info", goods_info)
                .add("payment", "8")
                .build();

        Request request = new Request.Builder()
                .url(ServerAddress.rewrite(mpay_shop_url))
                .post(body)
                .build();

        OkHttpClient client = new OkHttpClient();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d(TAG, "mPayOrder onFailure: e " + e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Log.d(TAG, "mPayOrder onResponse: response " + response.message());
                Log.d(TAG, "mPayOrder onResponse: response " + response.code());
                if (response.body() == null) {
                    return;
                }

                String string = getResponseString(response);
                ShopBocBean shopBocBean = JSONObject.parseObject(string, ShopBocBean.class);
                // Only the first order id of the returned list is kept; for a list like
                // ["A12","A13"], order_id becomes "A12". An empty or missing list leaves order_id
                // unchanged.
                if (shopBocBean != null && shopBocBean.getResult() != null && shopBocBean.getResult().getOrder_id() != null && shopBocBean.getResult().getOrder_id().size() > 0) {
                    order_id = (String) shopBocBean.getResult().getOrder_id().get(0);
                }

                Log.d(TAG, "onResponse: mPayOrder " + string);
                // The pay view opens only when the reply carries a bocpay object; otherwise the
                // case is just logged.
                if (shopBocBean != null && shopBocBean.getResult() != null && shopBocBean.getResult().getBocpay() != null) {
                    Log.d(TAG, "onResponse: mPayOrder getBocpay != null");
                    bocPay(shopBocBean.getResult().getBocpay().getPayToken(), shopBocBean.getResult().getBocpay().getPublicKey());
                } else {
                    Log.d(TAG, "onResponse: mPayOrder getBocpay == null");
                }
            }
        });
    }


    public void immediatePay(final String shop_user_id, String order_id) {
        Log.d(TAG, "immediatePayment:shop_user_id " + shop_user_id);
        Log.d(TAG, "immediatePayment:order_id " + order_id);
        // The order id is known up front, so it is stored before the request instead of being read
        // from the reply.
        this.order_id = order_id;
        type = 1;
        FormBody body = new FormBody.Builder()
                .add("shop_user_id", shop_user_id)
                .add("order_id", order_id)
                .add("payment", "8")
                .build();

        Request request = new Request.Builder()
                .url(ServerAddress.rewrite(mpay_immediate_shop_url))
                .post(body)
                .build();

        OkHttpClient client = new OkHttpClient();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.body() == null) {
                    return;
                }

                String result = getResponseString(response);
                Log.d(TAG, "onResponse: result " + result);
                ImmediateBocBean immediateBocBean = JSONObject.parseObject(result, ImmediateBocBean.class);
                // A reply without result returns before bocPay, so the pay view stays closed.
                if (immediateBocBean == null || immediateBocBean.getResult() == null) {
                    return;
                }
                bocPay(immediateBocBean.getResult().getPayToken(), immediateBocBean.getResult().getPublicKey());

            }
        });
    }


    public void orderPay(String user_id, String order_id) {
        // Type 2 marks this as an order payment when updatePay reports the SDK result.
        type = 2;
        FormBody body = new FormBody.Builder()
                .add("user_id", user_id)
                .add("order_id", order_id)
                .add("payment", "8")
                .build();

        this.order_id = order_id;

        Request request = new Request.Builder()
                .url(ServerAddress.rewrite("https://api.repairapp.example/maintain/client.php/V3/Order/confirmPay"))
                .post(body)
                .build();

        OkHttpClient client = new OkHttpClient();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d(TAG, "onFailure: e " + e.toString());

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.body() == null) {
                    return;
                }

                String result = getResponseString(response);
                // The token and key sit directly under result here, not under a nested bocpay
                // object as in cardPay and shopOrder.
                BOCOrderPayBean bocOrderBean = JSONObject.parseObject(result, BOCOrderPayBean.class);
                if (bocOrderBean == null || bocOrderBean.getResult() == null) {
                    return;
                }
                bocPay(bocOrderBean.getResult().getPayToken(), bocOrderBean.getResult().getPublicKey());
            }
        });

    }


    /**
     * Single point where every entry point opens the SDK pay view; it uses the Activity from the
     * constructor.
     */
    private void bocPay(String payToken, String publicKey) {
        Log.d(TAG, "bocPay: token received " + (payToken != null));
        // Only whether a token is present is logged, never its value.
        Log.d(TAG, "bocPay: publicKey " + publicKey);

        // The two JSON array strings and "ZH" are passed to the SDK as given, matching the locale
        // set in the constructor.
        FixingManApp.getInstance().getZGBankPayManager().showPayView(activity, payToken, publicKey, "[\"BOCPAY\"]", "[]", "ZH");
    }


    /**
     * Reads the whole body as text and returns "" when the body is content-encoded or its length
     * is reported as 0.
     */
    private String getResponseString(Response response) {
        String result = "";
        ResponseBody responseBody = response.body();
        // contentLength is -1 when the length is unknown, so only an explicit 0 skips the read
        // below.
        long contentLength = responseBody.contentLength();

        if (!bodyEncoded(response.headers())) {
            BufferedSource source = responseBody.source();
            try {
                // Requesting Long.MAX_VALUE bytes buffers the entire body; an IOException here is
                // printed and the read continues with whatever was buffered.
                source.request(Long.MAX_VALUE);
            } catch (IOException e) {
                e.printStackTrace();
            }
            Buffer buffer = source.buffer();

            // UTF-8 is the fallback; contentType.charset returns it when the Content-Type names no
            // charset, and it is kept if the named charset is unsupported.
            Charset charset = Charset.forName("UTF-8");
            MediaType contentType = responseBody.contentType();
            if (contentType != null) {
                try {
                    charset = contentType.charset(Charset.forName("UTF-8"));
                } catch (UnsupportedCharsetException e) {
                    e.printStackTrace();
                }
            }
            if (contentLength != 0) {
                // Reading from a clone leaves the source buffer itself unconsumed.
                result = buffer.clone().readString(charset);
            }
        }
        return result;
    }

    /**
     * True for any Content-Encoding other than identity: "gzip" gives true, "IDENTITY" gives false
     * (case ignored), and a missing header gives false.
     */
    private boolean bodyEncoded(Headers headers) {
        String contentEncoding = headers.get("Content-Encoding");
        return contentEncoding != null && !contentEncoding.equalsIgnoreCase("identity");
    }

    /**
     * Reports the pay result for the current user; payType is sent as a string, e.g. 2 becomes
     * "2".
     */
    private void updatePay(final String order_id, final int payType) {
        Log.d(TAG, "updatePay: order_id " + order_id);
        // 更新订单状态
        FixController.updatePayStatus(AppGlobals.getUser().getUser_id(), order_id, payType + "", new RetrofitListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                // A reply the server marks unsuccessful shows its message and does not notify the
                // listener.
                if (!response.isSuccessful()) {
                    ToastUtils.show(response.getMsg());
                    return;
                }

                // Uses the order_id parameter captured at call time, not the field, so a later
                // entry point cannot change what is passed here.
                onPayFinishListener.payFinish(order_id);
            }

            @Override
            public void onError(BaseResponse response, String message) {
                // Transport or parse errors only show the message; the listener is not called.
                ToastUtils.show(message);
            }
        });
    }

}
