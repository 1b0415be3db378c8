/*
 * Confirmation screen shown after a service card is bought. The top bar's back button just closes
 * it. The next button opens CardBagActivity and closes this screen, so going back from the card
 * bag does not return here.
 */
package com.lanroren.fixingman;

import android.content.Intent;
import android.view.View;

import com.lanroren.fixingman.ui.base.BaseActivity;
import com.lanroren.fixingman.ui.mine.CardBagActivity;
import com.lanroren.fixingman.view.TopBar;

/**
 * Shown once a service card is bought: the card is in the bag; "view" opens the card bag.
 */
public class CardSuccessAvtivity extends BaseActivity {

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_card_success;
    }

    @Override
    public void setTopBar() {
        mTopBar = (TopBar) findViewById(R.id.top_bar);
        mTopBar.setTitle(R.string.card_buy_success);
        mTopBar.onBackClick(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        });
    }

    @Override
    public void initListener() {
        findViewById(R.id.txt_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(CardSuccessAvtivity.this, CardBagActivity.class));
                // Finishes after starting the card bag, so this screen is not left behind it in
                // the back stack.
                finish();
            }
        });
    }
}
