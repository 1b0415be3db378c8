/*
 * Activity the bank app returns to, which records that app's result. It reads the "bocPayResult"
 * extra first and falls back to the intent's data URI, so the value is already set when a subclass
 * continues its own onCreate.
 */
package com.ixmeto.sdk;

import android.os.Bundle;

import com.ixmeto.sdk.util.BocBocPayEntryActivity;

/**
 * BOC Pay 返回本应用的入口: the bank app comes back here with its result, kept in bocPayResult
 * (extra "bocPayResult", else the returned URI) before subclasses' onCreate goes on.
 */
public class BocPayEntryActivity extends BocBocPayEntryActivity {

    public String bocPayResult = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String result = getIntent().getStringExtra("bocPayResult");
        if (result == null && getIntent().getData() != null) {
            result = getIntent().getData().toString();
        }
        // Never null: with neither an extra nor a URI, the result stays an empty string.
        bocPayResult = result == null ? "" : result;
    }
}
