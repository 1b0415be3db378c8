/*
 * Screen with no top bar whose work happens in initData. An "exit" extra of 0, which is also the
 * default when the extra is missing, stores the has_look_start flag, starts MainActivity and
 * closes this screen. Any other value closes every open activity through FixingManApp.finishApp.
 */
package com.lanroren.fixingman;

import android.content.Intent;

import com.lanroren.fixingman.ui.base.BaseActivity;
import com.lanroren.fixingman.ui.main.MainActivity;

/**
 * Opened once the agreement is accepted ("exit" 0): the intro counts as seen, so later launches go
 * straight to the main screen, which opens now. Any other "exit" closes the app.
 */
public class TipsActivity extends BaseActivity {

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_tips;
    }

    @Override
    public void setTopBar() {

    }

    @Override
    public void initData() {
        if (getIntent().getIntExtra("exit", 0) == 0) {
            // Stores false under "has_look_start"; this is the flag later launches read.
            FixingManApp.getSpUtils().putBoolean("has_look_start", false);
            startActivity(new Intent(this, MainActivity.class));
            finish();
        } else {
            // finishApp also finishes this activity, because it is in the app's activity list.
            FixingManApp.getInstance().finishApp();
        }
    }
}
