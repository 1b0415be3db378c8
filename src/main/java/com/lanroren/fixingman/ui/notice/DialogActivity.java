/*
 * Shows a confirmation dialog for calling a phone number and places the call when the user
 * confirms. onCreate reads a title and a number from the launching intent and falls back to string
 * resources when either is empty. It then wires the dialog's cancel, content and submit actions;
 * cancel and content taps only close the dialog and the activity. Submit goes through
 * applypermission, which either asks for CALL_PHONE or dials directly, and
 * onRequestPermissionsResult reports the outcome with a toast. The activity only hosts the dialog
 * and finishes once any path ends.
 */
package com.lanroren.fixingman.ui.notice;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.Toast;

import com.lanroren.fixingman.R;
import com.lanroren.fixingman.view.CommonDialog;

public class DialogActivity extends FragmentActivity {

    public static final String DIALOG_TITLE = "dialog_title";
    public static final String PHONE = "phone";
    /**
     * Number from the intent extra. It may stay null or empty, and then both the dialog text and
     * the dialed number fall back to the service_tel resource.
     */
    private String phone;

    private static final String TAG = "DialogActivity";
    private CommonDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String title = getIntent().getStringExtra(DIALOG_TITLE);
        phone = getIntent().getStringExtra(PHONE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        dialog = new CommonDialog();
        if (TextUtils.isEmpty(title)) {
            dialog.setTitleStr(getString(R.string.call_service_tel));
        } else {
            dialog.setTitleStr(title);
        }
        if (TextUtils.isEmpty(phone)) {
            dialog.setContent(getString(R.string.service_tel));
        } else {
            dialog.setContent(phone);
        }

        dialog.setCancelRun(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
                finish();
            }
        });
        // Submit runs the permission check or the call, then finishes the activity right after
        // applypermission returns.
        dialog.setSubmitStr(getString(R.string.call_num))
                .setSubmitRun(new Runnable() {
                    @Override
                    public void run() {
                        applypermission();
                        finish();
                    }
                });
        dialog.setContenRun(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
                finish();
            }
        });
        dialog.show(getSupportFragmentManager(), "dialog");
    }


    /**
     * On Android 6.0 and later, when CALL_PHONE is not granted, it only requests the permission
     * with request code 1 and returns. Otherwise it starts ACTION_CALL on a tel: URI, dismisses
     * the dialog and finishes. Below 6.0 the runtime check is skipped because permissions are
     * granted at install time.
     */
    public void applypermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M//大于6.0的时候添加运行权限
                && ContextCompat.checkSelfPermission(DialogActivity.this.getApplicationContext(),
                    Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(DialogActivity.this,
                    new String[]{Manifest.permission.CALL_PHONE},
                    1);
        } else {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.CALL");
            intent.setData(Uri.parse("tel:"
                    + (TextUtils.isEmpty(phone) ? getString(R.string.service_tel) : phone)));
            startActivity(intent);
            if (dialog != null){
                dialog.dismiss();
            }
            finish();
        }
    }

    /**
     * Only the first result decides between the granted and refused toasts, and then the activity
     * finishes; no call is started here.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(this, getString(R.string.has_granted), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, getString(R.string.refuse_granted), Toast.LENGTH_SHORT).show();
        }
        finish();
    }
}
