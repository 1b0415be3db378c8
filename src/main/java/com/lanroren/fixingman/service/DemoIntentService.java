/*
 * Receives push callbacks from the com.igexin SDK and forwards pass-through payloads into the app.
 * initPush starts the SDK with DemoPushService and then registers this class to receive its
 * callbacks. When a client id arrives, the device is bound to an alias built from the logged-in
 * user's id. When a pass-through message arrives, its payload is decoded to a string and handed to
 * MessgeController twice: once as a Handler message and once through setData. The online-state,
 * command-result and notification callbacks are left empty.
 */
package com.lanroren.fixingman.service;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.lanroren.fixingman.AppGlobals;
import com.lanroren.fixingman.FixingManApp;
import com.lanroren.fixingman.controller.MessgeController;
import com.lanroren.fixingman.utils.LogUtils;

/**
 * 继承 GTIntentService 接收来自个推的消息<br>
 * onReceiveMessageData 处理透传消息<br>
 * onReceiveClientId 接收 cid <br>
 * onReceiveOnlineState cid 离线上线通知 <br>
 * onReceiveCommandResult 各种事件处理回执 <br>
 */
public class DemoIntentService extends GTIntentService {

    private OnIntentReceiveListener onIntentReceiveListener;


    public DemoIntentService() {

    }

    /**
     * Static entry point. initialize runs before registerPushIntentService so the SDK is started
     * with DemoPushService before its callbacks are routed here. Both calls use the application
     * context from FixingManApp.
     */
    public static void initPush() {
        // 初始化个推
        PushManager.getInstance().initialize(FixingManApp.getContext(), DemoPushService.class);
        PushManager.getInstance().registerPushIntentService(FixingManApp.getContext(), DemoIntentService.class);
        Log.d("GTIntentService", "initPush: enter " + AppGlobals.getUser().toString());
    }

    @Override
    public void onReceiveServicePid(Context context, int pid) {
    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        LogUtils.e("GTIntentService", "onReceiveClientId -> " + "clientid = " + clientid);
        //绑定别名
        PushManager pushManager = PushManager.getInstance();
        // Binding is skipped when there is no user id. Otherwise the alias is "user_" plus the id,
        // so id 42 gives "user_42", and bindAlias reports whether the request was accepted.
        if (!TextUtils.isEmpty(AppGlobals.getUser().getUser_id())) {

            boolean result = pushManager.bindAlias(this, "user_" + AppGlobals.getUser().getUser_id());
            if (result) {
                Log.e("GTIntentService", "绑定成功"+"user_"+AppGlobals.getUser().getUser_id());
            }else {
                Log.e("GTIntentService", "绑定失败"+"user_");
            }

        }
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {

        // The Handler message has what = 1 and carries the payload as a String decoded with the
        // platform default charset, or null when there is no payload.
        Message message=new Message();
        message.what=1;
        message.obj=msg.getPayload() == null ? null : new String(msg.getPayload());
        MessgeController.getInstance(context).getHandler().sendMessage(message);

        String appid = msg.getAppid();
        String taskid = msg.getTaskId();
        String messageid = msg.getMessageId();
        byte[] payload = msg.getPayload();
        String pkgName = msg.getPkgName();
        String clientId = msg.getClientId();

        // Only a non-null payload reaches setData; a null one is just logged.
        if (payload == null) {
            Log.e("GTIntentService", "receiver payload = null");

        } else {
            String data = new String(payload);
            Log.d("GTIntentService", "onReceiveMessageData: string getui " + data);
            MessgeController.getInstance(this).setData(data);
        }
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage msg) {

    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage msg) {


    }

    public void setOnIntentReceiveListener(OnIntentReceiveListener onIntentReceiveListener) {
        this.onIntentReceiveListener = onIntentReceiveListener;
    }

    public interface OnIntentReceiveListener {
        void onReceive(String s);
    }

}
