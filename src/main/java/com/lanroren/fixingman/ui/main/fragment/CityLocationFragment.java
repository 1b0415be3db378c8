/*
 * Lets the user choose a service region, either by tapping an entry in a server-supplied list or
 * by matching the device's AMap location fix against that list. initData reads the saved city name
 * and region id, starts location through the permission dispatcher (after an explanatory dialog if
 * permission is missing), and fetches the region list into the adapter. onLocationChanged records
 * the located city and, on first launch, offers to switch to it. selectedNow and selectCity save
 * the chosen region, post a CityEvent on EventBus, apply a language type through set and
 * toSetLanguage, and finish the activity. The location fix and the list arrive independently, so
 * each matching path checks that mData is loaded.
 */
package com.lanroren.fixingman.ui.main.fragment;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanroren.fixingman.AppGlobals;
import com.lanroren.fixingman.FixingManApp;
import com.lanroren.fixingman.R;
import com.lanroren.fixingman.io.RetrofitListener;
import com.lanroren.fixingman.io.api.CallBackFactory;
import com.lanroren.fixingman.io.api.FixController;
import com.lanroren.fixingman.model.bean.CityBean;
import com.lanroren.fixingman.model.event.CityEvent;
import com.lanroren.fixingman.model.response.BaseResponse;
import com.lanroren.fixingman.ui.base.BaseFragment;
import com.lanroren.fixingman.ui.main.MainActivity;
import com.lanroren.fixingman.utils.GetInitCodeUtil;
import com.lanroren.fixingman.utils.LocaleUtils;
import com.lanroren.fixingman.utils.ProgressDialogUtil;
import com.lanroren.fixingman.utils.ToastUtils;
import com.lanroren.fixingman.view.CommonDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import permissions.dispatcher.PermissionRequest;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Receives location callbacks itself: initLocation registers this fragment as the listener of
 * mlocationClient.
 */
public class CityLocationFragment extends BaseFragment implements AMapLocationListener {
    private static final String TAG = "CityLocationFragment";
    public AMapLocationClientOption mLocationOption = null;
    /**
     * When true at initTopBar, the back icon is hidden; it is cleared after the first successful
     * fix.
     */
    public boolean isExit;
    Boolean supportVisible = false;
    TextView txtCurrent;
    TextView txtLocation;
    LinearLayout llLocation;
    /**
     * Set only by needsP, so true means initLocation has run and mlocationClient exists; decides
     * whether tapping llLocation relocates or asks for permission.
     */
    boolean isHasP;
    RecyclerView rvList;
    private BaseQuickAdapter adapter;
    /**
     * Null until getCityList succeeds; selectedNow and onLocationChanged return early while it or
     * its list is null.
     */
    private CityBean mData;
    /**
     * Starts as the saved city name, then is overwritten by each successful fix and each
     * selection; it is compared against region_name to find a list entry.
     */
    private String city;
    private String region_id;
    /**
     * Becomes true once a located city passes isAoMen and is never reset for this instance.
     */
    private Boolean isMacau = false;
    /**
     * Error dialog reused across failed callbacks so only one instance is created.
     */
    CommonDialog dialog;
    public AMapLocationClient mlocationClient;
    /**
     * Once true, the location error dialog is never shown again by this fragment instance, even
     * after it is dismissed.
     */
    private Boolean isOpen = false;

    @Override
    public int provideContentViewId() {
        return R.layout.fragment_city;
    }

    private Unbinder unbinder;
    /**
     * Gates selectedNow: the current-city shortcut does nothing until a location fix has
     * succeeded.
     */
    private boolean isLocationSuccess = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills txtCurrent, txtLocation, llLocation and rvList; the returned Unbinder is released
        // in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initData() {
        city = FixingManApp.getSpUtils().getString("city_name");
        String[] permissions = new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
        };
        region_id = FixingManApp.getSpUtils().getString("region_id");
        Log.d(TAG, "initData:region_id " + region_id);
        Log.d(TAG, "initData:city " + city);
        // With permissions already granted, the dispatcher calls needsP at once and location
        // starts; the progress dialog opened next is dismissed by the first onLocationChanged
        // callback, success or failure.
        if (EasyPermissions.hasPermissions(getActivity(), permissions)) {
            CityLocationFragmentPermissionsDispatcher.needsPWithPermissionCheck(this);
            ProgressDialogUtil.setProgressDialog2(getContext(), getString(R.string.wait_a_minute));
            Log.d(TAG, "initData: needsPWithPermissionCheck 1111");
        } else {
            // Without permission nothing starts until the user presses submit; cancelling leaves
            // location off and isHasP false.
            CommonDialog commonDialog = new CommonDialog();
            commonDialog.setSubmitStr(getString(R.string.to_open));
            commonDialog.setCancelStr(getString(R.string.cancel));
            commonDialog.setCancelTextColor(Color.parseColor("#007AFF"));
            commonDialog.setContentClickEnable(false);
            commonDialog.setTitleStr(getString(R.string.no_location_per)).setContent(getString(R.string.permission_tip_str));
            commonDialog.setSubmitRun(new Runnable() {
                @Override
                public void run() {
                    CityLocationFragmentPermissionsDispatcher.needsPWithPermissionCheck(CityLocationFragment.this);
                    Log.d(TAG, "initData: needsPWithPermissionCheck 2222");
                    ProgressDialogUtil.setProgressDialog2(getContext(), getString(R.string.wait_a_minute));
                }
            });
            commonDialog.show(getActivity().getSupportFragmentManager(), "commonDialog");
        }
        // The list request runs whatever the permission outcome, so the list can be shown even
        // when location never starts.
        FixController.getCityList(CallBackFactory.getInstance(new RetrofitListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                // A failed response only shows its message; the result is still read and handed to
                // the adapter.
                if (!response.isSuccessful()) {
                    ToastUtils.show(response.getMsg());
                }
                mData = response.getResult(CityBean.class);

                // Relies on initView having created adapter before this response arrives.
                adapter.setNewData(mData.getList());
                Log.d(TAG, "onSuccess:CityBean " + mData.toString());
            }

            @Override
            public void onError(BaseResponse response, String message) {

            }


        }));
    }

    @Override
    public void initTopBar() {
        getTopBar().setTitle(getString(R.string.location)).onBackClick(new Runnable() {
            @Override
            public void run() {
                getActivity().onBackPressed();
            }
        });
        if (isExit) {
            getTopBar().setVisible(false, R.id.img_back);
        }
    }

    @Override
    public void initView() {
        // Vertical list of regions; each row shows only the region name.
        rvList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        adapter = new BaseQuickAdapter<CityBean.ListBean, BaseViewHolder>(R.layout.adapter_city_item) {
            @Override
            protected void convert(BaseViewHolder helper, CityBean.ListBean item) {
                helper.setText(R.id.txt_name, item.getRegion_name());
            }
        };
        rvList.setAdapter(adapter);
        // Tapping the located city text tries to select that city through selectedNow.
        txtCurrent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedNow();

            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                selectCity(position);
            }
        });
    }

    /**
     * Selects the located city by finding the list entry whose region_name equals city exactly.
     * For example, if city is "A" and the list holds entries named "B" and "A", the loop stops at
     * "A" and takes its region_id. No match shows a toast and changes nothing.
     */
    private void selectedNow() {
        if (!isLocationSuccess) {
            return;
        }
        if (mData == null || mData.getList() == null) {
            return;
        }
        if (TextUtils.isEmpty(city)) {
        }
        CityBean.ListBean item = null;
        List<CityBean.ListBean> list = mData.getList();
        // First exact match wins; later duplicates are ignored.
        for (int i = 0; i < list.size(); i++) {
            CityBean.ListBean cell = list.get(i);
            Log.d(TAG, "selectedNow: " + cell.toString());
            Log.d(TAG, "selectedNow:region_id " + city);
            if (TextUtils.equals(city, cell.getRegion_name())) {
                city = cell.getRegion_name();
                region_id = cell.getRegion_id();
                item = cell;
                break;
            }

        }
        if (item == null) {
            ToastUtils.show(getContext().getString(R.string.city_no_support));
            return;
        }
        if (TextUtils.isEmpty(city)) {
            return;
        }
        // Saves the match so the next initData starts from this city and region id.
        FixingManApp.getSpUtils().putString("city_name", city);
        FixingManApp.getSpUtils().putString("region_id", region_id);
        CityBean.ListBean finalItem = item;
        Log.d(TAG, "selectedNow: setLanguage " + FixingManApp.getSpUtils().getString("region_id"));
        CityEvent cityEvent = new CityEvent();
        cityEvent.object = finalItem;
        // Listeners receive the chosen entry, then the host activity is closed.
        EventBus.getDefault().post(cityEvent);
        getActivity().finish();
        set(finalItem);
    }


    /**
     * Selects the tapped row: city and region_id are overwritten before the empty-name check, so
     * an entry with an empty name changes the fields but nothing is saved or posted.
     */
    private void selectCity(int position) {
        CityBean.ListBean item = (CityBean.ListBean) adapter.getItem(position);
        city = item.getRegion_name();
        region_id = item.getRegion_id();
        if (TextUtils.isEmpty(city)) {
            return;
        }
        FixingManApp.getSpUtils().putString("city_name", city);
        FixingManApp.getSpUtils().putString("region_id", region_id);
        Log.d(TAG, "selectCity: setLanguage " + FixingManApp.getSpUtils().getString("region_id"));
        CityEvent cityEvent = new CityEvent();
        cityEvent.object = item;
        EventBus.getDefault().post(cityEvent);
        set(item);
        getActivity().finish();
    }

    /**
     * Writes the entry to preferences and AppGlobals.region_id, then picks language type 3 when
     * the region id is empty or FixingManApp.isMacao accepts it, and type 2 otherwise.
     */
    private void set(CityBean.ListBean item) {
        if (item != null) {
            FixingManApp.getSpUtils().putString("city_name", item.getRegion_name());
            FixingManApp.getSpUtils().putString("region_id", item.getRegion_id());
            AppGlobals.region_id = item.getRegion_id();
        }
        if (item.getRegion_id().isEmpty() || FixingManApp.isMacao(item.getRegion_id())) {
            toSetLanguage(3);
        } else {
            toSetLanguage(2);
        }
    }

    /**
     * Stores the language type in every case; only when it differs from the current language does
     * it also set the locale and restart the main activity through LocaleUtils. MainActivity is
     * then started either way.
     */
    private void toSetLanguage(int type) {
        Log.d(TAG, "toSetLanguage:setLocale type " + type);
        if (!LocaleUtils.isSameLanguage(getContext(), type)) {
            LocaleUtils.setLocale(getContext(), type);
            Log.d(TAG, "toSetLanguage111111: 设置");
            LocaleUtils.putLanguageType(getContext(), type);
            LocaleUtils.toRestartMainActvity(getActivity());
            Log.d(TAG, "toSetLanguage111111: 重启");
            Log.d(TAG, "toSetLanguage: setLocale !sameLanguage");
        } else {
            LocaleUtils.putLanguageType(getContext(), type);
            Log.d(TAG, "toSetLanguage: setLocale sameLanguage");
        }
        startActivity(new Intent(getActivity(), MainActivity.class));
    }

    @Override
    public void initListener() {
        // With permission, tapping restarts the existing client and shows the locating text;
        // without it, the same permission dialog as initData is shown.
        llLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isHasP) {
                    txtLocation.setText(R.string.locationing);
                    mlocationClient.startLocation();
                } else {
                    CommonDialog commonDialog = new CommonDialog();
                    commonDialog.setSubmitStr(getString(R.string.to_open));
                    commonDialog.setCancelStr(getString(R.string.cancel));
                    commonDialog.setCancelTextColor(Color.parseColor("#007AFF"));
                    commonDialog.setContentClickEnable(false);
                    commonDialog.setTitleStr(getString(R.string.no_location_per)).setContent(getString(R.string.permission_tip_str));
                    commonDialog.setSubmitRun(new Runnable() {
                        @Override
                        public void run() {
                            CityLocationFragmentPermissionsDispatcher.needsPWithPermissionCheck(CityLocationFragment.this);
                            Log.d(TAG, "initData: needsPWithPermissionCheck 3333");
                            ProgressDialogUtil.setProgressDialog2(getContext(), getString(R.string.wait_a_minute));
                        }
                    });
                    commonDialog.show(getActivity().getSupportFragmentManager(), "dialog");
                }
            }
        });

    }

    @Override
    public void onDestroyView() {
        // The client is null if permission was never granted, hence the check; it is stopped and
        // destroyed before the views are unbound.
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Called by the dispatcher once both location permissions are held or granted.
     */
    void needsP() {
        isHasP = true;
        initLocation();
    }

    /**
     * Builds a new client on the application context each call. With a 2000 ms interval it keeps
     * reporting until onLocationChanged stops it after the first successful fix.
     */
    public void initLocation() {
        //声明mLocationClient对象
        mlocationClient = new AMapLocationClient(getActivity().getApplicationContext());

        mLocationOption = new AMapLocationClientOption();
//设置定位监听
        mlocationClient.setLocationListener(this);
//设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式

        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
//设置定位间隔,单位毫秒
        mLocationOption.setInterval(2000);
//给定位客户端对象设置定位参数
        mlocationClient.setLocationOption(mLocationOption);
//启动定位
        mlocationClient.startLocation();

    }


    /**
     * Hands the result to the dispatcher, which calls needsP or deniedP for this fragment's
     * request code.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        CityLocationFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Rationale step: goes straight on to the system permission request without showing anything.
     */
    void showP(PermissionRequest request) {
        request.proceed();
    }

    void deniedP() {

    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Records that the fragment has become visible.
        supportVisible = true;

    }

    /**
     * Every callback first closes the progress dialog opened when location was requested.
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        ProgressDialogUtil.dismissProgressDialog2();
        // A null fix or a non-zero error code shows a one-button dialog, at most once per instance
        // because isOpen stays true.
        if (aMapLocation == null || aMapLocation.getErrorCode() != 0) {
            if (dialog == null) {
                dialog = new CommonDialog();
            }
            if (!dialog.isVisible() && !isOpen) {
                isOpen = true;
                dialog.setTitleStr(getString(R.string.location));
                dialog.setContent(getString(R.string.locationing_agress));
                dialog.setSubmitStr(getString(R.string.confirm));
                dialog.setTxtCancelGone(true);
                dialog.setSubmitRun(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                    }
                });
                dialog.show(getFragmentManager(), "");
            }
        }
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                //可在其中解析amapLocation获取相应内容。
                aMapLocation.getLocationType();//获取当前定位结果来源
                aMapLocation.getLatitude();//获取纬度
                aMapLocation.getLongitude();//获取经度
                aMapLocation.getAccuracy();//获取精度信息
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date = new Date(aMapLocation.getTime());
                df.format(date);
                // Stops after the first good fix, so each start yields one result; the button text
                // switches to the relocate wording.
                mlocationClient.stopLocation();
                txtLocation.setText(R.string.relocation);
                txtCurrent.setText(aMapLocation.getCity());
                city = aMapLocation.getCity();
                if (isAoMen(city)) {
                    isMacau = true;
                }
                isLocationSuccess = true;

                if (isExit) {
                    isExit = false;
                }
                // If the list has not arrived yet, the fix is recorded but no match or prompt
                // follows.
                if (mData == null || mData.getList() == null) {
                    return;
                }
                Log.d(TAG, "onLocationChanged: " + mData.toString());
                // An entry matches when both the located city and the entry pass isAoMen, or when
                // the names are exactly equal. city then takes the entry's spelling, so the later
                // exact comparison in selectedNow succeeds even when the two names differ.
                for (int i = 0; i < mData.getList().size(); i++) {
                    if (isMacau && isAoMen(mData.getList().get(i).getRegion_name()) || mData.getList().get(i).getRegion_name().equals(city)) {
                        city = mData.getList().get(i).getRegion_name();
                        CityEvent cityEvent = new CityEvent();
                        cityEvent.object = mData.getList().get(i);
                        // firstIn defaults to true and is set false after the first prompt, so the
                        // switch-city question is asked only on the first launch.
                        final boolean isFirstEnter = FixingManApp.getSpUtils().getBoolean("firstIn", true);
                        Log.d(TAG, "onLocationChanged: isFirstEnter " + isFirstEnter);
                        if (isFirstEnter) {
                            showDialog(city, cityEvent);
                            FixingManApp.getSpUtils().putBoolean("firstIn", false);
                        }
                    }
                }

            } else {
                Log.e("AmapError", "location Error, ErrCode:"
                        + aMapLocation.getErrorCode() + ", errInfo:"
                        + aMapLocation.getErrorInfo());
            }
        }
    }

    /**
     * Asks whether to switch to the located city. Yes runs selectedNow, which succeeds because
     * isLocationSuccess is already true. Both buttons mark GetInitCodeUtil as no longer first.
     */
    private void showDialog(final String city, final CityEvent cityEvent) {
        final CommonDialog commonDialog = new CommonDialog();
        commonDialog.setSubmitStr(getString(R.string.dialog_yes));
        commonDialog.setCancelStr(getString(R.string.dialog_no));
        commonDialog.setCancelTextColor(Color.parseColor("#000000"));
        commonDialog.setContentClickEnable(false);
        commonDialog.setTitleStr(getString(R.string.dialog_nowlocate) + city).setContent(getString(R.string.dialog_changefor));
        commonDialog.setSubmitRun(new Runnable() {
            @Override
            public void run() {
                selectedNow();
                GetInitCodeUtil.getInstant().setIsFirst(false);
            }
        });

        commonDialog.setCancelRun(new Runnable() {
            @Override
            public void run() {
                GetInitCodeUtil.getInstant().setIsFirst(false);
            }
        });

        commonDialog.show(getActivity().getSupportFragmentManager(), "commonDialog");

    }

    /**
     * True when name contains either of the two literals; expects a non-null name.
     */
    private Boolean isAoMen(String name) {
        return name.contains("澳門") || name.contains("澳门");
    }

}
