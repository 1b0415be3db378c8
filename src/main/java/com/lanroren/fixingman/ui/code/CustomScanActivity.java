/*
 * Hosts a portrait barcode-scanning screen in which a CaptureManager from the journeyapps scanner
 * library drives the DecoratedBarcodeView. onCreate builds the manager from the launching intent
 * and any saved state, then starts decoding. onResume, onPause, onDestroy and onSaveInstanceState
 * each forward to the manager after the activity's own handling. The top bar shows the scan title,
 * and its back action finishes the activity.
 */
package com.lanroren.fixingman.ui.code;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.KeyEvent;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.lanroren.fixingman.R;
import com.lanroren.fixingman.ui.base.BaseActivity;
import com.lanroren.fixingman.view.TopBar;

public class CustomScanActivity extends BaseActivity implements DecoratedBarcodeView.TorchListener {

    private CaptureManager captureManager;
    @BindView(R.id.dbv_custom)
    DecoratedBarcodeView dbvCustom;
    private LinearLayout loBack;
    @BindView(R.id.top_bar)
    TopBar topBar;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_custom_scan;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // onResume, onPause and onDestroy all dereference captureManager without a null check, so
        // it must be created here, before any of those callbacks run.
        captureManager = new CaptureManager(this, dbvCustom);
        // Passes the launch intent and the saved state, which is null on first launch, so the
        // manager can configure itself. decode() then starts waiting for a scan result.
        captureManager.initializeFromIntent(getIntent(), savedInstanceState);
        captureManager.decode();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        captureManager.onDestroy();
    }

    @Override
    public void initView() {
        // If no view was bound, the torch listener is simply not registered and the rest of the
        // setup still runs.
        if(dbvCustom != null) {
            dbvCustom.setTorchListener(this);
        }
        // Stores the bound bar in the inherited mTopBar field here, because setTopBar below does
        // nothing in this class.
        mTopBar = topBar;
        mTopBar.setTitle(getString(R.string.scan_code)).onBackClick(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        });
    }

    @Override
    public void setTopBar() {

    }

    @Override
    protected void onPause() {
        super.onPause();
        captureManager.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        captureManager.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        captureManager.onSaveInstanceState(outState);
    }

    @Override
    public void onTorchOn() {

    }

    @Override
    public void onTorchOff() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The barcode view gets the first chance at each key press, and the default activity
        // handling runs only when the barcode view does not consume it.
        return dbvCustom.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }
}
