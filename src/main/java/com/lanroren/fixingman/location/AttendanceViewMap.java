/*
 * Map screen for choosing a place. It locates the device once, and each time the camera stops it
 * lists up to 20 POIs within 1000 m of the map centre. Tapping a row selects it and moves the
 * camera without re-searching. The search bar opens a `SearchDialog` whose keyword results go back
 * to the dialog. A `SearchEvent` moves the camera, and the right-hand "确定" button posts the
 * selected `AddressBean` as a `PoiEvent` and closes. Two flags route async callbacks: `isSelect`
 * suppresses one nearby search, and `isKeyWord` sends one POI result to the dialog instead of the
 * list.
 */
package com.lanroren.fixingman.location;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.lanroren.fixingman.AppGlobals;
import com.lanroren.fixingman.R;
import com.lanroren.fixingman.model.bean.AddressBean;
import com.lanroren.fixingman.model.event.PoiEvent;
import com.lanroren.fixingman.model.event.SearchEvent;
import com.lanroren.fixingman.ui.base.BaseActivity;
import com.lanroren.fixingman.utils.LogUtils;
import com.lanroren.fixingman.view.TopBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AttendanceViewMap extends BaseActivity implements
        AMap.OnMapLoadedListener,
        AMap.OnMapClickListener,
        LocationSource,
        AMapLocationListener,
        GeocodeSearch.OnGeocodeSearchListener,
        AMap.OnCameraChangeListener,
        PoiSearch.OnPoiSearchListener {

    private static final String TAG = "AttendanceViewMap";

    /**
     * These four views are assigned by `AttendanceViewMap_ViewBinding`; `initMap` also looks up
     * `mMapView` again.
     */
    MapView mMapView;
    TopBar topBar;
    RecyclerView rvList;
    LinearLayout llSearch;

    private GeocodeSearch geocoderSearch;
    private AMap mAMap;
    /**
     * Centre of the map after the last camera move.
     */
    private LatLng latLng;
    private LocationSource.OnLocationChangedListener mListener;

    /**
     * Created in `activate` and stopped after the first successful fix.
     */
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;
    /**
     * Latest fix from the location client, stored even when it carries an error code.
     */
    private AMapLocation location;
    /**
     * Nearby results currently shown by the adapter; replaced on every nearby search.
     */
    private List<AddressBean> mList;
    BaseQuickAdapter adapter;
    PoiSearch poiSearch;
    /**
     * Set just before a keyword search and cleared by the next `onPoiSearched`, so only that
     * result goes to `searchDialog`.
     */
    boolean isKeyWord;
    /**
     * Row returned on confirm. It is null until a nearby search returns at least one result or a
     * row is tapped.
     */
    AddressBean mAddressBean;
    /**
     * True only between a list tap and the camera-finish callback it causes.
     */
    boolean isSelect = false;
    /**
     * From the intent extra "city". Keyword searches are limited to it; nearby searches ignore it.
     */
    private String city = "";
    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_location;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for `SearchEvent` (`onMsg`) and unregistered in `onDestroy`.
        EventBus.getDefault().register(this);
        city = getIntent().getStringExtra("city");
        initMap(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Location updates are stopped before the client is destroyed so no callback reaches a
        // closing activity.
        if (mLocationClient != null) {
            // 停止定位
            mLocationClient.stopLocation();
            //销毁定位客户端。
            mLocationClient.onDestroy();
        }
        EventBus.getDefault().unregister(this);
        // `MapView` needs each activity lifecycle call forwarded; see also `onPause`, `onResume`
        // and `onSaveInstanceState`.
        mMapView.onDestroy();
    }

    @Override
    public void setTopBar() {


    }

    @Override
    public void initView() {
        // Posts whatever `mAddressBean` holds, which may be null, then closes; the receiver gets
        // it through EventBus.
        topBar.setTitle("定位").setRightText("确定").onRightClick(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "run: initView mAddressBean " + mAddressBean);
                PoiEvent event = new PoiEvent();
                event.object = mAddressBean;
                EventBus.getDefault().post(event);
                finish();
            }
        });
        topBar.onBackClick(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        });
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<AddressBean, BaseViewHolder>(R.layout.adapter_poi_item) {
            @Override
            protected void convert(BaseViewHolder helper, AddressBean bean) {
                helper.setText(R.id.txt_title, bean.getSign_building());
                helper.setText(R.id.txt_sub_title, bean.getAddress());
                if (bean.isSelect()) {
                    helper.setImageResource(R.id.img_select, R.mipmap.ico_select);
                } else {
                    helper.setImageResource(R.id.img_select, R.mipmap.ico_select_nor);
                }
            }
        };
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Local variable that shadows the field; the field is set from it just below.
                AddressBean mAddressBean = (AddressBean) adapter.getItem(position);
                // All rows are cleared first so only one shows the selected icon.
                for (AddressBean bean : mList) {
                    bean.setSelect(false);
                }
                AttendanceViewMap.this.mAddressBean = mAddressBean;
                if (AttendanceViewMap.this.mAddressBean == null) {
                    return;
                }
                AttendanceViewMap.this.mAddressBean.setSelect(true);
                adapter.notifyDataSetChanged();
                // Coordinates are stored as strings in `AddressBean` and parsed back here.
                double latitude = Double.parseDouble(AttendanceViewMap.this.mAddressBean.getLatitude());
                double longitude = Double.parseDouble(AttendanceViewMap.this.mAddressBean.getLongitude());
                // 由列表选中引起的镜头移动不再触发附近搜索
                isSelect = true;
                LatLng latLng = new LatLng(latitude, longitude);
                // Zoom 15.1 is used for every programmatic camera move on this screen.
                mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15.1f));
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();

    }

    private void initMap(Bundle saveInstance) {
        mMapView = findViewById(R.id.map);
        mMapView.onCreate(saveInstance);
        geocoderSearch = new GeocodeSearch(this);
        mAMap = mMapView.getMap();
        mAMap.setOnMapLoadedListener(this);// 设置amap加载成功事件监听器
        mAMap.setOnMapClickListener(this);// 设置地图点击事件监听器
        mAMap.clear();
        // With a location source set and the location layer enabled, the map calls `activate` to
        // start locating.
        mAMap.setLocationSource(this);
        mAMap.setOnCameraChangeListener(this);
        geocoderSearch.setOnGeocodeSearchListener(this);
        // 自定义系统定位蓝点
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // The blue dot refreshes every 2000 ms; this is separate from the client's 20000 ms
        // interval.
        myLocationStyle.interval(2000);
        mAMap.setMyLocationStyle(myLocationStyle);
        mAMap.getUiSettings().setMyLocationButtonEnabled(true);// 设置默认定位按钮是否显示
        mAMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public void onMapLoaded() {
    }

    @Override
    public void onMapClick(LatLng latLng) {
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        location = amapLocation;
        if (mListener != null && location != null) {
            // Error code 0 marks a valid fix; failed fixes are stored in `location` but otherwise
            // ignored.
            if (location != null && location.getErrorCode() == 0) {
                mListener.onLocationChanged(location);// 显示系统小蓝点
                LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                // This camera move ends in `onCameraChangeFinish`, which runs the first nearby
                // search around the device.
                mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15.1f));
                // 停止定位
                mLocationClient.stopLocation();
                LogUtils.d(TAG, location.getCity() + location.getAddress());
            }
        }
    }

    @Override
    public void activate(LocationSource.OnLocationChangedListener onLocationChangedListener) {
        // Called by the map when the location layer turns on; the map's listener drives the blue
        // dot.
        mListener = onLocationChangedListener;
        //初始化定位
        mLocationClient = new AMapLocationClient(getApplicationContext());
        //设置定位回调监听
        mLocationClient.setLocationListener(this);
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为Hight_Accuracy高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setNeedAddress(true);
        // Continuous mode is set, but `onLocationChanged` stops the client after its first valid
        // fix.
        mLocationOption.setOnceLocation(false);
        mLocationOption.setWifiActiveScan(true);
        mLocationOption.setMockEnable(false);
        //设置定位间隔,单位毫秒
        mLocationOption.setInterval(20000);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.startLocation();//启动定位
    }

    @Override
    public void deactivate() {
        // Called by the map when the location layer turns off.
        mListener = null;
        if (mLocationClient != null) {
            // 停止定位
            mLocationClient.stopLocation();
            //销毁定位客户端。
            mLocationClient.onDestroy();
        }
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        this.latLng = cameraPosition.target;
        double latitude = latLng.latitude;
        double longitude = latLng.longitude;
        // A camera move caused by a list tap consumes the flag and skips one search; any other
        // stop triggers a nearby search.
        if (isSelect) {
            isSelect = false;
        } else {
            doPoiSearch(latLng);
        }
    }

    /**
     * 搜索附近信息
     *
     * @param latLng
     */
    private void doPoiSearch(LatLng latLng) {
        // Empty keyword and empty city: results come only from the POI type list ("|" separated)
        // inside a 1000 m circle, first page of 20. Each call replaces `poiSearch` with a new
        // instance.
        Log.d(TAG, "doPoiSearch: city111 " + city);
        PoiSearch.Query query = new PoiSearch.Query("", "|风景名胜|交通设施服务|生活服务|商务住宅|政府机构及社会团体|科教文化服务|地名地址信息|道路附属设施", "");//构造PoiSearch对象
        query.setPageSize(20);
        query.setPageNum(0);
        poiSearch = new PoiSearch(this.getApplicationContext(), query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(latLng.latitude, latLng.longitude), 1000));
        poiSearch.searchPOIAsyn();
    }

    /**
     * 响应地理编码
     * 根据经纬度转换成地址信息
     */
    public void getAddress(final LatLng latLonPoint) {
        // Reverse-geocodes within 500 m using AMap coordinates; the result arrives in
        // `onRegeocodeSearched`.
        RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(latLonPoint.latitude, latLonPoint.longitude), 500,
                GeocodeSearch.AMAP);// 第一个参数表示一个Latlng，第二个参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
        geocoderSearch.getFromLocationAsyn(query);// 设置异步逆地理编码请求
    }

    /**
     * 地理编码查询回调
     */
    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        LogUtils.d(TAG, "onRegeocodeSearched");
        // 1000 is the AMap search success code; on success only the city of `location` is updated.
        if (rCode == 1000) {
            if (result != null && result.getRegeocodeAddress() != null
                    && result.getRegeocodeAddress().getFormatAddress() != null) {
                location.setCity(result.getRegeocodeAddress().getCity());
            }
        }
    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        Log.d(TAG, "onPoiSearched: result " + result.toString());
        // Results are collected into a fresh list, so the list already shown by the adapter is
        // left untouched until it is replaced.
        List<AddressBean> list = new ArrayList<>();
        // Each POI becomes an `AddressBean` tagged with the current user id.
        List<PoiItem> pois = result.getPois();
        for (PoiItem item : pois) {
            String cityName = item.getCityName();
            String snippet = item.getSnippet();
            AddressBean bean = new AddressBean();
            bean.setCity(cityName);
            bean.setUser_id(AppGlobals.getUser().getUser_id());
            bean.setProvince(item.getProvinceName());
            LatLonPoint latLonPoint = item.getLatLonPoint();
            bean.setDistrict(item.getAdName());
            bean.setSign_building(item.getTitle());
            // Coordinates become strings by concatenation, e.g. 39.9 → "39.9", and the item click
            // handler parses them back.
            bean.setLatitude(latLonPoint.getLatitude() + "");
            bean.setLongitude(latLonPoint.getLongitude() + "");
            Log.d(TAG, "editAddress onPoiSearched: " + snippet);
            bean.setAddress(snippet);
            bean.setCityCode(item.getCityCode());
            list.add(bean);
        }
        // A keyword search's result goes to the dialog and leaves the map list and selection
        // untouched.
        if (isKeyWord) {
            LogUtils.d(TAG, new Gson().toJson(result));
            isKeyWord = false;
            searchDialog.setmList(list);
        } else {
            mList = list;
            adapter.setNewData(mList);
            // The first result is preselected, so confirming without a tap returns it; an empty
            // result keeps the previous `mAddressBean`.
            if (mList.size() > 0) {
                mList.get(0).setSelect(true);
                mAddressBean = mList.get(0);
                rvList.scrollToPosition(0);
            }
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    SearchDialog searchDialog;

    /**
     * Invoked from the binding's click listener on `ll_btn`; each click creates and shows a new
     * dialog.
     */
    public void onClick() {
        LogUtils.d(TAG, "");
        searchDialog = new SearchDialog();
        searchDialog.show(getSupportFragmentManager(), "searchdialog");
        searchDialog.setSearchRun(new SearchDialog.MyListener() {
            @Override
            public void onSearch(String address) {
                // The flag must be set before the async search starts so its callback routes to
                // the dialog.
                isKeyWord = true;
                doPoiSearch(address);
            }
        });

    }

    /**
     * Keyword search within `city` with no distance bound, first page of 20.
     */
    private void doPoiSearch(String key) {
        Log.d(TAG, "doPoiSearch:city " + city);
        PoiSearch.Query query = new PoiSearch.Query(key, "|风景名胜|交通设施服务|生活服务|商务住宅|政府机构及社会团体|科教文化服务|地名地址信息|道路附属设施", city);//构造PoiSearch对象
        query.setPageSize(20);
        query.setPageNum(0);
        poiSearch = new PoiSearch(this.getApplicationContext(), query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    /**
     * Runs on the main thread. The camera move ends in `onCameraChangeFinish` with `isSelect`
     * false, so the nearby list refreshes around the chosen point.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsg(SearchEvent searchEvent) {
        AddressBean mAddressBean = (AddressBean) searchEvent.object;
        double latitude = Double.parseDouble(mAddressBean.getLatitude());
        double longitude = Double.parseDouble(mAddressBean.getLongitude());
        LatLng latLng = new LatLng(latitude, longitude);
        mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15.1f));

    }
}
