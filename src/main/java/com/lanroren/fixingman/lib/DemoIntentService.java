/*
 * Receives callbacks from the Getui push SDK (`com.igexin.sdk`). `initPush` initialises the SDK
 * with `DemoPushService` and registers this class as its callback service. When a client id
 * arrives and a user is logged in, the device is bound to the alias `user_<user id>`; the other
 * callbacks only log or do nothing.
 */
package com.lanroren.fixingman.lib;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.lanroren.fixingman.AppGlobals;
import com.lanroren.fixingman.FixingManApp;
import com.lanroren.fixingman.service.DemoPushService;
import com.lanroren.fixingman.utils.LogUtils;

/**
 * 继承 GTIntentService 接收来自个推的消息, 所有消息在线程中回调, 如果注册了该服务, 则务必要在 AndroidManifest中声明, 否则无法接受消息<br>
 * onReceiveMessageData 处理透传消息<br>
 * onReceiveClientId 接收 cid <br>
 * onReceiveOnlineState cid 离线上线通知 <br>
 * onReceiveCommandResult 各种事件处理回执 <br>
 */
public class DemoIntentService extends GTIntentService {

    public DemoIntentService() {

    }

    /**
     * Uses the application context from `FixingManApp`, so it can run before any activity exists;
     * callbacks below arrive only after this registration.
     */
    public static void initPush() {
        PushManager.getInstance().initialize(FixingManApp.getContext(), DemoPushService.class);
        PushManager.getInstance().registerPushIntentService(FixingManApp.getContext(), DemoIntentService.class);
    }

    @Override
    public void onReceiveServicePid(Context context, int pid) {
    }

    /**
     * 个推推送消息
     *
     * @param context
     * @param msg
     */
    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        String appid = msg.getAppid();
        String taskid = msg.getTaskId();
        String messageid = msg.getMessageId();
        byte[] payload = msg.getPayload();
        String pkg = msg.getPkgName();
        String cid = msg.getClientId();

        // Only a null payload is acted on, by logging it; the message fields read above are not
        // passed on.
        if (payload == null) {
            Log.e("GTIntentService", "receiver payload = null");
        }
    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        LogUtils.e("GTIntentService", "onReceiveClientId -> " + "clientid = " + clientid);

        PushManager clientManager = PushManager.getInstance();
        // Binding happens only when the current user has a non-empty id; e.g. id 42 becomes alias
        // `user_42`, which lets pushes target that user rather than the raw client id.
        if (!TextUtils.isEmpty(AppGlobals.getUser().getUser_id())) {
            // The boolean returned by `bindAlias` is used only to pick the log line.
            boolean isSuccess = clientManager.bindAlias(this, "user_" + AppGlobals.getUser().getUser_id());
            if (isSuccess) {
                Log.e("GTIntentService", "绑定成功user_" + AppGlobals.getUser().getUser_id());
            } else {
                Log.e("GTIntentService", "绑定失败user_");
            }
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
}
