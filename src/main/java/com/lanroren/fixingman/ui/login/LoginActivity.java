/*
 * Runs sign-in in two steps that share one LoginBean. The first step collects the country code,
 * phone number, agreement tick and optional invite code, then asks the server to send a code. Once
 * that succeeds, the phone views are hidden, code entry is shown and a resend countdown starts. A
 * finished code calls login, which stores the user, restarts push setup and closes the screen.
 * Failures are toasted from the response message, or from the error text when no response arrived.
 */
package com.lanroren.fixingman.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.lanroren.fixingman.AppGlobals;
import com.lanroren.fixingman.R;
import com.lanroren.fixingman.controller.RabbitMqController;
import com.lanroren.fixingman.io.RetrofitListener;
import com.lanroren.fixingman.io.api.FixController;
import com.lanroren.fixingman.model.bean.LoginBean;
import com.lanroren.fixingman.model.response.BaseResponse;
import com.lanroren.fixingman.service.DemoIntentService;
import com.lanroren.fixingman.ui.base.BaseActivity;
import com.lanroren.fixingman.ui.code.CustomScanActivity;
import com.lanroren.fixingman.utils.ToastUtils;
import com.lanroren.fixingman.view.TopBar;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Arrays;
import java.util.List;

import me.leefeng.libverify.VerificationView;

/**
 * 手机号登录/注册: phone number with its country code, then the SMS code; a new number registers.
 * An invite code can be typed or scanned. On success the user is stored and the screen closes.
 */
public class LoginActivity extends BaseActivity {
    private static final String TAG = "LoginActivity";
    /**
     * Listed in the same order as the entries of R.array.nation_codes, because the picker's row
     * index selects from here; choosing the second entry sets 853.
     */
    private static final String[] NATION_CODES = {"86", "853"};
    /**
     * Resend wait in milliseconds, 60,000, counted down in one-second ticks.
     */
    private static final long COUNT_DOWN = 60 * 1000;

    CheckBox checkBox;
    TopBar topBar;
    ImageView imgLocate;
    TextView txtLocateNum;
    EditText editPhoneNum;
    TextView txtCount;
    LinearLayout llCheck;
    LinearLayout ll_recommend;
    TextView protocolv;
    TextView private_tv;
    LinearLayout llNextStepDescribe;
    TextView txtNext;
    LinearLayout llPhone;
    LinearLayout llWechat;
    LinearLayout llThird;
    LinearLayout llThirdLogin;
    RelativeLayout scanRl;
    VerificationView verificationView;
    TextView recommendTv;

    /**
     * Carries the number, country code, invite code and SMS code between the two steps, and makes
     * both server calls.
     */
    private final LoginBean loginBean = new LoginBean();
    /**
     * The running resend countdown, kept so that a new countdown or onDestroy can cancel it.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_login;
    }

    @Override
    public void setTopBar() {
        // Hands the topBar field to mTopBar so that getTopBar returns it.
        mTopBar = topBar;
        mTopBar.setTitle(R.string.login).onBackClick(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        });
    }

    @Override
    public void initView() {
        // Shows whatever code the bean starts with, prefixed with +.
        txtLocateNum.setText("+" + loginBean.getNationCode());
        // Code entry stays hidden until a code has been sent.
        llCheck.setVisibility(View.GONE);
    }

    @Override
    public void initListener() {
        // Next validates the input and may check the invite code before a code is requested.
        txtNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestCode();
            }
        });
        // Resend calls getVerificationCode directly, reusing the number and invite code saved by
        // the last requestCode. It is disabled while the countdown runs.
        txtCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getVerificationCode();
            }
        });
        // The entered code goes to login once the view reports that entry is finished.
        verificationView.setFinish(new VerificationView.OnFinishListener() {
            @Override
            public void onFinish(String code) {
                login(code);
            }
        });
        llWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wechatLogin();
            }
        });
    }

    public void onSelect(View view) {
        final List<String> items = Arrays.asList(getResources().getStringArray(R.array.nation_codes));
        OptionsPickerView<String> picker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1 is the chosen row, and it indexes NATION_CODES rather than the
                // displayed text.
                loginBean.setNationCode(NATION_CODES[options1]);
                txtLocateNum.setText("+" + loginBean.getNationCode());
            }
        }).setTitleText(getString(R.string.select_nation_code)).setCancelText(getString(R.string.cancel)).build();
        picker.setPicker(items);
        picker.show();
    }

    /**
     * Chooses by view id: the privacy text opens the rules screen and the scan area starts a QR
     * scan with the custom capture screen. Any other id does nothing.
     */
    public void onClick(View view) {
        if (view.getId() == R.id.private_tv) {
            startActivity(new Intent(this, PrivateRuleActivity.class));
        } else if (view.getId() == R.id.rl_scan) {
            new IntentIntegrator(this).setCaptureActivity(CustomScanActivity.class).initiateScan();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // parseActivityResult yields null for results that did not come from the scanner, and
        // those results go on to super.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null) {
            // 扫描邀请二维码
            if (!TextUtils.isEmpty(result.getContents())) {
                // Only a non-empty scan replaces the invite field, so an empty result keeps
                // whatever was typed.
                recommendTv.setText(result.getContents());
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Checks the number and the agreement, and an invite code if one is given, before the code is
     * sent.
     */
    private void requestCode() {
        // Surrounding spaces are trimmed, and an empty number stops here with a prompt.
        String phone = editPhoneNum.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show(this, getString(R.string.input_phone));
            return;
        }
        // The agreement box must be ticked before anything is sent.
        if (!checkBox.isChecked()) {
            ToastUtils.show(this, getString(R.string.agree_protocol_first));
            return;
        }
        // Number and invite code are stored on the bean now, and a later resend reuses these
        // values.
        loginBean.setPhoneNum(phone);
        String inviteCode = recommendTv.getText().toString().trim();
        loginBean.setInvite_code(inviteCode);
        // With no invite code the SMS code is requested at once; otherwise the server must accept
        // the invite code first.
        if (TextUtils.isEmpty(inviteCode)) {
            getVerificationCode();
            return;
        }
        FixController.checkInviteCode(inviteCode, new RetrofitListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                if (response.isSuccessful()) {
                    getVerificationCode();
                } else {
                    ToastUtils.show(LoginActivity.this, response.getMsg());
                }
            }

            @Override
            public void onError(BaseResponse response, String msg) {
                // When no response object arrived, the error text is shown instead.
                ToastUtils.show(LoginActivity.this, response == null ? msg : response.getMsg());
            }
        });
    }

    /**
     * Asks the bean to send the SMS code; on success the screen switches to the code step.
     */
    private void getVerificationCode() {
        loginBean.getVerificationCode(new RetrofitListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                if (!response.isSuccessful()) {
                    ToastUtils.show(LoginActivity.this, response.getMsg());
                    return;
                }
                // The phone and third-party sections give way to code entry, and the hint names
                // the number, e.g. "+853 " followed by the digits.
                llPhone.setVisibility(View.GONE);
                llThird.setVisibility(View.GONE);
                llCheck.setVisibility(View.VISIBLE);
                ((TextView) llNextStepDescribe.getChildAt(0)).setText(getString(R.string.code_sent_to, "+" + loginBean.getNationCode() + " " + loginBean.getPhoneNum()));
                // Clears any earlier attempt and focuses the boxes, so a resend starts from an
                // empty code.
                verificationView.clear();
                verificationView.requestFocus();
                startCountDown();
            }

            @Override
            public void onError(BaseResponse response, String msg) {
                ToastUtils.show(LoginActivity.this, response == null ? msg : response.getMsg());
            }
        });
    }

    private void startCountDown() {
        // A resend restarts the wait; the old timer is cancelled so that two timers do not both
        // update txtCount.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Resend stays disabled until onFinish enables it again.
        txtCount.setEnabled(false);
        countDownTimer = new CountDownTimer(COUNT_DOWN, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Shows whole seconds left, rounded down: 45,300 ms left shows 45.
                txtCount.setText(getString(R.string.resend_count, (int) (millisUntilFinished / 1000)));
            }

            @Override
            public void onFinish() {
                txtCount.setEnabled(true);
                txtCount.setText(R.string.resend);
            }
        }.start();
    }

    private void login(String code) {
        // The code is stored on the bean, which sends it together with the number saved earlier.
        loginBean.setCheckCode(code);
        loginBean.login(new RetrofitListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                if (!response.isSuccessful()) {
                    ToastUtils.show(LoginActivity.this, response.getMsg());
                    // A rejected code empties the boxes for another try, while the countdown keeps
                    // running.
                    verificationView.clear();
                    return;
                }
                // The result, read as a LoginBean, becomes the global user before push setup runs
                // below, since initPush logs the user.
                AppGlobals.setUser(response.getResult(LoginBean.class));
                // pushes follow the new user: the broker's queue and GeTui's alias
                RabbitMqController.reset();
                RabbitMqController.getInstance(getApplicationContext());
                DemoIntentService.initPush();
                ToastUtils.show(LoginActivity.this, getString(R.string.login_success));
                finish();
            }

            @Override
            public void onError(BaseResponse response, String msg) {
                ToastUtils.show(LoginActivity.this, response == null ? msg : response.getMsg());
            }
        });
    }

    /**
     * WeChat sign-in needs the WeChat app; without it the user is told so and stays logged out.
     */
    private void wechatLogin() {
        // The app id comes from resources, and true asks the SDK to check signatures.
        IWXAPI api = WXAPIFactory.createWXAPI(this, getString(R.string.wx_app_id), true);
        if (!api.isWXAppInstalled()) {
            ToastUtils.show(this, getString(R.string.wechat_not_installed));
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // The state value is sent with the request and returned in WeChat's response, marking
        // where the request started.
        req.state = TAG;
        // A false return means the request was not handed to WeChat, and the user is told so.
        if (!api.sendReq(req)) {
            ToastUtils.show(this, getString(R.string.wechat_login_failed));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so its ticks no longer touch the views of a destroyed screen.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
