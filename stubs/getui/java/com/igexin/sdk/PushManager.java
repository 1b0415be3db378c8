// Stand-in for GeTui's (个推) PushManager. initialize starts the app's push service and gives a
// client id; registerPushIntentService names the app's GTIntentService, which then gets that id;
// bindAlias records the alias. transmit stands in for GeTui's cloud: it hands a pass-through
// message to the registered service's onReceiveMessageData.
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;

import com.igexin.sdk.message.GTTransmitMessage;

import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    private final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "getui-stand-in");
        t.setDaemon(true);
        return t;
    });
    private Context context;
    private String clientId;
    private GTIntentService service;
    private volatile String alias;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public synchronized void initialize(Context context, Class<?> pushService) {
        this.context = context.getApplicationContext();
        context.startService(new Intent(context, pushService));
        // The id is made locally from a random UUID, unlike GeTui, which gets it from its server.
        // It reaches the service only if registerPushIntentService runs after initialize.
        if (clientId == null) {
            clientId = UUID.randomUUID().toString().replace("-", "");
        }
    }

    public synchronized void registerPushIntentService(Context context, Class<? extends GTIntentService> cls) {
        try {
            GTIntentService s = cls.newInstance();
            s.attach(context);
            service = s;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(cls.getName(), e);
        }
        if (clientId != null) {
            final GTIntentService s = service;
            final String cid = clientId;
            worker.execute(() -> s.onReceiveClientId(this.context, cid));
        }
    }

    public boolean bindAlias(Context context, String alias) {
        // GeTui reports the binding later through onReceiveCommandResult; this stub only records
        // the alias and returns true.
        this.alias = alias;
        return true;
    }

    /** The alias last bound, or null. */
    public String getAlias() {
        return alias;
    }

    /** GeTui's cloud: a pass-through message for this client; false before initialize and register. */
    public synchronized boolean transmit(byte[] payload) {
        if (service == null || context == null) {
            return false;
        }
        final GTIntentService s = service;
        final GTTransmitMessage msg = new GTTransmitMessage(payload, context.getPackageName(), clientId,
                UUID.randomUUID().toString());
        worker.execute(() -> s.onReceiveMessageData(context, msg));
        return true;
    }
}
