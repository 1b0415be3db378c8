/*
 * Routes push and queue payloads into the app. setData parses the JSON text, picks an action by
 * substring match on the raw text, and then either hands system messages to the single registered
 * listener or posts a payment event on EventBus. The singleton holds that listener and a short
 * history of message flags, which isSame uses to drop repeats. setData is synchronized, so callers
 * on different threads (the RabbitMQ consumer among them) take turns on that history.
 */
package com.lanroren.fixingman.controller;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.lanroren.fixingman.AppGlobals;
import com.lanroren.fixingman.model.bean.GeTuiBean;
import com.lanroren.fixingman.model.event.PaypalSuccessEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class MessgeController {
    private static final String TAG = "MessgeController";
    private static final String SEND_ORDER = "sendOrder1";
    private static final String HOME_RELOAD = "homeReload";
    private static final String PAY_SUCCESS = "paySuccess";
    private static final String SYSTEM_MSG = "systemMsg";
    private Context context;
    private List<String> orderIdList = new ArrayList<>();
    public static volatile Boolean isReceive = false;
    private OnMessageReceiveListener onMessageReceiveListener;
    private static MessgeController instance;
    private Handler handler;
    /**
     * Recent GeTuiBean flags, oldest first; isSame keeps it at most 11 entries long.
     */
    private volatile List<String> orders = new ArrayList<>();

    private MessgeController(Context context) {
        this.context = context;
        // DemoIntentService hands each GeTui payload here first (what 1); setData does the work.
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Only the context of the first call is kept; later callers get the same instance whatever
     * context they pass.
     */
    public static MessgeController getInstance(Context context) {
        if (instance == null) {
            instance = new MessgeController(context);
        }
        return instance;
    }

    /**
     * Runs on the caller's thread, so the listener and EventBus post are reached from there; the
     * main-looper handler is not used here.
     */
    public synchronized void setData(String msg) {
        Log.d(TAG, "handleMessage:onReceiveMessageData msg " + msg);
        JSONObject json = null;
        try {
            json = new JSONObject(msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d(TAG, "handleMessage:onReceiveMessageData json " + json);
        // Text that is not a JSON object stops here, before any action matching.
        if (null == json)
            return;
        String action = getAction(msg);
        Log.d(TAG, "handleMessage:onReceiveMessageData action " + action);
        if (TextUtils.isEmpty(action)) {
            return;
        }
        switch (action) {
            case SYSTEM_MSG:
                // System messages are ignored while no user id is set, meaning nobody is logged
                // in.
                if (TextUtils.isEmpty(AppGlobals.getUser().getUser_id()))
                    return;
                Log.d(TAG, "handleMessage: onReceiveMessageData enter");
                GeTuiBean geTuiBean = new Gson().fromJson(msg, GeTuiBean.class);
                if (null != onMessageReceiveListener) {
                    // A message whose flag was seen recently is dropped; isSame also records new
                    // flags, so the same payload delivered twice (say by push and by the queue)
                    // reaches the listener once.
                    if (!isSame(geTuiBean)) {
                        Log.d(TAG, "handleMessage: onReceiveMessageData receive");
                        onMessageReceiveListener.receiveBean(geTuiBean);
                    }
                }
                break;
            case HOME_RELOAD:
                break;

            case PAY_SUCCESS:
                // A paySuccess message without order_id is silently ignored.
                if (json.has("order_id")) {
                    try {
                        String orderId = json.getString("order_id");
                        PaypalSuccessEvent event = new PaypalSuccessEvent(orderId);
                        EventBus.getDefault().post(event);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    /**
     * Matches the exact text "action":"value" with no spaces, so a payload formatted as "action":
     * "systemMsg" yields an empty action and setData returns; sendOrder1 is tested first.
     */
    private String getAction(String msg) {
        String action = "";
        if (msg.contains("\"action\":\"sendOrder1\"")) {
            action = SEND_ORDER;
        } else if (msg.contains("\"action\":\"systemMsg\"")) {
            action = SYSTEM_MSG;
        } else if (msg.contains("\"action\":\"paySuccess\"")) {
            action = PAY_SUCCESS;
        }
        return action;
    }


    /**
     * A null or empty flag never matches, so such beans always count as new and their flag is
     * still appended.
     */
    private Boolean isSame(GeTuiBean bean) {
        Log.d(TAG, "onReceiveMessageData isSame: bean " + bean.toString());
        Log.d(TAG, "isSame: orders " + orders.toString());
        Boolean isSame = false;
        for (int i = 0; i < orders.size(); i++) {
            if (null != bean.getFlag() && !bean.getFlag().isEmpty()) {
                if (bean.getFlag().equals(orders.get(i)))
                    isSame = true;
            }
        }
        Log.d(TAG, "onReceiveMessageData isSame:isSame " + isSame);
        // Eviction runs before the add and even for repeats: at 11 entries the oldest goes,
        // leaving 10, and a new flag brings it back to 11.
        if (orders.size() > 10) {
            orders.remove(0);
        }
        if (!isSame) {
            orders.add(bean.getFlag());
        }
        return isSame;
    }

    /**
     * Main-looper handler for callers that must post work onto the UI thread.
     */
    public Handler getHandler() {
        return handler;
    }

    public interface OnMessageReceiveListener {
        void receiveBean(GeTuiBean bean);
    }

    public void setOnMessageReceiveListener(OnMessageReceiveListener onMessageReceiveListener) {
        this.onMessageReceiveListener = onMessageReceiveListener;
    }
}
