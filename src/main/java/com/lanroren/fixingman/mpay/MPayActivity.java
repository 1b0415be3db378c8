/*
 * Runs one payment for this activity, picked by the "payWay" intent extra: it posts a form to the
 * matching server endpoint and passes the payment string from the reply to MPaySdk.mPayNew.
 * initView reads the extras and calls one request method. Each request finishes on an OkHttp
 * background thread, parses the JSON body with fastjson, and sends the payment string through
 * mHandler, which runs mPayNew on the main thread. The SDK reports back through MPayInterfaces,
 * which shows a toast, posts an MpayFinishEvent for "recharge", and finishes the activity. The
 * activity registers with EventBus in onCreate and unregisters in onDestroy.
 */
package com.lanroren.fixingman.mpay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.macau.pay.sdk.MPaySdk;
import com.macau.pay.sdk.base.PayResult;
import com.macau.pay.sdk.interfaces.MPaySdkInterfaces;
import com.lanroren.fixingman.AppGlobals;
import com.lanroren.fixingman.R;
import com.lanroren.fixingman.io.ServerAddress;
import com.lanroren.fixingman.model.event.MpayFinishEvent;
import com.lanroren.fixingman.utils.ToastUtils;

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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MPayActivity extends Activity implements View.OnClickListener,
        MPaySdkInterfaces {
    private static final String TAG = "MPayActivity";
    /**
     * Set only from the shopOrder reply: the first order id, or empty when the id list is null. It
     * is carried in the MpayFinishEvent. The local in initView and the parameter of
     * immediatePayment with the same name hide this field.
     */
    private String order_id = "";

    private String mpay_url_uat = "http://203.0.113.10/macaupay_sdk3/MerchantmerchantPayApp";
    private String mpay_url_sit = "http://203.0.113.20:40001/macaupay_sdk3/MerchantmerchantPayApp";

    /**
     * Each endpoint URL goes through ServerAddress.rewrite before a request is built, so the
     * string here is not always the final address.
     */
    private String mpay_order_url = "https://api.repair-app.example/maintain/client.php/V3/Order/confirmPay";
    private String mpay_recharge_url = "https://api.repair-app.example/maintain/client.php/V3/My/recharge";
    private String mpay_card_url = "https://api.repair-app.example/maintain/client.php/V3/Card/submitOrder";

    private String mpay_shop_url = "https://api.repair-app.example/maintain/shop.php/V1/Order/submitOrder";
    private String mpay_immediate_shop_url = "https://api.repair-app.example/maintain/shop.php/V1/Order/immediatePayment";

    /**
     * Copied from the launching Intent in initView; any of them is null if its extra is missing.
     * userid, money, card_id and orderid are sent as form fields by recharge, cardPay and
     * orderPay.
     */
    private String userid;
    private String orderid;
    private String payWay;
    private String money;
    private String card_id;
    private String result;

    // 请求的handler
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // msg.obj holds the payment string taken from a server reply. Because the Handler was
            // built on the main thread, mPayNew runs there even though the message was sent from
            // an OkHttp callback thread. This activity is both the context and the listener, so
            // the outcome comes back through MPayInterfaces.
            String result = (String) msg.obj;
            Log.d(TAG, "mall handleMessage:confirmMpay result " + result);
            try {
                MPaySdk.mPayNew(MPayActivity.this, result, MPayActivity.this);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }
    });
    /**
     * Blocks a second shopOrder submission while one is in flight. It is set before enqueuing and
     * cleared in both callbacks, so it is written from OkHttp's thread and read on the main
     * thread.
     */
    Boolean isLock = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_mpay);
        // Registration lets onMsg receive MpayFinishEvent. It is balanced by the unregister in
        // onDestroy so the bus does not keep a finished activity.
        EventBus.getDefault().register(this);
        initView();
    }

    /**
     * Called on the main thread for every MpayFinishEvent, including the one MPayInterfaces posts
     * before finish(). The body is empty, so delivery has no effect here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsg(MpayFinishEvent event) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d(TAG, "onResume: ");
    }

    private void initView() {
        // Stays -1 for any unknown payWay, e.g. "refund". Then neither switch acts, no request is
        // sent, and the activity only shows its layout.
        int i = -1;

        MPaySdk.setEnvironmentType(0);

        Intent intent = getIntent();
        userid = intent.getStringExtra("user_id");
        orderid = intent.getStringExtra("order_id");
        payWay = intent.getStringExtra("payWay");
        money = intent.getStringExtra("money");
        card_id = intent.getStringExtra("card_id");
        result = intent.getStringExtra("result");

        // A switch on a null String throws NullPointerException, so a missing extra becomes the
        // empty string and falls through to no case.
        if (payWay == null) {
            payWay = "";
        }
        Log.d(TAG, "initView:payWay " + payWay);
        // Maps the payWay text to an index that the second switch turns into a request, e.g.
        // "card" → 2 → cardPay(mpay_card_url).
        switch (payWay) {
            case "recharge":
                i = 0;
                break;
            case "order":
                i = 1;
                break;
            case "card":
                i = 2;
                break;
            case "shop":
                i = 3;
                break;

            case "immediatePayment":// 马上支付
                i = 4;
                break;
        }
        switch (i) {
            case 0:
                recharge(mpay_recharge_url);
                break;
            case 1:
                orderPay(mpay_order_url);
                break;
            case 2:
                cardPay(mpay_card_url);
                break;
            case 3:
                // The shop path sends the "result" extra as goods_info. It takes the user id from
                // AppGlobals instead of the "user_id" extra.
                String address_id = intent.getStringExtra("address_id");
                String goods_info = intent.getStringExtra("result");
                shopOrder(AppGlobals.getUser().getUser_id(), address_id,
                        goods_info);
                break;
            case 4: // 马上支付
                // The user id comes from the logged-in user in AppGlobals; the order id comes from
                // the "order_id" extra read above.
                String shop_user_id = AppGlobals.getUser().getUser_id();
                String order_id = orderid;
                immediatePayment(shop_user_id, order_id);
                break;
        }
    }

    /**
     * Creates a shop order and, from the same reply, gets both the payment string for the SDK and
     * the order id later reported in MpayFinishEvent.
     */
    private void shopOrder(String shop_user_id, String address_id,
                           String goods_info) {
        if (isLock) {
            return;
        }
        isLock = true;
        // Every request in this class sends payment "7" next to its own fields.
        FormBody requestBody = new FormBody.Builder()
                .add("shop_user_id", shop_user_id)
                .add("address_id", address_id)
                .add("goods_info", goods_info)
                .add("payment", "7")
                .build();
        Log.d(TAG, "mPayOrder: confirmMpay goods_info " + goods_info);
        Log.d(TAG, "mPayOrder: confirmMpay address_id " + address_id);
        Request request = new Request.Builder()
                .url(ServerAddress.rewrite(mpay_shop_url))
                .post(requestBody)
                .build();
        // A new OkHttpClient is built for each request; nothing here shares a client or connection
        // pool.
        OkHttpClient client = new OkHttpClient();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                // Clearing the lock on failure lets a later call to shopOrder submit again.
                isLock = false;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(MPayActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                isLock = false;
                Log.d(TAG, "onResponse: response.message() " + response.message());
                // On a 2xx status the HTTP reason phrase is toasted. Parsing below goes on
                // whatever the status is.
                if (response.isSuccessful()) {
                    final String responseMessage = response.message();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(MPayActivity.this, responseMessage, Toast.LENGTH_SHORT).show();
                        }
                    });
                }

                if (response.body() == null) return;
                String json = getResponseString(response);
                CardMpayBean result = JSONObject.parseObject(json, CardMpayBean.class);
                Log.d(TAG, "onResponse: 111 confirmMpay " + result);
                // Returning here means no message reaches mHandler, so the SDK never starts and
                // the activity stays open.
                if (result == null || result.getResult() == null) return;
                try {
                    // Takes the first entry of the reply's order id list; when getOrder_id()
                    // returns null, the catch leaves order_id empty.
                    order_id = result.getResult().getOrder_id().get(0);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                    order_id = "";
                }

                Log.d(TAG, "onResponse: 222 confirmMpay " + json);
                // obtainMessage takes a pooled Message tied to mHandler; sendMessage queues it for
                // the main thread.
                Message message = mHandler.obtainMessage();
                message.obj = result.getResult().getMpay();
                mHandler.sendMessage(message);
            }
        });
    }

    // 马上付款
    private void immediatePayment(String shop_user_id, String order_id) {
        Log.d(TAG, "immediatePayment:shop_user_id " + shop_user_id);
        Log.d(TAG, "immediatePayment:order_id " + order_id);
        // Unlike shopOrder, this path has no isLock check, so each call sends a new request.
        FormBody requestBody = new FormBody.Builder()
                .add("shop_user_id", shop_user_id)
                .add("order_id", order_id)
                .add("payment", "7")
                .build();
        Request request = new Request.Builder()
                .url(ServerAddress.rewrite(mpay_immediate_shop_url))
                .post(requestBody)
                .build();
        OkHttpClient client = new OkHttpClient();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(MPayActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.body() == null) return;
                Log.d(TAG, "onResponse:immediatePayment " + response.code());
                String json = getResponseString(response);
                MpayBean result = JSONObject.parseObject(json, MpayBean.class);
                // MpayBean carries the payment payload directly in getResult(), while CardMpayBean
                // nests it under getMpay(). A null or empty result sends nothing to the SDK.
                if (result != null && result.getResult() != null && !result.getResult().isEmpty()) {
                    Message message = mHandler.obtainMessage();
                    message.obj = result.getResult();
                    mHandler.sendMessage(message);
                }
            }
        });
    }

    // 卡片购买
    private void cardPay(String pay_url) {
        // Buys a card for userid and card_id. The SDK is started only when the parsed reply has a
        // result object.
        FormBody requestBody = new FormBody.Builder()
                .add("user_id", userid)
                .add("card_id", card_id)
                .add("payment", "7")
                .build();
        Log.d(TAG, "cardPay: user_id " + userid);
        Log.d(TAG, "cardPay: card_id " + card_id);
        Log.d(TAG, "cardPay: url " + pay_url);
        Request request = new Request.Builder()
                .url(ServerAddress.rewrite(pay_url))
                .post(requestBody)
                .build();
        OkHttpClient client = new OkHttpClient();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(MPayActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.body() == null) return;
                String json = getResponseString(response);
                Log.d(TAG, "cardPay onResponse: " + json);
                CardMpayBean result = JSONObject.parseObject(json, CardMpayBean.class);
                // An unparsable or empty reply stops here, so no SDK call is made.
                if (result == null || result.getResult() == null) return;
                Log.d(TAG, "cardPay Net mPayAliPayOrderPayTest 1result--> "
                        + result.getResult().getMpay()
                );
                Message message = mHandler.obtainMessage();
                message.obj = result.getResult().getMpay();
                mHandler.sendMessage(message);
            }
        });
    }

    // 充值方法
    private void recharge(String pay_url) {
        // Recharges money for userid. Unlike the other paths, any failure closes the activity.
        FormBody requestBody = new FormBody.Builder()
                .add("user_id", userid)
                .add("money", money)
                .add("payment", "7")
                .build();
        Log.d(TAG, "recharge: user_id " + userid);
        Log.d(TAG, "recharge: money " + money);
        Log.d(TAG, "recharge: url " + pay_url);
        Request request = new Request.Builder()
                .url(ServerAddress.rewrite(pay_url))
                .post(requestBody)
                .build();
        OkHttpClient client = new OkHttpClient();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(MPayActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                        finish();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.body() == null) return;
                // Reads the body with string() instead of getResponseString, so a Content-Encoding
                // header does not turn the body into "".
                CardMpayBean bean = JSONObject.parseObject(response.body().string(), CardMpayBean.class);
                if (!response.isSuccessful() || bean == null || bean.getResult() == null) {
                    // A non-2xx status or a missing result goes through the same onFailure path as
                    // a network error: toast the request_fail text, then finish().
                    onFailure(call, new IOException(getString(R.string.request_fail)));
                    return;
                }

                Log.d(TAG, "recharge onResponse: " + bean.getResult().getMpay());
                Message message = mHandler.obtainMessage();
                message.obj = bean.getResult().getMpay();
                mHandler.sendMessage(message);
            }
        });
    }

    /**
     * Required by View.OnClickListener; nothing registers this as a listener in the shown code,
     * and clicks do nothing.
     */
    @Override
    public void onClick(View view) {
    }

    // 订单支付
    private void orderPay(String pay_url) {
        // Pays an existing order (orderid) for userid; the reply is parsed as MpayBean.
        FormBody requestBody = new FormBody.Builder()
                .add("user_id", userid)
                .add("order_id", orderid)
                .add("payment", "7")
                .build();
        Request request = new Request.Builder()
                .url(ServerAddress.rewrite(pay_url))
                .post(requestBody)
                .build();
        OkHttpClient client = new OkHttpClient();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(MPayActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.body() == null) return;
                String json = getResponseString(response);
                Log.d(TAG, "orderPay onResponse: " + json);

                MpayBean result = JSONObject.parseObject(json, MpayBean.class);
                // Only a null bean stops here; the result string is forwarded as it is, without
                // the emptiness check that immediatePayment makes.
                if (result == null) return;
                Log.d(TAG, "orderPay Net mPayAliPayOrderPayTest 1result--> "
                        + result.getResult());

                Message message = mHandler.obtainMessage();
                message.obj = result.getResult();
                mHandler.sendMessage(message);
            }
        });
    }

    /**
     * 判断是否编码
     */
    private boolean bodyEncoded(Headers headers) {
        // The body counts as plain only when Content-Encoding is absent or "identity". For
        // example, "gzip" returns true, and getResponseString then returns "".
        String contentEncoding = headers.get("Content-Encoding");
        return contentEncoding != null && !contentEncoding.equalsIgnoreCase("identity");
    }

    /**
     * 对 response 解析
     */
    private String getResponseString(Response response) {
        // Callers check response.body() for null first, so responseBody is not null here.
        ResponseBody responseBody = response.body();
        long contentLength = responseBody.contentLength();
        if (!bodyEncoded(response.headers())) {
            BufferedSource source = responseBody.source();
            try {
                // Long.MAX_VALUE asks the source to load the whole body into its buffer. An
                // IOException is only printed, and whatever was already buffered is read.
                source.request(Long.MAX_VALUE); // Buffer the entire body.
            } catch (IOException e) {
                e.printStackTrace();
            }
            Buffer buffer = source.buffer();
            // UTF-8 is the default, and it is kept when the Content-Type has no charset parameter
            // or names one the platform lacks.
            Charset charset = Charset.forName("UTF-8");
            MediaType contentType = responseBody.contentType();
            if (contentType != null) {
                try {
                    charset = contentType.charset(Charset.forName("UTF-8"));
                } catch (UnsupportedCharsetException e) {
                    e.printStackTrace();
                }
            }
            // contentLength() is -1 when the length is unknown, so a body without a length header
            // is still read. Only a declared length of 0 gives "".
            if (contentLength != 0) {
                // Reading a clone leaves the source's own buffer unchanged.
                String result = buffer.clone().readString(charset);
                return result;
            }
        }
        return "";
    }

    /*** 支付宝返回 */
    @Override
    public void AliPayInterfaces(PayResult payResult) {
        // Callback from MPaySdkInterfaces for that channel; it only logs, and the activity stays
        // open.
        Log.d(TAG, "AliPayInterfaces: " + payResult);
    }

    /*** 澳门通返回 */
    @Override
    public void MPayInterfaces(PayResult payResult) {
        // Only "recharge" gets a toast based on the status plus an MpayFinishEvent. Every other
        // payWay toasts the SDK's result text and finishes without posting an event.
        switch (payWay) {
            case "recharge":
                // Status "9000" shows recharge_success; any other status, including null, shows
                // pay_fail.
                ToastUtils.show(getString("9000".equals(payResult.getResultStatus()) ? R.string.recharge_success : R.string.pay_fail));
                Log.d(TAG, "MPayInterfaces:PayResult " + order_id);
                // Carries the status, the result text, payWay and order_id. On the recharge path,
                // order_id is still the empty initial value because only shopOrder sets it.
                EventBus.getDefault().post(new MpayFinishEvent(payResult.getResultStatus(),
                        payResult.getResult(), payWay, order_id));
                finish();
                break;
            default:
                Toast.makeText(this, payResult.getResult(), Toast.LENGTH_SHORT).show();
                finish();
                return;
        }
        Log.d(TAG, "MPayInterfaces:MPayInterfaces payResult " + payResult);
    }
    /*** 微信返回 */
    @Override
    public void WeChatPayInterfaces(PayResult payResult) {
        // Callback for that channel; it only logs, and the activity is not finished.
        Log.d(TAG, "WeChatPayInterfaces: confirmMpay " + payResult);
    }
}
