/*
 * Demo screen that opens each payment dialog with fixed sample values and answers their buttons
 * with short toasts. Each public method takes a View so it can serve as a click handler. Each one
 * builds a fresh dialog, attaches a listener and shows it through the support fragment manager.
 */
package com.lanroren.fixingman.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import com.lanroren.fixingman.R;
import com.lanroren.fixingman.view.RechargeDialog;
import com.lanroren.fixingman.view.SurePayChoseModeDialog;
import com.lanroren.fixingman.view.SurePayDialog;

public class TestActivity extends AppCompatActivity {

    /**
     * Each field holds only the most recently opened dialog of its kind, and opening another
     * replaces the reference.
     */
    private SurePayDialog mSurePayDialog;
    private RechargeDialog mRechargeDialog;
    private SurePayChoseModeDialog mSurePayChoseModeDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
    }

    /*  有余额付款*/

    public void open(View view) {
        // Builds the dialog through its with-balance factory with fixed sample strings, and a
        // button tap only shows a confirmation toast.
        mSurePayDialog = SurePayDialog.newInstaceSurePay("100", true,"1折","99", "蜂币支付");
        mSurePayDialog.setOnBtnClickListener(new SurePayDialog.BtnClickListener() {
            @Override
            public void onClickListener(View v) {
                Toast.makeText(TestActivity.this, "确认付款", Toast.LENGTH_SHORT).show();
            }
        });
        mSurePayDialog.show(getSupportFragmentManager(), "1");
    }

    /* 无余额付款 */
    public void replace(View view) {
        // Uses the no-balance factory and reuses the same field and tag "1" as open, and a tap
        // shows a recharge toast.
        mSurePayDialog = SurePayDialog.newInstaceNoMoney("立即充值","左1","右边1","左2",  "右边2");
       mSurePayDialog.setOnBtnClickListener(new SurePayDialog.BtnClickListener() {
           @Override
           public void onClickListener(View v) {
               Toast.makeText(TestActivity.this, "立即充值", Toast.LENGTH_SHORT).show();
           }
       });
       mSurePayDialog.show(getSupportFragmentManager(), "1");
    }

    /* 充值面板 */
    public void pay(View view) {
         mRechargeDialog = RechargeDialog.newInstance();
        mRechargeDialog.setOnBtnClickListener(new RechargeDialog.BtnClickListener() {
            @Override
            public void onClickListener(int type, double money, View v) {
                // Type 2 and type 4 each show their own payment toast with the chosen amount
                // appended, and any other type falls through and shows nothing.
                switch (type){
                    case 2:
                      Toast.makeText(TestActivity.this, "微信支付"+money, Toast.LENGTH_SHORT).show();
                        break;
                    case 4:
                        Toast.makeText(TestActivity.this, "支付宝支付"+money, Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        });
        mRechargeDialog.show(getSupportFragmentManager(), "2");
    }

    /* 多种方式付款 */
    public void chosepay(View view) {
        // Shown with tag "2", the same tag that pay uses.
        mSurePayChoseModeDialog = SurePayChoseModeDialog.newInstace("1000",false,"8.8折","享8.8折优惠",2);
        mSurePayChoseModeDialog.setOnBtnClickListener(new SurePayChoseModeDialog.BtnClickListener() {
            @Override
            public void onClickListener(int checkId, View v) {
            }
        });
        mSurePayChoseModeDialog.show(getSupportFragmentManager(), "2");
    }
}
