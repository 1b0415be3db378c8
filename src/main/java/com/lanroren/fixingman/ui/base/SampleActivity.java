/*
 * Starts PayPal's service with a fixed configuration, builds a sale from the amount and currency
 * in the starting intent, and opens PayPal's payment screen for a result. onActivityResult toasts
 * the outcome, reports a confirmed payment over the EventBus and closes the screen in every case.
 * onDestroy stops the service again.
 */
package com.lanroren.fixingman.ui.base;

import android.app.Activity;
import android.content.Intent;

import com.lanroren.fixingman.R;
import com.lanroren.fixingman.model.event.PaypalEvent;
import com.lanroren.fixingman.utils.ToastUtils;
import com.lanroren.fixingman.view.TopBar;
import com.paypal.android.sdk.payments.PayPalConfiguration;
import com.paypal.android.sdk.payments.PayPalPayment;
import com.paypal.android.sdk.payments.PayPalService;
import com.paypal.android.sdk.payments.PaymentActivity;
import com.paypal.android.sdk.payments.PaymentConfirmation;

import java.math.BigDecimal;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * PayPal 支付: pays the server's PayPal request ("paypal": JSON with amount and currency) in PayPal's
 * own screens, in its real environment; approved posts PaypalEvent(extra_from_type, extra_order_id).
 */
public class SampleActivity extends BaseActivity {

    /**
     * Request code that ties the payment screen's result to this activity; results with any other
     * code are passed over.
     */
    private static final int REQUEST_PAYMENT = 1;

    private static final PayPalConfiguration CONFIG = new PayPalConfiguration()
            .environment(PayPalConfiguration.ENVIRONMENT_PRODUCTION)
            .clientId("fixingman");

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_sample;
    }

    @Override
    public void setTopBar() {
        mTopBar = (TopBar) findViewById(R.id.top_bar);
        mTopBar.setTitle(R.string.paypal_pay);
        mTopBar.onBackClick(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        });
    }

    @Override
    public void initData() {
        // The same configuration goes to the service here and to the payment screen below.
        Intent service = new Intent(this, PayPalService.class);
        service.putExtra(PayPalService.EXTRA_PAYPAL_CONFIGURATION, CONFIG);
        startService(service);

        // Used when the JSON lacks a key: a JSON holding only amount "12.50" gives 12.50 USD.
        String amount = "0";
        String currency = "USD";
        try {
            JSONObject paypal = new JSONObject(getIntent().getStringExtra("paypal"));
            amount = paypal.optString("amount", amount);
            currency = paypal.optString("currency", currency);
        } catch (JSONException | NullPointerException e) {
            ToastUtils.show(getString(R.string.pay_fail));
            finish();
            return;
        }
        // The amount string goes straight into BigDecimal, so decimals keep their exact value. The
        // app name serves as the item description, and the intent is an immediate sale.
        PayPalPayment payment = new PayPalPayment(new BigDecimal(amount), currency,
                getString(R.string.app_name), PayPalPayment.PAYMENT_INTENT_SALE);
        Intent intent = new Intent(this, PaymentActivity.class);
        intent.putExtra(PayPalService.EXTRA_PAYPAL_CONFIGURATION, CONFIG);
        intent.putExtra(PaymentActivity.EXTRA_PAYMENT, payment);
        startActivityForResult(intent, REQUEST_PAYMENT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PAYMENT) {
            return;
        }
        // A null data intent is handled the same as a missing confirmation.
        PaymentConfirmation confirm = data == null ? null
                : (PaymentConfirmation) data.getParcelableExtra(PaymentActivity.EXTRA_RESULT_CONFIRMATION);
        // Success needs both RESULT_OK and a confirmation; every other outcome shows the cancel
        // toast.
        if (resultCode == Activity.RESULT_OK && confirm != null) {
            ToastUtils.show(getString(R.string.pay_success));
            // The event carries the caller's from-type, 0 if absent, and its order id, both read
            // from this activity's own intent.
            EventBus.getDefault().post(new PaypalEvent(getIntent().getIntExtra("extra_from_type", 0),
                    getIntent().getStringExtra("extra_order_id")));
        } else {
            ToastUtils.show(getString(R.string.pay_cancel));
        }
        // Closes the screen after either outcome, so each launch ends after one result.
        finish();
    }

    @Override
    protected void onDestroy() {
        // Stops the service started in initData before the activity is torn down.
        stopService(new Intent(this, PayPalService.class));
        super.onDestroy();
    }
}
