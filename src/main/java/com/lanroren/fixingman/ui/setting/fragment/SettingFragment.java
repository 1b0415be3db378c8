/*
 * Shows the settings screen: it fetches the customer-service phone numbers, fills in the language
 * label and version text, and sends taps on its rows to a contact dialog, a language page, a
 * user-agreement web page or an upgrade check. ButterKnife injects the views in onCreateView and
 * releases them in onDestroyView, so the bound fields are only usable between those two calls. The
 * phone numbers reach the contact dialog only through phoneMap, which the network callback fills.
 * A tap before a successful reply therefore passes null numbers to the dialog. The exit button
 * clears the stored user and restarts the app.
 */
package com.lanroren.fixingman.ui.setting.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lanroren.fixingman.AppGlobals;
import com.lanroren.fixingman.FixingManApp;
import com.lanroren.fixingman.R;
import com.lanroren.fixingman.io.RetrofitListener;
import com.lanroren.fixingman.io.api.FixController;
import com.lanroren.fixingman.model.bean.ServicePhoneBean;
import com.lanroren.fixingman.model.bean.VersionBean;
import com.lanroren.fixingman.model.response.BaseResponse;
import com.lanroren.fixingman.ui.base.BaseFragment;
import com.lanroren.fixingman.ui.main.fragment.ServiceTelDialog;
import com.lanroren.fixingman.ui.web.BaseWebViewActivity;
import com.lanroren.fixingman.utils.AppUtils;
import com.lanroren.fixingman.utils.ProgressDialogUtil;
import com.lanroren.fixingman.utils.ToastUtils;
import com.lanroren.fixingman.view.CommonDialog;
import com.tencent.bugly.beta.Beta;

import java.util.HashMap;
import java.util.List;

public class SettingFragment extends BaseFragment {
    private static final String TAG = "SettingFragment";

    @BindView(R.id.txt_language)
    TextView txtLanguage;
    @BindView(R.id.txt_exit)
    TextView txtExit;
    @BindView(R.id.ll_language)
    LinearLayout llLanguage;
    @BindView(R.id.ll_rule)
    LinearLayout llRule;
    @BindView(R.id.ll_contact_us)
    LinearLayout llContactUs;
    @BindView(R.id.txt_cache)
    TextView txtCache;
    @BindView(R.id.ll_clear_cache)
    LinearLayout llClearCache;
    @BindView(R.id.ll_update)
    LinearLayout llUpdate;
    @BindView(R.id.txt_version)
    TextView txtVersion;

    private Unbinder unbinder;
    /**
     * Keyed by nation code "86" or "853". "86" holds the bare mobile number, while "853" holds a
     * formatted string; for example, code 853 with mobile 12345678 is stored as "+853-12345678".
     * Entries with any other code are dropped.
     */
    private HashMap<String, String> phoneMap = new HashMap<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must follow the superclass's inflation so the ids exist. The unbinder is kept so
        // onDestroyView can null the fields again.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initView() {
        super.initView();
        // The request is asynchronous and phoneMap changes only in a successful reply, so it stays
        // as it was (empty at first) until then.
        FixController.getServicesPhone(new RetrofitListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                if (baseResponse.isSuccessful()) {
                    ServicePhoneBean servicePhoneBean = baseResponse.getResult(ServicePhoneBean.class);
                    List<ServicePhoneBean.ListBean> list = servicePhoneBean.getList();
                    // Clearing first makes a repeated initView replace the numbers rather than
                    // merge them. If the list has two entries for the same code, the later one
                    // wins.
                    phoneMap.clear();
                    for (ServicePhoneBean.ListBean bean : list) {
                        // equals is called on the nation code itself, so every entry must carry a
                        // non-null code.
                        if (bean.getNation_code().equals("86")) {
                            phoneMap.put("86", bean.getMobile());
                        } else if (bean.getNation_code().equals("853")) {
                            phoneMap.put("853", "+" + bean.getNation_code() + "-" + bean.getMobile());
                        }
                    }
                } else {
                    ToastUtils.show(baseResponse.getMsg());
                }
            }

            @Override
            public void onError(BaseResponse baseResponse, String errMsg) {
                // The reply can arrive after the fragment has detached. getContext is then null,
                // and the toast is skipped.
                if (getContext() == null) {
                    return;
                }
                ToastUtils.show(getContext().getString(R.string.default_err) + errMsg);
            }
        });
    }

    @Override
    public void initTopBar() {
        getTopBar().setTitle(getString(R.string.setting)).onBackClick(new Runnable() {
            @Override
            public void run() {
                getActivity().onBackPressed();
            }
        });

        String language = (String) FixingManApp.getSpUtils().getString(AppGlobals.SET_LANGUAGE, "CN");

        // The label follows the resource configuration's locale country, not a stored preference.
        // Any country other than CN or TW leaves the label as the layout set it.
        if (getResources().getConfiguration().locale.getCountry().equals("CN")) {
            txtLanguage.setText(getString(R.string.simplified_chinese));
        } else if (getResources().getConfiguration().locale.getCountry().equals("TW")) {
            txtLanguage.setText(getString(R.string.traditional));
        }
        // The app's version name fills the format placeholder in curr_version_s.
        txtVersion.setText(String.format(getString(R.string.curr_version_s), AppUtils.getAppVersionName(getContext())));
    }

    @Override
    public void initListener() {
        txtExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppGlobals.setUser(null);
                ToastUtils.show(getActivity(), getString(R.string.exit_account));
                FixingManApp.restart();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * All five rows are routed here through the debouncing listeners set up in the binding class.
     * Dispatch is by view id.
     */
    @OnClick({R.id.ll_contact_us, R.id.ll_language, R.id.ll_rule, R.id.ll_clear_cache, R.id.ll_update})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_contact_us:
                ServiceTelDialog dialog = new ServiceTelDialog();
                // The dialog is shown only while the activity is present and not finishing. Either
                // number may be null if the phone request has not succeeded yet.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    dialog.setMacaoPhone(phoneMap.get("853"));
                    dialog.setMainlandPhone(phoneMap.get("86"));
                    dialog.show(getFragmentManager(), "serviceTelDialog");
                }
                break;
            case R.id.ll_language:
                start(new LanguageFragment());
                break;
            case R.id.ll_rule:
                // BaseWebViewActivity reads the URL and title extras set below. The
                // jump-to-first-page extra is not set, so it defaults to true there.
                Intent intent = new Intent(getActivity(), BaseWebViewActivity.class);
                intent.putExtra(BaseWebViewActivity.EXTRA_BASE_WEBVIEW_URL, "http://api.app-host.example/maintain/Public/useragree.html");
                intent.putExtra(BaseWebViewActivity.EXTRA_BASE_WEBVIEW_ACTIONBAR_TITLE, getString(R.string.user_protocol));
                startActivity(intent);
                break;
            case R.id.ll_update:
                // The upgrade check is handed to the Beta SDK instead of the server request in
                // checkVersion.
                Beta.checkUpgrade(true, false);
                break;
        }
    }

    /**
     * 检查更新的代码
     */
    private void checkVersion() {
        // The progress dialog shows first, and both callbacks dismiss it before doing anything
        // else, so it never outlives the request.
        ProgressDialogUtil.setProgressDialog2(getContext(), getString(R.string.please_waite_str));
        FixController.getVersion("3", new RetrofitListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                ProgressDialogUtil.dismissProgressDialog2();
                if (baseResponse.isSuccessful()) {
                    VersionBean newVersion = baseResponse.getResult(VersionBean.class);
                    String curVersion = AppUtils.getAppVersionName(getContext());
                    // Only a compare result of 1 offers the update. Any other result, including
                    // equal versions, shows the newest-version toast.
                    if (AppUtils.compareVersion(newVersion.getVersion(), curVersion) == 1) {
                        // The dialog is final so the cancel runnable can dismiss it, and
                        // newVersion is captured by the submit runnable in the same way.
                        final CommonDialog dialog = new CommonDialog();
                        dialog.setTitleStr(getString(R.string.check_update));
                        dialog.setContent(getString(R.string.has_new_version_for_update));
                        dialog.setCancelStr(getString(R.string.no_update));
                        dialog.setSubmitStr(getString(R.string.update));
                        dialog.setCancelRun(new Runnable() {
                            @Override
                            public void run() {
                                dialog.dismiss();
                            }
                        });
                        dialog.setSubmitRun(new Runnable() {
                            @Override
                            public void run() {
                                Intent intent = new Intent(getActivity(), BaseWebViewActivity.class);
                                intent.putExtra(BaseWebViewActivity.EXTRA_BASE_WEBVIEW_ACTIONBAR_TITLE, getString(R.string.check_update));
                                // The download or update page address comes from the server reply
                                // and opens in the in-app web view.
                                intent.putExtra(BaseWebViewActivity.EXTRA_BASE_WEBVIEW_URL, newVersion.getUrl());
                                getActivity().startActivity(intent);
                            }
                        });
                        dialog.show(getFragmentManager(), "updateDialog");
                    } else {
                        ToastUtils.show(getString(R.string.is_newest_version));
                    }
                } else {
                    ToastUtils.show(baseResponse.getMsg());
                }
            }

            @Override
            public void onError(BaseResponse baseResponse, String errMsg) {
                ProgressDialogUtil.dismissProgressDialog2();
                // The same detached-fragment guard as in the phone request applies here.
                if (getContext() != null) {
                    ToastUtils.show(getContext().getString(R.string.default_err) + errMsg);
                }
            }
        });
    }


    @Override
    public int provideContentViewId() {
        return R.layout.fragment_setting;
    }
}
