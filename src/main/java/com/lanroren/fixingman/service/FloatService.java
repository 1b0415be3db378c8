/*
 * Background service that owns one floating button and shows or hides it on each start command.
 * Tapping the button opens ServiceTelActivity. The view is created hidden in onCreate, and
 * onDestroy hides it again when the service stops.
 */
package com.lanroren.fixingman.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.view.View;

import com.lanroren.fixingman.R;
import com.lanroren.fixingman.ui.notice.ServiceTelActivity;
import com.lanroren.fixingman.view.FloatView;

import java.util.HashMap;
import java.util.Map;

public class FloatService extends Service {


    FloatView floatView;
    private Map<String, String> map = new HashMap<>();

    public FloatService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        floatView = new FloatView(this);
        floatView.setBackgroundResource(R.mipmap.pic_serve);
        floatView.setVisibility(View.GONE);

        floatView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent itent1 = new Intent( FloatService.this, ServiceTelActivity.class );
                // A service has no task of its own, so starting an activity from it needs
                // FLAG_ACTIVITY_NEW_TASK.
                itent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity( itent1 );



            }
        });

    }
    @Override
    public int onStartCommand( Intent intent, int flags, int startId) {
        // A null intent hides the button. Otherwise a missing "status" extra reads as 0 and shows
        // it, and any other value, such as 1, hides it.
        if (intent == null) {
            floatView.hide();
        } else {
            int status = intent.getIntExtra("status", 0);
            if (status == 0) {
                floatView.setVisibility(View.VISIBLE);
                floatView.show();
            } else {
                floatView.setVisibility(View.GONE);
                floatView.hide();
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        floatView.hide();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {

        return null;
    }

}
