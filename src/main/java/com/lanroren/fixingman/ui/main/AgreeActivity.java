/*
 * Asks the user to accept terms through an AgreeDialogFragment, shown each time this screen
 * resumes. Accepting closes this screen and opens TipsActivity with an "exit" extra of 0.
 * Declining sets the "has_look_start" flag, finishes the app and kills the process. The screen has
 * no top bar of its own.
 */
package com.lanroren.fixingman.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Process;

import com.lanroren.fixingman.AgreeDialogFragment;
import com.lanroren.fixingman.FixingManApp;
import com.lanroren.fixingman.R;
import com.lanroren.fixingman.TipsActivity;
import com.lanroren.fixingman.ui.base.BaseActivity;

public class AgreeActivity extends BaseActivity {

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_agree;
    }

    @Override
    public void setTopBar() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * A new dialog is created and shown on every resume, not only the first, so coming back to
     * this screen shows it again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        AgreeDialogFragment agreeDialogFragment =  new AgreeDialogFragment();
        agreeDialogFragment.setOnAgreeListener(new AgreeDialogFragment.OnAgreeListener() {
            @Override
            public void agree() {
                finish();
                // finish only schedules this activity's closing, so the following startActivity
                // still launches TipsActivity.
                startActivity(new Intent(AgreeActivity.this, TipsActivity.class).putExtra("exit", 0));
            }

            @Override
            public void disagree() {
                // The flag is written before the process is killed, because no code runs after
                // killProcess.
                FixingManApp.getSpUtils().putBoolean("has_look_start", true);
                FixingManApp.getInstance().finishApp();
                Process.killProcess(Process.myPid());
            }
        });
        agreeDialogFragment.show(getSupportFragmentManager(), "");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
