/*
 * Collects the inputs of a repair request: plan, category, addresses, repairman, appointment time,
 * description, images, stuff id and delivery type. check validates the fields in a fixed order and
 * stops at the first failure, leaving its message in error. repair, repairByCard, repairByQuick
 * and install pass this object and a listener to FixController, which receives the whole bean.
 * Every String getter returns "" for null, and getImages returns an empty list for null.
 */
package com.lanroren.fixingman.model.bean;

import android.text.TextUtils;

import com.lanroren.fixingman.AppGlobals;
import com.lanroren.fixingman.io.RetrofitListener;
import com.lanroren.fixingman.io.api.FixController;
import com.lanroren.fixingman.model.response.BaseResponse;
import com.lanroren.fixingman.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class FixInfoBean extends BaseBean {


    String repair_plan_id;//方案
    String repair_cat_id;//分类

    /**
     * Initial values used until a setter replaces them. The getters return them unchanged.
     */
    String user_address_id = "12";//发货地址
    String repair_address_id = "0";//收货地址-取回地址
    String repairman_id = "0";//维修人id
    String time;//维修时间

    String describe;//维修备注
    List<String> images;
    String stuff_id;
    String delivery_type;

    public String getStuff_id() {
        if (stuff_id == null) return "";
        else return stuff_id;
    }

    public void setStuff_id(String stuff_id) {
        this.stuff_id = stuff_id;
    }

    public String getDelivery_type() {
        if (delivery_type == null) return "";
        else return delivery_type;
    }

    public void setDelivery_type(String delivery_type) {
        this.delivery_type = delivery_type;
    }

    String user_id;

    public void repair(RetrofitListener<BaseResponse> bean) {
        FixController.repair(FixInfoBean.this, bean);
    }

    /**
     * coupon_id goes in the third position and an empty string in the fourth.
     */
    public void repairByCard(String coupon_id,RetrofitListener<BaseResponse> bean) {
        FixController.repair(FixInfoBean.this,coupon_id,"", bean);
    }

    /**
     * The reverse of repairByCard: an empty string in the third position and quick_id in the
     * fourth.
     */
    public void repairByQuick(String quick_id,RetrofitListener<BaseResponse> bean) {
        FixController.repair(FixInfoBean.this,"",quick_id, bean);
    }

    public void install(RetrofitListener<BaseResponse> bean) {
        FixController.install(FixInfoBean.this, bean);
    }

    /**
     * The order is plan, time, two-hour lead, description, then at least one image. Each failure
     * sets error and returns before the later checks run.
     */
    @Override
    public boolean check() {
        isError = true;
        if (TextUtils.isEmpty(getRepair_plan_id())) {
            error = "请选择維修方案";
            // When AppGlobals.isSkipCat is set, a missing plan returns true without running the
            // remaining checks. In this branch isError stays true either way.
            if (AppGlobals.isSkipCat) return true;
            else return false;
        }
        if (TextUtils.isEmpty(time)) {
            error = "请选择预约时间";
            isError = false;
            return isError;
        }
        // the appointment must lie more than two hours ahead
        long appoint = TimeUtils.string2Milliseconds(time, TimeUtils.YMD_ZH_SDF);
        // The lead is 2 × 60 × 60 × 1000 = 7,200,000 ms, and an appointment exactly two hours
        // ahead fails because the comparison is >=. Example: at 10:00, 12:00 is rejected and 12:01
        // passes.
        if (TimeUtils.getCurTimeMills() + 60 * 60 * 2 * 1000 >= appoint) {
            error = "预约时间已失效，请重新选择预约时间";
            isError = false;
            return false;
        }
        if (TextUtils.isEmpty(describe)) {
            error = "请填写故障描述";
            isError = false;
            return isError;
        }

        // getImages never returns null, so this size check is always safe to call.
        if (getImages().size() == 0) {
            error = "至少上传一张照片";
            isError = false;
            return isError;
        }
        // Reached only when every check passes, with isError still true from the first line.
        return isError;
    }

    public String getRepair_plan_id() {
        if (repair_plan_id == null) return "";
        else return repair_plan_id;
    }

    public void setRepair_plan_id(String repair_plan_id) {
        this.repair_plan_id = repair_plan_id;
    }

    public String getUser_id() {
        if (user_id == null) return "";
        else return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getRepair_cat_id() {
        if (repair_cat_id == null) return "";
        else return repair_cat_id;
    }

    public void setRepair_cat_id(String repair_cat_id) {
        this.repair_cat_id = repair_cat_id;
    }

    public String getUser_address_id() {
        if (user_address_id == null) return "";
        else return user_address_id;
    }

    public void setUser_address_id(String user_address_id) {
        this.user_address_id = user_address_id;
    }

    public String getRepair_address_id() {
        if (repair_address_id == null) return "";
        else return repair_address_id;
    }

    public void setRepair_address_id(String repair_address_id) {
        this.repair_address_id = repair_address_id;
    }

    public String getRepairman_id() {
        if (repairman_id == null) return "";
        else return repairman_id;
    }

    public void setRepairman_id(String repairman_id) {
        this.repairman_id = repairman_id;
    }

    public String getTime() {
        if (time == null) return "";
        else return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getDescribe() {
        if (describe == null) return "";
        else return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    /**
     * A null field yields a new empty list each call, so items added to that list are not kept on
     * the bean.
     */
    public List<String> getImages() {
        if (images == null) return new ArrayList<>();
        else return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }
}
