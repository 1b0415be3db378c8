/*
 * Collects a bank number and an amount and submits a withdrawal request for the current user.
 * initData reads the withdrawable balance from the arguments and shows it in the tip alongside the
 * currency unit. initListener compares each amount edit against that balance to switch the tip
 * between a normal and an over-limit state, and wires the submit button. applyWithdraw validates
 * the inputs in order, then calls FixController.applyWithdraw and goes back on success.
 */
package com.lanroren.fixingman.ui.mine.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanroren.fixingman.AppGlobals;
import com.lanroren.fixingman.FixingManApp;
import com.lanroren.fixingman.R;
import com.lanroren.fixingman.io.RetrofitListener;
import com.lanroren.fixingman.io.api.CallBackFactory;
import com.lanroren.fixingman.io.api.FixController;
import com.lanroren.fixingman.model.response.BaseResponse;
import com.lanroren.fixingman.ui.base.BaseFragment;
import com.lanroren.fixingman.utils.ClickProxy;
import com.lanroren.fixingman.utils.KeyBoardUtil;
import com.lanroren.fixingman.utils.NumberFilter;
import com.lanroren.fixingman.utils.ToastUtils;

public class WithDrawFragment extends BaseFragment {

    @BindView(R.id.edit_money)
    EditText        editMoney;
    @BindView(R.id.tv_unit)
    TextView        tv_unit;
    @BindView(R.id.txt_describe)
    TextView        txtDescribe;
    @BindView(R.id.txt_submit)
    TextView        txtSubmit;
    @BindView(R.id.edit_bank)
    EditText        editBank;

    // 可提现余额
    private String                    balance;
    /**
     * Argument key under which callers pass the withdrawable balance as a string; initData reads
     * it.
     */
    public static final String EXTRA_CASH_BALANCE = "extra_cash_balance";
    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    @Override
    public int provideContentViewId() {
        return R.layout.fragment_withdraw;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void initData() {
        Bundle args = getArguments();
        if (args != null) {
            // Without arguments balance stays null, and the amount watcher then skips its balance
            // comparison.
            balance = args.getString(EXTRA_CASH_BALANCE);
            txtDescribe.setText(String.format(getString(R.string.cash_tip_s), balance));
        }
        // MOP unit when FixingManApp.isMacao() is true, RMB unit otherwise.
        String unit = getString(FixingManApp.isMacao() ? R.string.mop_unit : R.string.rmb_unit);
        tv_unit.setText(unit);
    }

    @Override
    public void initTopBar() {
        getTopBar()
                .setTitle(R.string.withdraw)
                .onBackClick(new Runnable() {
                    @Override
                    public void run() {
                        if (getSuperActivity() != null)
                            getActivity().onBackPressed();
                    }
                });
    }

    @Override
    public void initListener() {
        editBank.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Installs a NumberFilter configured with setDigits(2); setFilters replaces any filters
        // already on the field.
        editMoney.setFilters(new InputFilter[]{new NumberFilter().setDigits(2)});
        editMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Reads the field itself and trims it, so leading or trailing spaces don't affect
                // the comparison.
                String inputMoney = editMoney.getText().toString().trim();
                // Nothing changes while the field is empty or no balance was passed in.
                if (!TextUtils.isEmpty(inputMoney) && !TextUtils.isEmpty(balance)) {
                    // Both strings are compared as doubles: with balance "50.00", input "50.01"
                    // shows the over-limit text and colours tip and amount with colorAccent, while
                    // "50" restores the balance tip and normal colours.
                    if (Double.parseDouble(inputMoney) > Double.parseDouble(balance)) {
                        txtDescribe.setText(R.string.input_cash_over_real);
                        txtDescribe.setTextColor(getResources().getColor(R.color.colorAccent));
                        editMoney.setTextColor(getResources().getColor(R.color.colorAccent));
                    } else {
                        txtDescribe.setText(String.format(getString(R.string.cash_tip_s), balance));
                        txtDescribe.setTextColor(getResources().getColor(R.color.txt_999999));
                        editMoney.setTextColor(getResources().getColor(R.color.txt_333333));
                    }
                    // Submit is enabled at full opacity whenever there is text; the over-limit
                    // state does not disable it, so the balance check only warns.
                    if (editable.length() > 0) {
                        txtSubmit.setAlpha(1.0f);
                        txtSubmit.setEnabled(true);
                    } else {
                        txtSubmit.setEnabled(false);
                        txtSubmit.setAlpha(0.5f);
                    }
                }
            }
        });
        // The listener is wrapped by ClickProxy; the keyboard is hidden after applyWithdraw runs,
        // whether or not validation passed.
        txtSubmit.setOnClickListener(ClickProxy.getClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyWithdraw();
                if (getSuperActivity() != null)
                    KeyBoardUtil.hideKeyBoard(getActivity(), v);
            }
        }));
    }

    private void applyWithdraw() {
        String bankNum = editBank.getText().toString().trim();
        String inputMoney = editMoney.getText().toString().trim();
        // Checks run in order: bank number, then amount, then a minimum of 0.1; the first failure
        // shows its toast and stops. For example "0.05" fails the minimum while "0.1" passes.
        if (TextUtils.isEmpty(bankNum)) {
            ToastUtils.show(getString(R.string.input_bank_num));
            return;
        }
        if (TextUtils.isEmpty(inputMoney)) {
            ToastUtils.show(getString(R.string.input_cash_num));
            return;
        }
        if (Double.valueOf(inputMoney) < 0.1) {
            ToastUtils.show(getString(R.string.min_withdraw));
            return;
        }
        // The amount is sent as the trimmed string rather than a parsed number, and the listener
        // is wrapped by CallBackFactory.getInstance.
        FixController.applyWithdraw(AppGlobals.getUser().getUser_id(), bankNum, inputMoney, CallBackFactory.getInstance(new RetrofitListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                // Shows the done_well tip, then leaves the page if the host activity is still
                // present.
                showTip(getString(R.string.done_well));
                if (getSuperActivity() != null)
                    getActivity().onBackPressed();
            }

            @Override
            public void onError(BaseResponse errResponse, String msg) {
                // Skips the toast once the fragment has no context; the text is default_err
                // followed by the server message.
                if (getContext() != null)
                    ToastUtils.show(getContext().getString(R.string.default_err) + msg);
            }
        }));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings after the base class tears down the view.
        unbinder.unbind();
    }

}
