/*
 * Screen built on an AMap 2D MapView and a reverse-geocoding GeocodeSearch. Every pick flows
 * through onMapClick, including the starting point set in onCreate. onMapClick replaces the
 * marker, writes the coordinates into the single picked AddressBean, clears its place names and
 * starts an asynchronous reverse geocode. onRegeocodeSearched later fills the names into the same
 * bean. The confirm button posts that bean as it stands, so it carries whatever the geocoder has
 * answered by then. The activity forwards its lifecycle calls to the MapView, as AMap requires.
 */
package com.lanroren.fixingman;

import android.os.Bundle;
import android.text.TextUtils;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.lanroren.fixingman.model.bean.AddressBean;
import com.lanroren.fixingman.model.event.PoiEvent;
import com.lanroren.fixingman.ui.base.BaseActivity;
import com.lanroren.fixingman.view.TopBar;

import org.greenrobot.eventbus.EventBus;

/**
 * Map for fixing an address's point, opened at the "lat"/"lng" extras: a tap moves the pin, "确定"
 * posts the point as a PoiEvent (an AddressBean with the coordinates and, when the reverse
 * geocode answers, its province, city, district, city code and building) and closes.
 */
public class MapWebViewFragnet extends BaseActivity implements AMap.OnMapClickListener,
        GeocodeSearch.OnGeocodeSearchListener {

    private MapView mapView;
    /**
     * The only pin on the map; onMapClick removes it before placing a new one.
     */
    private Marker marker;
    private GeocodeSearch geocodeSearch;
    /**
     * One instance is reused for every pick, and the posted event hands over this same object.
     */
    private final AddressBean picked = new AddressBean();

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_map_pick;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mapView = findViewById(R.id.map);
        // The MapView must receive onCreate with the saved state before getMap, or the map does
        // not initialise.
        mapView.onCreate(savedInstanceState);
        geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(this);
        AMap map = mapView.getMap();
        map.setOnMapClickListener(this);
        // Missing or unreadable extras become 0, so such a launch opens at latitude 0, longitude
        // 0.
        LatLng start = new LatLng(parse(getIntent().getStringExtra("lat")), parse(getIntent().getStringExtra("lng")));
        // Zoom level 16 centres on the start point at street level.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(start, 16));
        // Marks the starting point as picked and starts its geocode, so confirming without a tap
        // still sends the start coordinates and names.
        onMapClick(start);
    }

    private static double parse(String value) {
        try {
            // Empty or null text gives 0, and so does text that Double.parseDouble rejects;
            // "22.19" gives 22.19.
            return TextUtils.isEmpty(value) ? 0 : Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public void setTopBar() {
        mTopBar = (TopBar) findViewById(R.id.top_bar);
    }

    @Override
    public void initView() {
        mTopBar.setTitle(getString(R.string.map_pick_title))
                .setRightText(getString(R.string.sure))
                .onBackClick(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                });
        mTopBar.onRightClick(new Runnable() {
            @Override
            public void run() {
                PoiEvent event = new PoiEvent();
                // The event carries the picked bean itself, so any later change to picked would
                // also show in the receiver.
                event.object = picked;
                EventBus.getDefault().post(event);
                finish();
            }
        });
    }

    @Override
    public void onMapClick(LatLng latLng) {
        if (marker != null) {
            marker.remove();
        }
        // Coordinates are stored as String.valueOf of the doubles, for example "22.19".
        marker = mapView.getMap().addMarker(new MarkerOptions().position(latLng));
        picked.setLatitude(String.valueOf(latLng.latitude));
        picked.setLongitude(String.valueOf(latLng.longitude));
        // what the point was named before belongs to the old point
        picked.setProvince("");
        picked.setCity("");
        picked.setDistrict("");
        picked.setCityCode("");
        picked.setSign_building("");
        // Searches within a 200 m radius, with coordinates given in AMap's own system; the answer
        // arrives later in onRegeocodeSearched.
        geocodeSearch.getFromLocationAsyn(new RegeocodeQuery(
                new LatLonPoint(latLng.latitude, latLng.longitude), 200, GeocodeSearch.AMAP));
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int code) {
        // 1000 is AMap's success; without the service the point keeps its coordinates only
        if (code != 1000 || result == null || result.getRegeocodeAddress() == null) {
            return;
        }
        RegeocodeAddress address = result.getRegeocodeAddress();
        picked.setProvince(address.getProvince());
        // When AMap gives no city, the province is stored as the city, so the city field is not
        // left empty.
        picked.setCity(TextUtils.isEmpty(address.getCity()) ? address.getProvince() : address.getCity());
        picked.setDistrict(address.getDistrict());
        picked.setCityCode(address.getCityCode());
        // The building field receives the full formatted address, not a building name alone.
        picked.setSign_building(address.getFormatAddress());
    }

    @Override
    public void onGeocodeSearched(GeocodeResult result, int code) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MapView needs onResume, onPause, onSaveInstanceState and onDestroy forwarded from the
        // activity to draw, pause and free its resources.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }
}
