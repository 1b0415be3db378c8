/*
 * Shows the privacy-rules page from its layout, titles the top bar with the user-private string,
 * and finishes itself when the bar's back action fires.
 */
package com.lanroren.fixingman.ui.login;

import android.app.Activity;
import android.os.Bundle;

import com.lanroren.fixingman.R;
import com.lanroren.fixingman.view.TopBar;

public class PrivateRuleActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findViewById below, which looks up the top bar inside it.
        setContentView(R.layout.activity_private_rule);
        ((TopBar) findViewById(R.id.top_bar)).setTitle(getString(R.string.user_private)).onBackClick(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        });
    }
}
