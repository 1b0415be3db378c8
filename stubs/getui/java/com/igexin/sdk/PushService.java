// Stand-in for GeTui's (个推) PushService: the push connection's service, which the app
// subclasses and hands to PushManager.initialize. Here it holds no connection.
package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PushService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
