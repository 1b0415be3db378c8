/*
 * Entry activity that, after the parent onCreate runs, toasts the inherited bocPayResult text and
 * then closes itself.
 */
package com.lanroren.fixingman.boc;

import android.os.Bundle;
import android.widget.Toast;

import com.ixmeto.sdk.BocPayEntryActivity;

public class BocResultActivity extends BocPayEntryActivity {
    private static final String TAG = "BocResultActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Toast.makeText(BocResultActivity.this, bocPayResult, Toast.LENGTH_SHORT).show();
        finish();
    }
}
