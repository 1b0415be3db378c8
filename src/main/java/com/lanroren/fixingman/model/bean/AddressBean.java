/*
 * Holds one address as the add and edit forms, the address detail reply and the map search list
 * use it. The form fills it through the setters, check() validates it, and on success addAddress
 * or addressEdit hands the whole bean to FixController, whose reply comes back through the
 * listener. check() writes its message into error, which getError() reads, so read getError()
 * after check() returns false.
 */
package com.lanroren.fixingman.model.bean;

import android.text.TextUtils;

import com.lanroren.fixingman.FixingManApp;
import com.lanroren.fixingman.R;
import com.lanroren.fixingman.io.RetrofitListener;
import com.lanroren.fixingman.io.api.FixController;
import com.lanroren.fixingman.model.response.BaseResponse;

/**
 * One service address: the add/edit form, the addressInfo result and a map search hit. Getters
 * return the raw fields, so an unset value is null and its key is left out of the request.
 */
public class AddressBean {

    /**
     * Filled from the address detail reply; for addressEdit it must be set together with
     * address_id.
     */
    private String user_id;
    private String address_id;
    private String user_name;
    private String mobile;
    /**
     * "86" or "853"; AddAndEditAddress may submit the label text, such as "+853".
     */
    private String nation_code;
    /**
     * Free text sent as it stands; check() does not look at it.
     */
    private String sign_building;
    private String address;
    private String remark;
    /**
     * Coordinates are kept as strings, so no parsing or range check happens here.
     */
    private String longitude;
    private String latitude;
    /**
     * check() needs either province or city, not both; district is never checked.
     */
    private String province;
    private String city;
    private String district;
    /**
     * AMap city code of a map hit; "1853" is Macao.
     */
    private String cityCode;
    /**
     * Local pick state in the map result list.
     */
    private boolean select;
    /**
     * Stays null until check() runs; getError() turns null into "".
     */
    private String error;

    /**
     * Sends the bean as it stands: this method does not call check(), so callers validate first.
     */
    public void addAddress(RetrofitListener<BaseResponse> listener) {
        FixController.addressAdd(this, listener);
    }

    /**
     * Needs user_id and address_id set.
     */
    public void addressEdit(RetrofitListener<BaseResponse> listener) {
        FixController.addressEdit(this, listener);
    }

    /**
     * Checks in order: contact name, phone, phone length (11 digits for 86, 8 otherwise), region,
     * then the detail line. The first failure sets error and returns false; the remark is optional.
     */
    public boolean check() {
        // The isEmpty test runs first so trim() is never called on null; a name of only spaces
        // fails too.
        if (TextUtils.isEmpty(user_name) || TextUtils.isEmpty(user_name.trim())) {
            error = FixingManApp.getStringFromId(R.string.address_name_empty);
            return false;
        }
        // mobile is not trimmed, so spaces count toward the length checked below.
        if (TextUtils.isEmpty(mobile)) {
            error = FixingManApp.getStringFromId(R.string.address_mobile_empty);
            return false;
        }
        // endsWith lets both "86" and "+86" ask for 11 digits. "853", "+853" and a null code give
        // 8, because "853" ends in "53".
        int length = nation_code != null && nation_code.endsWith("86") ? 11 : 8;
        // Only the length is compared, not the characters: "1234567a" passes for 853.
        if (mobile.length() != length) {
            error = FixingManApp.getStringFromId(R.string.address_mobile_error);
            return false;
        }
        // Fails only when both are empty. Example: province "" and city "Macao" passes.
        if (TextUtils.isEmpty(province) && TextUtils.isEmpty(city)) {
            error = FixingManApp.getStringFromId(R.string.address_area_empty);
            return false;
        }
        // Uses the same null-then-trim order as the name, so an address of only blanks fails.
        if (TextUtils.isEmpty(address) || TextUtils.isEmpty(address.trim())) {
            error = FixingManApp.getStringFromId(R.string.address_detail_empty);
            return false;
        }
        // A pass clears any message left from an earlier failed run.
        error = "";
        return true;
    }

    /**
     * Never returns null, so callers can show the result directly.
     */
    public String getError() {
        return error == null ? "" : error;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getAddress_id() {
        return address_id;
    }

    public void setAddress_id(String address_id) {
        this.address_id = address_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getNation_code() {
        return nation_code;
    }

    public void setNation_code(String nation_code) {
        this.nation_code = nation_code;
    }

    public String getSign_building() {
        return sign_building;
    }

    public void setSign_building(String sign_building) {
        this.sign_building = sign_building;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    /**
     * Only used for picking in the map list; it is not part of any request shown here.
     */
    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /**
     * Debug text for all the address fields; select and error are left out.
     */
    @Override
    public String toString() {
        return "AddressBean{" +
                "user_id='" + user_id + '\'' +
                ", address_id='" + address_id + '\'' +
                ", user_name='" + user_name + '\'' +
                ", mobile='" + mobile + '\'' +
                ", nation_code='" + nation_code + '\'' +
                ", sign_building='" + sign_building + '\'' +
                ", address='" + address + '\'' +
                ", remark='" + remark + '\'' +
                ", longitude='" + longitude + '\'' +
                ", latitude='" + latitude + '\'' +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", district='" + district + '\'' +
                ", cityCode='" + cityCode + '\'' +
                '}';
    }
}
