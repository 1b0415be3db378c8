/*
 * Restarts the whole app through FixingManApp.restart whenever this receiver gets a broadcast; the
 * intent's action and extras are never read.
 */
package com.lanroren.fixingman.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanroren.fixingman.FixingManApp;

public class ChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        FixingManApp.restart();
    }

    /**
     * Relaunches the launcher activity with CLEAR_TOP and a REBOOT extra, which the launched
     * screen can check.
     */
    private void reboot(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("REBOOT", "reboot");
        context.startActivity(intent);

    }
}
