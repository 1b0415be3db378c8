/*
 * Hosts a ServiceTelDialog that lists the service phone numbers and fills it with numbers fetched
 * from the server. onCreate starts the fetch, then creates and shows the dialog. The fetch
 * callback writes into that dialog, so it relies on the reply arriving after telDialog is
 * assigned. Permission results get a toast, and then the activity finishes.
 */
package com.lanroren.fixingman.ui.notice;

import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.lanroren.fixingman.R;
import com.lanroren.fixingman.io.RetrofitListener;
import com.lanroren.fixingman.io.api.FixController;
import com.lanroren.fixingman.model.bean.ServicePhoneBean;
import com.lanroren.fixingman.model.response.BaseResponse;
import com.lanroren.fixingman.ui.main.fragment.ServiceTelDialog;
import com.lanroren.fixingman.view.CommonDialog;

public class ServiceTelActivity extends FragmentActivity {

    public static final String DIALOG_TITLE = "dialog_title";
    public static final String PHONE = "phone";

    private static final String TAG = "DialogActivity";
    private CommonDialog dialog;
    private ServiceTelDialog telDialog;

    private String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getIntent().getStringExtra(DIALOG_TITLE);
        phone = getIntent().getStringExtra(PHONE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The request is sent before telDialog exists, and onSuccess dereferences telDialog, which
        // is assigned on the next line.
        getServiceTel();
        telDialog = new ServiceTelDialog();
        telDialog.setCloseActivity(true);
        telDialog.show(getSupportFragmentManager(), "telDialog");
    }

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

    /**
     * Walks the returned list and keeps only two country codes. For 86 the bare mobile goes to the
     * mainland slot. For 853 the number is written with its code, so code 853 and mobile 12345
     * give +853-12345. Other codes are ignored, and a later entry with the same code overwrites an
     * earlier one. Unsuccessful responses and errors leave the dialog unchanged.
     */
    private void getServiceTel() {
        FixController.getServicesPhone(new RetrofitListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                if (response.isSuccessful()) {
                    ServicePhoneBean data = response.getResult(ServicePhoneBean.class);
                    for (ServicePhoneBean.ListBean bean : data.getList()) {
                        if (bean.getNation_code().equals("86")) {
                            telDialog.setMainlandPhone(bean.getMobile());
                        } else if (bean.getNation_code().equals("853")) {
                            telDialog.setMacaoPhone("+" + bean.getNation_code() + "-" + bean.getMobile());
                        }
                    }

                }
            }

            @Override
            public void onError(BaseResponse response, String e) {
            }
        });
    }
}
