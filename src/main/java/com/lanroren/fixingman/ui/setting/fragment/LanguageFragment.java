/*
 * Lets the user switch the app between Locale.CHINA and Locale.TAIWAN. initData highlights the
 * entry that matches the current locale. Tapping an entry, which the binding class routes to
 * setLanguage, records the choice in isSimplified, recolors both entries and enables the top bar's
 * save action. Saving stores the choice in shared preferences and LocaleUtils, applies the
 * matching Locale to the resources configuration, sends a language broadcast and finishes the
 * activity.
 */
package com.lanroren.fixingman.ui.setting.fragment;

import android.content.ComponentName;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanroren.fixingman.AppGlobals;
import com.lanroren.fixingman.FixingManApp;
import com.lanroren.fixingman.R;
import com.lanroren.fixingman.ui.base.BaseFragment;
import com.lanroren.fixingman.utils.LocaleUtils;

import java.util.Locale;

public class LanguageFragment extends BaseFragment {
    TextView txtSimplified;
    TextView txtTraditional;
    Unbinder unbinder;
    /**
     * Set only by setLanguage, which is also the only place that makes save clickable. The save
     * handler therefore reads a value the user has actually chosen.
     */
    private boolean isSimplified;

    @Override
    public int provideContentViewId() {
        return R.layout.fragment_language;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        setL();
    }

    @Override
    public void initTopBar() {
        getTopBar()
                .setReset(true)
                .setTitle(getString(R.string.language))
                .setRightText(getString(R.string.save))
                .setRightClickable(false);
        getTopBar().onRightClick(new Runnable() {
            @Override
            public void run() {
                if (isSimplified) {
                    setSimple();
                } else {
                    setTradition();
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    public void setLanguage(View view) {
        // Any tap enables save, even a tap on the entry that is already highlighted.
        getTopBar().setRightClickable(true);
        switch (view.getId()) {
            case R.id.txt_simplified:
                isSimplified = true;
                setSimplified();
                break;
            case R.id.txt_traditional:
                isSimplified = false;
                setTraditioal();
                break;
            default:
                break;
        }

    }
    /**
     * Only the country of the current locale is checked. CN selects simplified and TW selects
     * traditional; for any other country neither entry is highlighted and no preference is
     * written.
     */
    private void setL() {
        FixingManApp.getSpUtils().getString(AppGlobals.SET_LANGUAGE, "CN");
        if (getResources().getConfiguration().locale.getCountry().equals("CN")) {
            setSimplified();
            FixingManApp.getSpUtils().putString(AppGlobals.SET_LANGUAGE, "CN");
        } else if (getResources().getConfiguration().locale.getCountry().equals("TW")) {
            setTraditioal();
            FixingManApp.getSpUtils().putString(AppGlobals.SET_LANGUAGE, "TW");
        }
    }

    private void setSimplified() {
        setTextColor(txtSimplified, txtTraditional);
    }

    private void setTraditioal() {
        setTextColor(txtTraditional, txtSimplified);
    }

    public void setSimple() {
        Resources resources = getResources();
        // 获得设置对象
        Configuration config = resources.getConfiguration();
        // 获得屏幕参数：主要是分辨率，像素等。
        DisplayMetrics dm = resources.getDisplayMetrics();
        // The highlight, the "CN" preference, LocaleUtils type 2 and Locale.CHINA are all written
        // before the broadcast is sent, so the new language is stored by the time the receiver
        // runs.
        setSimplified();
        FixingManApp.getSpUtils().putString(AppGlobals.SET_LANGUAGE, "CN");
        LocaleUtils.putLanguageType(getContext(), 2);
        config.locale = Locale.CHINA;
        resources.updateConfiguration(config, dm);
        // The intent is explicit: setComponent targets ChangeReceiver in the app package, so only
        // that receiver gets it.
        Intent intent = new Intent("com.lanroren.fixingman.broadcast.language");
        intent.setPackage(FixingManApp.getInstance().getPackageName());
        intent.setComponent(new ComponentName("com.lanroren.fixingman", "com.lanroren.fixingman.broadcast.ChangeReceiver"));
        getActivity().sendBroadcast(intent);
        // Closes the hosting activity straight after the broadcast. getActivity must be non-null
        // here or this call throws.
        getActivity().finish();
    }

    public void setTradition() {
        Resources resources = getResources();

        // 获得屏幕参数：主要是分辨率，像素等。
        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration config = resources.getConfiguration();
        setTextColor(txtTraditional, txtSimplified);
        FixingManApp.getSpUtils().putString(AppGlobals.SET_LANGUAGE, "TW");
        // Follows the same steps as setSimple, using "TW", LocaleUtils type 3 and Locale.TAIWAN.
        // The recoloring above calls setTextColor directly rather than going through
        // setTraditioal, which has the same effect.
        LocaleUtils.putLanguageType(getContext(), 3);
        config.locale = Locale.TAIWAN;
        //第一个参数config封装了当前的语言等配置信息
        //第二个参数封装了屏幕的一些信息
        resources.updateConfiguration(config, dm);
        Intent intent = new Intent("com.lanroren.fixingman.broadcast.language");
        intent.setComponent(new ComponentName("com.lanroren.fixingman", "com.lanroren.fixingman.broadcast.ChangeReceiver"));
        intent.setPackage(FixingManApp.getInstance().getPackageName());
        getActivity().sendBroadcast(intent);
        getActivity().finish();
    }


    /**
     * The first view gets the selected color and the second gets the unselected one. Both views
     * must be bound, so this works only between bind and unbind.
     */
    private void setTextColor(TextView textView, TextView textView1) {
        textView.setTextColor(Color.parseColor("#FFFFB400"));
        textView1.setTextColor(Color.parseColor("#909090"));
    }
}
