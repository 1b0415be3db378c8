/*
 * Wraps each server call the app makes in a static method that gathers the arguments, picks one of
 * three lazily built Retrofit services, and enqueues the call asynchronously. Most methods pass
 * their strings straight through. The upload methods instead build a multipart map of text parts
 * plus image files, and each file's part key carries its file name. Every request gets its
 * callback from getCallback, which turns Retrofit's outcomes into RetrofitListener calls; error
 * paths always receive a null body. A separate map of calls, keyed by tag and guarded by both the
 * class lock and its own lock, lets a caller cancel all requests filed under one tag.
 */
package com.lanroren.fixingman.io.api;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;
import com.lanroren.fixingman.AppGlobals;
import com.lanroren.fixingman.io.RetrofitHelper;
import com.lanroren.fixingman.io.RetrofitListener;
import com.lanroren.fixingman.model.bean.AddressBean;
import com.lanroren.fixingman.model.bean.CommentBean;
import com.lanroren.fixingman.model.bean.FixInfoBean;
import com.lanroren.fixingman.model.bean.LoginBean;
import com.lanroren.fixingman.model.response.BaseResponse;
import com.lanroren.fixingman.utils.LogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FixController {
    private static final String TAG = "FixController";

    /**
     * These base URLs are mutable public statics, but each one is read only once, when the holder
     * class that uses it is first touched. Changing one after that leaves the already built
     * service on the old address. Each pair is handed to RetrofitHelper.newRetrofit together.
     */
    public static String BASE_URL_PHP = "https://api.service.example/maintain/";
    public static String BASE_URL_IP = "https://203.0.113.1/maintain/";

    /**
     * The shop pair feeds only MobileApiSingleton. MallApiSingleton is built from the maintain
     * pair above instead.
     */
    public static String BASE_URL_SHOP_PHP = "https://api.service.example/maintainMall/";
    public static String BASE_URL_SHOP_IP = "https://203.0.113.2/maintain/";

    private String mpay_confirm_url = "https://api.service.example/maintain/client.php/V3/Order/confirmPay";


    /**
     * Holder-class idiom: sInstance is created the first time getFixApi reads it. JVM class
     * initialization guarantees it is built exactly once, even when several threads make their
     * first call at the same time.
     */
    private static class FixApiSingleton {
        private static FixApi sInstance = RetrofitHelper
                .newRetrofit(BASE_URL_PHP, BASE_URL_IP)
                .create(FixApi.class);
    }

    /**
     * The value returned is always the holder's single FixApi. Repair, address, user, message,
     * coupon, card and wallet calls all come through here.
     */
    private static FixApi getFixApi() {
        RetrofitHelper.newRetrofit(BASE_URL_PHP, BASE_URL_IP).create(FixApi.class);
        return FixApiSingleton.sInstance;
    }

    /**
     * A MallApi bound to the shop URL pair. Only getMobileApi reads it, and only the refund,
     * refundShipping, refundRecord, refundInfo and comment methods call that getter.
     */
    private static class MobileApiSingleton {
        private static MallApi sInstance = RetrofitHelper
                .newRetrofit(BASE_URL_SHOP_PHP, BASE_URL_SHOP_IP)
                .create(MallApi.class);
    }

    /**
     * Also a MallApi, but built on the maintain URL pair. So goods, cart and mall-order calls made
     * through getMallApi go to that base, not to the shop pair.
     */
    private static class MallApiSingleton {
        private static MallApi sInstance = RetrofitHelper
                .newRetrofit(FixController.BASE_URL_PHP, FixController.BASE_URL_IP)
                .create(MallApi.class);
    }

    private static MallApi getMallApi() {
        return MallApiSingleton.sInstance;
    }

    /**
     * Logs on every call, unlike the other two getters, then returns the shop-bound instance.
     */
    private static MallApi getMobileApi() {
        Log.d(TAG, "getMobileApi: ");
        return MobileApiSingleton.sInstance;
    }

    /**
     * AppGlobals.region_id is read at the moment of the call, so a region change made before login
     * is what gets sent. The fourth argument to the API is always an empty string.
     */
    public static void login(LoginBean bean, RetrofitListener<BaseResponse> listener) {
        Log.d(TAG, "login: " + AppGlobals.region_id);
        getFixApi()
                .login(bean.getPhoneNum(), bean.getNationCode(), bean.getCheckCode(), "", bean.getInvite_code(), AppGlobals.region_id)
                .enqueue(getCallback(listener));
    }

    /**
     * Adapts Retrofit's Callback to RetrofitListener. A new anonymous callback is made per request
     * and holds only the listener. Retrofit invokes it after the call finishes, and exactly one of
     * onSuccess or onError is called, except in the 40001 case handled below.
     */
    private static Callback<BaseResponse> getCallback(RetrofitListener<BaseResponse> listener) {
        return new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                // A 2xx status passes the parsed body to onSuccess. Retrofit can give null here
                // when the response has no content, so listeners should allow for that.
                if (response.isSuccessful()) {
                    listener.onSuccess(response.body());
                } else {
                    // For any other status, Retrofit's body() is null for unsuccessful responses,
                    // so onError gets a null body and the status as text; a 404 arrives as "404".
                    // The error body is never read. A status of exactly 40001 returns early, and
                    // the listener hears nothing for that request.
                    if (response.code() == 40001) {
                        return;
                    }
                    listener.onError(response.body(), "" + response.code());
                }
            }

            // Reached on network errors or when the response can't be converted. There is no HTTP
            // status here.
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                t.printStackTrace();
                // The message is concatenated onto an empty string, so a Throwable without a
                // message reaches the listener as the text "null", again with a null body.
                listener.onError(null, "" + t.getMessage());
            }
        };
    }

    /**
     * Only the phone number and nation code leave the bean. Its other fields are ignored.
     */
    public static void getVerificationCode(LoginBean bean, RetrofitListener<BaseResponse> listener) {
        Log.d(TAG, "getVerificationCode: ");
        getFixApi().getVerificationCode(bean.getPhoneNum(), bean.getNationCode()).enqueue(getCallback(listener));
    }

    /**
     * Sends just the bean's getType and getAuth_user_id values.
     */
    public static void checkBinding(LoginBean bean, RetrofitListener<BaseResponse> listener) {
        Log.d(TAG, "checkBinding: ");
        getFixApi().checkBinding(bean.getType(), bean.getAuth_user_id()).enqueue(getCallback(listener));
    }

    /**
     * Like login, this reads AppGlobals.region_id at call time and sends it after the bean's type,
     * phone, nation code, check code and user info.
     */
    public static void mobileBinding(LoginBean bean, RetrofitListener<BaseResponse> listener) {
        Log.d(TAG, "mobileBinding: ");
        getFixApi().mobileBinding(bean.getType(), bean.getPhoneNum(), bean.getNationCode(), bean.getCheckCode(), bean.getUser_info(),AppGlobals.region_id).enqueue(getCallback(listener));
    }

    /**
     * parent_id and page are passed as text exactly as given. No paging arithmetic happens here.
     */
    public static void getCategoryList(String parent_id, String page, RetrofitListener<BaseResponse> listener) {
        Log.d(TAG, "getCategoryList: ");
        getFixApi().getCategoryList(parent_id, page).enqueue(getCallback(listener));
    }

    /**
     * Takes only a user id; the install categories come entirely from the server's reply.
     */
    public static void getInstallCategoryList(String user_id, RetrofitListener<BaseResponse> listener) {
        Log.d(TAG, "getInstallCategoryList: ");
        getFixApi().getInstallCategoryList(user_id).enqueue(getCallback(listener));
    }

    public static void getOrderRepairmanInfo(String user_id, String repairman_id, RetrofitListener<BaseResponse> listener) {
        Log.d(TAG, "getOrderRepairmanInfo: ");
        getFixApi().getOrderRepairmanInfo(user_id, repairman_id).enqueue(getCallback(listener));
    }

    public static void getOptions(String cat_id, RetrofitListener<BaseResponse> listener) {
        Log.d(TAG, "getOptions: ");
        getFixApi().getOptions(cat_id).enqueue(getCallback(listener));
    }

    /**
     * Plain passthrough; the listener sees the default address in BaseResponse or a null body on
     * error.
     */
    public static void getDefaultAddress(String user_id, RetrofitListener<BaseResponse> listener) {
        Log.d(TAG, "getDefaultAddress: ");
        getFixApi().getDefaultAddress(user_id).enqueue(getCallback(listener));
    }

    /**
     * Shortcut for the full repair with both extras empty. The service id is then left out of the
     * request, while group_id is still sent as an empty text part.
     */
    public static void repair(FixInfoBean bean, RetrofitListener<BaseResponse> listener) {
        Log.d(TAG, "repair: ");
        repair(bean, "", "", listener);

    }

    /**
     * Builds a multipart map and enqueues it through FixApi.repair. Six text parts come from the
     * bean. RequestBody.create(MediaType, String) reads the string's bytes, so each of those
     * getters must return non-null or this method throws before anything is sent.
     */
    public static void repair(FixInfoBean bean, String service_type_id, String order_group_id, RetrofitListener<BaseResponse> listener) {
        Log.d(TAG, "repair: ");

        Map<String, RequestBody> params = new HashMap<>();

        params.put("user_id", RequestBody.create(MediaType.parse("text/plain"), bean.getUser_id()));
        params.put("repair_cat_id", RequestBody.create(MediaType.parse("text/plain"), bean.getRepair_cat_id()));
        params.put("user_address_id", RequestBody.create(MediaType.parse("text/plain"), bean.getUser_address_id()));
        params.put("repairman_id", RequestBody.create(MediaType.parse("text/plain"), bean.getRepairman_id()));
        params.put("time", RequestBody.create(MediaType.parse("text/plain"), bean.getTime()));
        params.put("describe", RequestBody.create(MediaType.parse("text/plain"), bean.getDescribe()));

        // TextUtils.isEmpty treats both null and "" as empty, so repair_service_id appears only
        // for a real value.
        if (!TextUtils.isEmpty(service_type_id))
            params.put("repair_service_id", RequestBody.create(MediaType.parse("text/plain"), service_type_id));

        // Logs the whole bean as JSON before any images are attached.
        LogUtils.d(TAG, new Gson().toJson(bean));

        // Each element of getImages is cast to String, so the list must hold file paths; any other
        // element type throws ClassCastException. Parts are numbered from 1: with a.jpg and b.jpg
        // the keys start with img1 and img2.
        for (int i = 0; i < bean.getImages().size(); i++) {
            File file = new File((String) bean.getImages().get(i));
            // The key closes the part name's quote early. Wrapped in a header of the form
            // name="<key>", it reads name="img1"; filename="a.jpg", so the server receives a named
            // file. The file itself is read only when OkHttp writes the body.
            params.put("img" + (i + 1) + "\"; filename=\"" + file.getName(), RequestBody.create(MediaType.parse("image/jpeg"), file));
        }

        // Added unconditionally, unlike repair_service_id. The two-argument overload passes ""
        // here, and a null order_group_id would throw in RequestBody.create.
        params.put("group_id", RequestBody.create(MediaType.parse("text/plain"), order_group_id));

        getFixApi().repair(params).enqueue(getCallback(listener));
    }

    /**
     * Sends the same six text parts as repair, but no service id or group id.
     */
    public static void install(FixInfoBean bean, RetrofitListener<BaseResponse> listener) {
        Log.d(TAG, "install: ");
        Map<String, RequestBody> params = new HashMap<>();

        params.put("user_id", RequestBody.create(MediaType.parse("text/plain"), bean.getUser_id()));
        params.put("repair_cat_id", RequestBody.create(MediaType.parse("text/plain"), bean.getRepair_cat_id()));
        params.put("user_address_id", RequestBody.create(MediaType.parse("text/plain"), bean.getUser_address_id()));
        params.put("repairman_id", RequestBody.create(MediaType.parse("text/plain"), bean.getRepairman_id()));
        params.put("time", RequestBody.create(MediaType.parse("text/plain"), bean.getTime()));
        params.put("describe", RequestBody.create(MediaType.parse("text/plain"), bean.getDescribe()));

        LogUtils.d(TAG, new Gson().toJson(bean));

        for (int i = 0; i < bean.getImages().size(); i++) {

            File file = new File((String) bean.getImages().get(i));
            // Numbering starts at zero here, so the first image goes under img0, then img1, and so
            // on. repair and upload start at img1.
            params.put("img" + i + "\"; filename=\"" + file.getName(), RequestBody.create(MediaType.parse("image/jpeg"), file));

        }
        getFixApi().install(params).enqueue(getCallback(listener));
    }

    public static void getOrderInfo(String user_id, String order_id, RetrofitListener<BaseResponse> listener) {
        Log.d(TAG, "getOrderInfo: ");
        getFixApi().getOrderInfo(user_id, order_id).enqueue(getCallback(listener));
    }

    /**
     * status, page and num are forwarded as strings; neither range nor format is checked before
     * sending.
     */
    public static void getOrderList(String user_id, String status, String page, String num, RetrofitListener<BaseResponse> listener) {
        Log.d(TAG, "getOrderList: ");
        getFixApi().getOrderList(user_id, status, page, num).enqueue(getCallback(listener));
    }

    /**
     * Rates two people in one request. Each CommentBean contributes its repairman id, star and
     * content in that order, bean1 before bean2. Both beans must be non-null, since their getters
     * are called directly.
     */
    public static void repairmanAppraise(String user_id, String order_id, CommentBean bean1, CommentBean bean2, RetrofitListener<BaseResponse> listener) {
        Log.d(TAG, "repairmanAppraise: ");
        getFixApi().repairmanAppraise(user_id, order_id, bean1.getRepairman_id(), bean1.getStar(), bean1.getContent(), bean2.getRepairman_id(), bean2.getStar(), bean2.getContent()).enqueue(getCallback(listener));
    }

    public static void getRepairPlan(String catid, RetrofitListener<BaseResponse> listener) {
        Log.d(TAG, "getRepairPlan: ");
        getFixApi().getRepairPlan(catid).enqueue(getCallback(listener));
    }

    /**
     * The region, address and category ids together narrow the list the server returns; any of
     * them may be passed as received.
     */
    public static void getRepairmanList(String region_id, String user_address_id, String cat_id, RetrofitListener<BaseResponse> listener) {
        Log.d(TAG, "getRepairmanList: ");
        getFixApi().getRepairmanList(region_id, user_address_id, cat_id).enqueue(getCallback(listener));
    }

    public static void getServiceFee(String region_id, RetrofitListener<BaseResponse> listener) {
        Log.d(TAG, "getServiceFee: ");
        getFixApi().getServiceFee(region_id).enqueue(getCallback(listener));
    }

    /**
     * The address fields are sent positionally. Every argument is a String, so this order must
     * match FixApi.addressAdd's parameter order; a swap would still compile.
     */
    public static void addressAdd(AddressBean bean, RetrofitListener<BaseResponse> listener) {
        Log.d(TAG, "addressAdd: ");
        getFixApi().addressAdd(bean.getUser_id(), bean.getUser_name(), bean.getMobile(), bean.getNation_code(), bean.getSign_building(), bean.getAddress(), bean.getRemark(), bean.getLongitude(), bean.getLatitude(), bean.getProvince(), bean.getCity(), bean.getDistrict()).enqueue(getCallback(listener));
    }

    public static void addressList(String user_id, String region_id, String page, RetrofitListener<BaseResponse> listener) {
        Log.d(TAG, "addressList: ");
        getFixApi().addressList(user_id, region_id, page).enqueue(getCallback(listener));
    }

    public static void addressInfo(String user_id, String user_address_id, RetrofitListener<BaseResponse> listener) {
        Log.d(TAG, "addressInfo: ");
        getFixApi().addressInfo(user_id, user_address_id).enqueue(getCallback(listener));
    }

    /**
     * Same as addressAdd, with the address id inserted second. The same positional ordering rule
     * applies.
     */
    public static void addressEdit(AddressBean bean, RetrofitListener<BaseResponse> listener) {
        Log.d(TAG, "addressEdit: ");
        getFixApi().addressEdit(bean.getUser_id(), bean.getAddress_id(), bean.getUser_name(), bean.getMobile(), bean.getNation_code(), bean.getSign_building(), bean.getAddress(), bean.getRemark(), bean.getLongitude(), bean.getLatitude(), bean.getProvince(), bean.getCity(), bean.getDistrict()).enqueue(getCallback(listener));
    }

    public static void addressDel(String user_id, String user_address_id, RetrofitListener<BaseResponse> listener) {
        Log.d(TAG, "addressDel: ");
        getFixApi().addressDel(user_id, user_address_id).enqueue(getCallback(listener));
    }

    public static void remind(String user_id, String order_id, RetrofitListener<BaseResponse> listener) {
        Log.d(TAG, "remind: ");
        getFixApi().remind(user_id, order_id).enqueue(getCallback(listener));
    }

    public static void setDefaultAddress(String user_id, String user_address_id, RetrofitListener<BaseResponse> listener) {
        Log.d(TAG, "setDefaultAddress: ");
        getFixApi().setDefaultAddress(user_id, user_address_id).enqueue(getCallback(listener));
    }

    /**
     * Calls MallApi's getAdList with an id. getIndexAdList further down calls FixApi's getAdList
     * with a region id instead.
     */
    public static void getAdList(String id, RetrofitListener<BaseResponse> listener) {
        Log.d(TAG, "getAdList: ");
        getMallApi().getAdList(id).enqueue(getCallback(listener));
    }

    /**
     * Goes through FixApi. The mall's pay details are fetched separately by obtainPayInfo through
     * MallApi.
     */
    public static void confirmPay(String user_id, String order_id, String pay_code, String order_sn, RetrofitListener<BaseResponse> listener) {
        Log.d(TAG, "confirmPay: ");
        getFixApi().confirmPay(user_id, order_id, pay_code, order_sn).enqueue(getCallback(listener));
    }

    public static void getHotGoodsList(String user_id, String location_id, String r_recommend, String page, String num, RetrofitListener<BaseResponse> listener) {
        Log.d(TAG, "getHotGoodsList: ");
        getMallApi().getHotGoodsList(user_id, location_id, r_recommend, page, num).enqueue(getCallback(listener));
    }

    /**
     * Like the other mall listing calls, page and num go out as strings unchanged; empty values
     * are not filtered here.
     */
    public static void getGoodsList(String user_id, String location_id, String cat_id, String store_id, String page, String num, RetrofitListener<BaseResponse> listener) {
        Log.d(TAG, "getGoodsList: ");
        getMallApi().getGoodsList(user_id, location_id, cat_id, store_id, page, num).enqueue(getCallback(listener));
    }

    public static void homeGetGoodsList(String user_id, String location_id, String page, RetrofitListener<BaseResponse> listener) {
        Log.d(TAG, "homeGetGoodsList: ");
        // The wrapper name differs from the API method it calls, homeGetGoodList without the
        // trailing s.
        getMallApi().homeGetGoodList(user_id, location_id, page).enqueue(getCallback(listener));
    }

    public static void getMallCategoryList(String parent_id, String page, RetrofitListener<BaseResponse> listener) {
        Log.d(TAG, "getMallCategoryList: ");
        getMallApi().getMallCategoryList(parent_id, page).enqueue(getCallback(listener));
    }

    public static void getGoodsInfo(String user_id, String goods_id, String location_id, String buy_type, String store_id, RetrofitListener<BaseResponse> listener) {
        Log.d(TAG, "getGoodsInfo: ");
        getMallApi().getGoodsInfo(user_id, goods_id, location_id, buy_type, store_id).enqueue(getCallback(listener));
    }

    public static void getCartGoodsList(String user_id, String location_id, RetrofitListener<BaseResponse> listener) {
        Log.d(TAG, "getCartGoodsList: ");
        getMallApi().getCartGoodsList(user_id, location_id).enqueue(getCallback(listener));
    }

    /**
     * goods_num is sent as the caller's text. No quantity check is done on this side.
     */
    public static void addToCart(String user_id, String goods_id, String goods_num, RetrofitListener<BaseResponse> listener) {
        Log.d(TAG, "addToCart: ");
        getMallApi().addToCart(user_id, goods_id, goods_num).enqueue(getCallback(listener));
    }

    public static void updateCartGoodsNum(String user_id, String cart_id, String num, RetrofitListener<BaseResponse> listener) {
        Log.d(TAG, "updateCartGoodsNum: ");
        getMallApi().updateCartGoodsNum(user_id, cart_id, num).enqueue(getCallback(listener));
    }

    public static void confirmOrder(String user_id, String cart_id, RetrofitListener<BaseResponse> listener) {
        Log.d(TAG, "confirmOrder: ");
        getMallApi().confirmOrder(user_id, cart_id).enqueue(getCallback(listener));
    }

    /**
     * This four-string overload goes to MallApi. The three-string submitOrder that takes an action
     * name goes to FixApi, so the argument count picks the backend.
     */
    public static void submitOrder(String user_id, String user_address_id, String cart_id, String user_note, RetrofitListener<BaseResponse> listener) {
        Log.d(TAG, "submitOrder: ");
        getMallApi().submitOrder(user_id, user_address_id, cart_id, user_note).enqueue(getCallback(listener));
    }

    public static void remindShipping(String user_id, String order_id, RetrofitListener<BaseResponse> listener) {
        Log.d(TAG, "remindShipping: ");
        getMallApi().remindShipping(user_id, order_id).enqueue(getCallback(listener));
    }

    public static void cancelMallOrder(String user_id, String order_id, RetrofitListener<BaseResponse> listener) {
        Log.d(TAG, "cancelMallOrder: ");
        getMallApi().cancelMallOrder(user_id, order_id).enqueue(getCallback(listener));
    }

    public static void affirmReceived(String user_id, String order_id, RetrofitListener<BaseResponse> listener) {
        Log.d(TAG, "affirmReceived: ");
        getMallApi().affirmReceived(user_id, order_id).enqueue(getCallback(listener));
    }

    public static void deleteOrder(String user_id, String order_id, RetrofitListener<BaseResponse> listener) {
        Log.d(TAG, "deleteOrder: ");
        getMallApi().deleteOrder(user_id, order_id).enqueue(getCallback(listener));
    }

    public static void getMallOrderInfo(String user_id, String order_id, RetrofitListener<BaseResponse> listener) {
        Log.d(TAG, "getMallOrderInfo: ");
        getMallApi().getMallOrderInfo(user_id, order_id).enqueue(getCallback(listener));
    }

    public static void getShippingInfo(String user_id, String order_id, RetrofitListener<BaseResponse> listener) {
        Log.d(TAG, "getShippingInfo: ");
        getMallApi().getShippingInfo(user_id, order_id).enqueue(getCallback(listener));
    }

    public static void getMallOrderList(String user_id, String status, String page, String num, RetrofitListener<BaseResponse> listener) {
        Log.d(TAG, "getMallOrderList: ");
        getMallApi().getMallOrderList(user_id, status, page, num).enqueue(getCallback(listener));
    }

    /**
     * Both coupon lists go through FixApi, not MallApi, including the one keyed by cart_id below.
     */
    public static void getUserCouponList(String user_id, String status, String page, String num, RetrofitListener<BaseResponse> listener) {
        Log.d(TAG, "getUserCouponList: ");
        getFixApi().getUserCouponList(user_id, status, page, num).enqueue(getCallback(listener));
    }

    public static void getUsableCouponList(String user_id, String cart_id, String page, String num, RetrofitListener<BaseResponse> listener) {
        Log.d(TAG, "getUsableCouponList: ");
        getFixApi().getUsableCouponList(user_id, cart_id, page, num).enqueue(getCallback(listener));
    }

    public static void getGoodsCommentList(String user_id, String goods_id, String page, RetrofitListener<BaseResponse> listener) {
        Log.d(TAG, "getGoodsCommentList: ");
        getMallApi().getGoodsCommentList(user_id, goods_id, page).enqueue(getCallback(listener));
    }

    public static void getCollectionGoodsList(String user_id, String location_id, String page, RetrofitListener<BaseResponse> listener) {
        Log.d(TAG, "getCollectionGoodsList: ");
        getMallApi().getCollectionGoodsList(user_id, location_id, page).enqueue(getCallback(listener));
    }

    public static void getCartGoodsNum(String user_id, String location_id, RetrofitListener<BaseResponse> listener) {
        Log.d(TAG, "getCartGoodsNum: ");
        getMallApi().getCartGoodsNum(user_id, location_id).enqueue(getCallback(listener));
    }

    public static void goodsSearch(String user_id, String location_id, String keyword, String store_id, String page, String num, RetrofitListener<BaseResponse> listener) {
        Log.d(TAG, "goodsSearch: ");
        getMallApi().goodsSearch(user_id, location_id, keyword, store_id, page, num).enqueue(getCallback(listener));
    }

    public static void storeGoodsList(String user_id, String store_id, String num, RetrofitListener<BaseResponse> listener) {
        Log.d(TAG, "storeGoodsList: ");
        getMallApi().storeGoodsList(user_id, store_id, num).enqueue(getCallback(listener));
    }

    public static void storeGoodsSearch(String user_id, String store_id, String keyword, String page, RetrofitListener<BaseResponse> listener) {
        Log.d(TAG, "storeGoodsSearch: ");
        getMallApi().storeGoodsSearch(user_id, store_id, keyword, page).enqueue(getCallback(listener));
    }

    public static void getOtherGoodsList(String user_id, String store_id, String page, RetrofitListener<BaseResponse> listener) {
        Log.d(TAG, "getOtherGoodsList: ");
        getMallApi().getOtherGoodsList(user_id, store_id, page).enqueue(getCallback(listener));
    }

    public static void updatePayStatus(String user_id, String order_id, String pay_status, RetrofitListener<BaseResponse> listener) {
        Log.d(TAG, "updatePayStatus: ");
        getMallApi().updatePayStatus(user_id, order_id, pay_status).enqueue(getCallback(listener));
    }

    /**
     * The first argument is fixed to the literal "refundRecord". The action is chosen by this
     * method, not by the caller.
     */
    public static void refundRecord(String user_id, String page, RetrofitListener<BaseResponse> listener) {
        Log.d(TAG, "refundRecord: ");
        getMobileApi().refundRecord("refundRecord", user_id, page).enqueue(getCallback(listener));
    }

    /**
     * Multipart like refund, but text fields are renamed on the way: user_id goes out as
     * shop_user_id, and invoice_no as invoice. Unlike most methods here, it writes no log line.
     */
    public static void refundShipping(String user_id, String back_id, String shipping_name, String invoice_no, String message, ArrayList<String> imgs, RetrofitListener<BaseResponse> listener) {
        Map<String, RequestBody> params = new HashMap<>();
        params.put("action", RequestBody.create(MediaType.parse("text/plain"), "refundShipping"));
        params.put("shop_user_id", RequestBody.create(MediaType.parse("text/plain"), user_id));
        params.put("back_id", RequestBody.create(MediaType.parse("text/plain"), back_id));
        params.put("shipping_name", RequestBody.create(MediaType.parse("text/plain"), shipping_name));
        params.put("invoice", RequestBody.create(MediaType.parse("text/plain"), invoice_no));
        params.put("message", RequestBody.create(MediaType.parse("text/plain"), message));
        for (int i = 0; i < imgs.size(); i++) {
            File file = new File(imgs.get(i));
            // Images are keyed image_1, image_2 and so on, each with the same filename clause used
            // in repair.
            params.put("image_" + (i + 1) + "\"; filename=\"" + file.getName(), RequestBody.create(MediaType.parse("image/jpeg"), file));
        }
        getMobileApi().refundShipping(params).enqueue(getCallback(listener));
    }

    /**
     * Like refundRecord, the action string is fixed here, so callers supply only the ids.
     */
    public static void refundInfo(String user_id, String back_id, RetrofitListener<BaseResponse> listener) {
        Log.d(TAG, "refundInfo: ");
        getMobileApi().refundInfo("refundInfo", user_id, back_id).enqueue(getCallback(listener));
    }

    /**
     * images maps a group index to that group's picked media. Text parts come first, then every
     * file from every group.
     */
    public static void comment(String shop_user_id, String comment_list, String server, String shipping, String is_hide, HashMap<Integer, List<LocalMedia>> images, RetrofitListener<BaseResponse> listener) {
        Log.d(TAG, "comment: ");
        Map<String, RequestBody> params = new HashMap<>();
        params.put("action", RequestBody.create(MediaType.parse("text/plain"), "comment"));
        params.put("shop_user_id", RequestBody.create(MediaType.parse("text/plain"), shop_user_id));
        params.put("comment_list", RequestBody.create(MediaType.parse("text/plain"), comment_list));
        params.put("server", RequestBody.create(MediaType.parse("text/plain"), server));
        params.put("shipping", RequestBody.create(MediaType.parse("text/plain"), shipping));
        params.put("is_hide", RequestBody.create(MediaType.parse("text/plain"), is_hide));
        // Each key starts with its group index, so the keys are unique across groups. HashMap
        // iteration order therefore only changes the order in which parts are added, not which
        // parts are sent.
        for (Map.Entry<Integer, List<LocalMedia>> entry : images.entrySet()) {
            int groupIndex = entry.getKey();
            List<LocalMedia> list = entry.getValue();
            for (int i = 0; i < list.size(); i++) {
                LocalMedia media = list.get(i);
                File file = new File(media.getPath());
                // The first picture of group 2 becomes 2_0 and the second 2_1, each followed by
                // the filename clause. media.getPath() must name a file that can be read when the
                // body is written.
                params.put(groupIndex + "_" + i + "\"; filename=\"" + file.getName(), RequestBody.create(MediaType.parse("image/jpeg"), file));
            }
        }
        getMobileApi().comment(params).enqueue(getCallback(listener));
    }

    public static void updateGoodsCollectionStatus(String user_id, String goods_id, String type, RetrofitListener<BaseResponse> listener) {
        Log.d(TAG, "updateGoodsCollectionStatus: ");
        getMallApi().updateGoodsCollectionStatus(user_id, goods_id, type).enqueue(getCallback(listener));
    }

    /**
     * Sends five text parts, the fixed action "refund" among them, followed by the images.
     */
    public static void refund(String shop_user_id, String rec_id, String reason, String type, List<String> imgs, RetrofitListener<BaseResponse> listener) {
        Log.d(TAG, "refund: ");
        Map<String, RequestBody> params = new HashMap<>();

        params.put("action", RequestBody.create(MediaType.parse("text/plain"), "refund"));
        params.put("shop_user_id", RequestBody.create(MediaType.parse("text/plain"), shop_user_id));
        params.put("rec_id", RequestBody.create(MediaType.parse("text/plain"), rec_id));
        params.put("reason", RequestBody.create(MediaType.parse("text/plain"), reason));
        params.put("type", RequestBody.create(MediaType.parse("text/plain"), type));

        // Both logs run before the image loop, so the params dump shows only the five text parts.
        LogUtils.d(TAG, new Gson().toJson(imgs));
        LogUtils.d(TAG, new Gson().toJson(params));

        for (int i = 0; i < imgs.size(); i++) {
            File file = new File(imgs.get(i));
            // Images are numbered from 1 under the refund_ prefix, for example refund_1 and
            // refund_2 for two paths.
            params.put("refund_" + (i + 1) + "\"; filename=\"" + file.getName(), RequestBody.create(MediaType.parse("image/jpeg"), file));
        }

        getMobileApi().refund(params).enqueue(getCallback(listener));
    }

    public static void getMessageList(String user_id, String type, String page, RetrofitListener<BaseResponse> listener) {
        Log.d(TAG, "getMessageList: ");
        getFixApi().getMessageList(user_id, type, page).enqueue(getCallback(listener));
    }

    public static void getMessageInfo(String user_id, String article_id, RetrofitListener<BaseResponse> listener) {
        Log.d(TAG, "getMessageInfo: ");
        getFixApi().getMessageInfo(user_id, article_id).enqueue(getCallback(listener));
    }

    public static void delMessage(String user_id, String article_id, RetrofitListener<BaseResponse> listener) {
        Log.d(TAG, "delMessage: ");
        getFixApi().delMessage(user_id, article_id).enqueue(getCallback(listener));
    }

    public static void getUserInfo(String user_id, RetrofitListener<BaseResponse> listener) {
        Log.d(TAG, "getUserInfo: ");
        getFixApi().getUserInfo(user_id).enqueue(getCallback(listener));
    }

    /**
     * Sends user_id and user_name as text parts. The picture is optional.
     */
    public static void editUserInfo(String user_id, String user_name, String imgPath, RetrofitListener<BaseResponse> listener) {
        Log.d(TAG, "editUserInfo: ");

        Map<String, RequestBody> params = new HashMap<>();

        params.put("user_id", RequestBody.create(MediaType.parse("text/plain"), user_id));
        params.put("user_name", RequestBody.create(MediaType.parse("text/plain"), user_name));

        // A null or empty imgPath sends only the two text fields. Otherwise exactly one file part
        // goes under the name img.
        if (!TextUtils.isEmpty(imgPath)) {
            File file = new File(imgPath);
            params.put("img\"; filename=\"" + file.getName(), RequestBody.create(MediaType.parse("image/jpeg"), file));
        }

        getFixApi().editUserInfo(params).enqueue(getCallback(listener));
    }

    public static void stuffList(String user_id, String region_id, String page, RetrofitListener<BaseResponse> listener) {
        Log.d(TAG, "stuffList: ");
        getFixApi().stuffList(user_id, region_id, page).enqueue(getCallback(listener));
    }

    /**
     * avatar travels as a plain string argument, not a file part, so the value the server expects
     * must already be text.
     */
    public static void stuffAdd(String user_id, String name, String mobile, String identity_num, String address, String avatar, RetrofitListener<BaseResponse> listener) {
        Log.d(TAG, "stuffAdd: ");
        getFixApi().stuffAdd(user_id, name, mobile, identity_num, address, avatar).enqueue(getCallback(listener));
    }

    /**
     * Sends only image parts, with no user id. An empty list still enqueues a request with an
     * empty map.
     */
    public static void upload(List<String> imgs, RetrofitListener<BaseResponse> listener) {
        Log.d(TAG, "upload: ");
        Map<String, RequestBody> params = new HashMap<>();

        for (int i = 0; i < imgs.size(); i++) {
            File file = new File(imgs.get(i));
            // Keys run img1 upward, as in repair. A missing file is discovered only when OkHttp
            // writes the body, so it reaches the listener through onFailure rather than as an
            // exception here.
            params.put("img" + (i + 1) + "\"; filename=\"" + file.getName(), RequestBody.create(MediaType.parse("image/jpeg"), file));
        }
        getFixApi().upload(params).enqueue(getCallback(listener));
    }

    public static void stuffInfo(String user_id, String repairman_id, RetrofitListener<BaseResponse> listener) {
        Log.d(TAG, "stuffInfo: ");
        getFixApi().stuffInfo(user_id, repairman_id).enqueue(getCallback(listener));
    }

    public static void stuffEdit(String user_id, String repairman_id, String name, String mobile, String identity_num, String address, RetrofitListener<BaseResponse> listener) {
        Log.d(TAG, "stuffEdit: ");
        getFixApi().stuffEdit(user_id, repairman_id, name, mobile, identity_num, address).enqueue(getCallback(listener));
    }

    public static void stuffDel(String user_id, String repairman_id, RetrofitListener<BaseResponse> listener) {
        Log.d(TAG, "stuffDel: ");
        getFixApi().stuffDel(user_id, repairman_id).enqueue(getCallback(listener));
    }

    /**
     * Region-based ads from FixApi, unlike getAdList above, which uses MallApi.
     */
    public static void getIndexAdList(String region_id, RetrofitListener<BaseResponse> listener) {
        Log.d(TAG, "getIndexAdList: ");
        getFixApi().getAdList(region_id).enqueue(getCallback(listener));
    }

    public static void getCityList(RetrofitListener<BaseResponse> listener) {
        Log.d(TAG, "getCityList: ");
        getFixApi().getCityList().enqueue(getCallback(listener));
    }

    public static void hasUnreadMsg(String user_id, RetrofitListener<BaseResponse> listener) {
        Log.d(TAG, "hasUnreadMsg: ");
        getFixApi().hasUnreadMsg(user_id).enqueue(getCallback(listener));
    }

    /**
     * Searches within one region. The keyword is sent as typed, including when it is empty.
     */
    public static void catSearch(String region_id, String keyword, RetrofitListener<BaseResponse> listener) {
        Log.d(TAG, "catSearch: ");
        getFixApi().catSearch(region_id, keyword).enqueue(getCallback(listener));
    }

    public static void getCatList(String page, RetrofitListener<BaseResponse> listener) {
        Log.d(TAG, "getCatList: ");
        getFixApi().getCatList(page).enqueue(getCallback(listener));
    }

    /**
     * A null reason selects FixApi's two-argument cancelOrder. Any other value, even an empty
     * string, uses the three-argument version and sends the reason.
     */
    public static void cancelOrder(String actionName, String order_id, String reason, RetrofitListener<BaseResponse> listener) {
        Log.d(TAG, "cancelOrder: ");
        if (reason == null) {
            getFixApi().cancelOrder(actionName, order_id).enqueue(getCallback(listener));
        } else {
            getFixApi().cancelOrder(actionName, order_id, reason).enqueue(getCallback(listener));
        }
    }

    public static void stuffRepairRecord(String user_id, String repairman_id, String page, String num, RetrofitListener<BaseResponse> listener) {
        Log.d(TAG, "stuffRepairRecord: ");
        getFixApi().stuffRepairRecord(user_id, repairman_id, page, num).enqueue(getCallback(listener));
    }

    /**
     * From here on, several methods take the action name from the caller and pass it as FixApi's
     * first argument.
     */
    public static void getCardList(String actionName, String user_id, String page, RetrofitListener<BaseResponse> listener) {
        Log.d(TAG, "getCardList: ");
        getFixApi().getCardList(actionName, user_id, page).enqueue(getCallback(listener));
    }

    public static void getCardServiceList(String actionName, String community_id, RetrofitListener<BaseResponse> listener) {
        Log.d(TAG, "getCardServiceList: ");
        getFixApi().getCardServiceList(actionName, community_id).enqueue(getCallback(listener));
    }

    public static void getMyCardInfo(String actionName, String user_card_id, RetrofitListener<BaseResponse> listener) {
        Log.d(TAG, "getMyCardInfo: ");
        getFixApi().getMyCardInfo(actionName, user_card_id).enqueue(getCallback(listener));
    }

    public static void getMyCardList(String actionName, String user_id, String type, String page, RetrofitListener<BaseResponse> listener) {
        Log.d(TAG, "getMyCardList: ");
        getFixApi().getMyCardList(actionName, user_id, type, page).enqueue(getCallback(listener));
    }

    /**
     * This overload goes to FixApi, while the four-string submitOrder above goes to MallApi.
     */
    public static void submitOrder(String actionName, String service_id, String user_id, RetrofitListener<BaseResponse> listener) {
        Log.d(TAG, "submitOrder: ");
        getFixApi().submitOrder(actionName, service_id, user_id).enqueue(getCallback(listener));
    }

    /**
     * Fetches payment details from MallApi for an order and pay code. confirmPay then reports the
     * result through FixApi.
     */
    public static void obtainPayInfo(String user_id, String order_id, String pay_code, RetrofitListener<BaseResponse> listener) {
        Log.d(TAG, "obtainPayInfo: ");
        getMallApi().obtainPayInfo(user_id, order_id, pay_code).enqueue(getCallback(listener));
    }

    public static void confirmAcceptance(String user_id, String order_id, RetrofitListener<BaseResponse> listener) {
        Log.d(TAG, "confirmAcceptance: ");
        getFixApi().confirmAcceptance(user_id, order_id).enqueue(getCallback(listener));
    }

    /**
     * Cancels every tracked call whose key starts with tag.toString(). With tag "Main" and call
     * ids "1" and "2", both Main1 and Main2 are cancelled. A null tag returns at once, matching
     * putCall, which never stores calls under a null tag.
     */
    public static synchronized void cancel(Object tag) {
        if (tag == null) return;
        List<String> removeList = new ArrayList<>();
        // The class-level lock from synchronized and this lock on CALL_MAP both guard the map.
        // removeCall is also static synchronized, and Java monitors are reentrant, so calling it
        // while the class lock is held does not block.
        synchronized (CALL_MAP) {
            for (String key : CALL_MAP.keySet()) {
                if (key.startsWith(tag.toString())) {
                    CALL_MAP.get(key).cancel();//取消网络请求
                    removeList.add(key);
                }
            }
        }
        // Matching keys are collected first and removed only after the scan. Removing from
        // CALL_MAP while iterating its key set would throw ConcurrentModificationException.
        for (String key : removeList)
            removeCall(key);//从队列中删除
    }

    /**
     * Maps tag.toString() followed by the call id to the call. Tag "Home" with id "7" gives the
     * key "Home7". A static field may be used by methods written above its declaration.
     */
    static Map<String, Call> CALL_MAP = new HashMap<>();//请求队列

    /**
     * Storing the same tag and id twice replaces the earlier call, and only the newer one can then
     * be cancelled.
     */
    private static synchronized void putCall(Object tag, String callId, Call call) {
        if (tag == null) return;
        synchronized (CALL_MAP) {
            CALL_MAP.put(tag.toString() + callId, call);
        }
    }

    /**
     * Removes the first key that contains callId as a substring. If no key contains it, callId
     * itself is passed to remove, which changes nothing when it is absent.
     */
    private static synchronized void removeCall(String callId) {
        synchronized (CALL_MAP) {
            for (String key : CALL_MAP.keySet()) {
                if (key.contains(callId)) {
                    // The break stops at the first match, so a later key containing the same text
                    // is not chosen instead.
                    callId = key;
                    break;
                }
            }
            CALL_MAP.remove(callId);//移除请求
        }
    }

    public static void getServicesPhone(RetrofitListener<BaseResponse> listener) {
        Log.d(TAG, "getServicesPhone: ");
        getFixApi().getServicesPhone().enqueue(getCallback(listener));
    }

    public static void confirmArrive(String user_id, String order_id, RetrofitListener<BaseResponse> listener) {
        Log.d(TAG, "confirmArrive: ");
        getFixApi().confirmArrive(user_id, order_id).enqueue(getCallback(listener));
    }

    /**
     * type selects which version record the server returns; it is sent exactly as given.
     */
    public static void getVersion(String type, RetrofitListener<BaseResponse> listener) {
        Log.d(TAG, "getVersion: ");
        getFixApi().getVersion(type).enqueue(getCallback(listener));
    }

    public static void checkInviteCode(String invite_code, RetrofitListener<BaseResponse> listener) {
        Log.d(TAG, "checkInviteCode: ");
        getFixApi().checkInviteCode(invite_code).enqueue(getCallback(listener));
    }

    /**
     * total_fee is sent as the caller's string. No parsing, rounding or range check happens here.
     */
    public static void recharge(String user_id, String total_fee, String pay_code, RetrofitListener<BaseResponse> listener) {
        Log.d(TAG, "recharge: ");
        getFixApi().recharge(user_id, total_fee, pay_code).enqueue(getCallback(listener));
    }

    public static void getMyBeecoin(String user_id, RetrofitListener<BaseResponse> listener) {
        Log.d(TAG, "getMyBeecoin: ");
        getFixApi().getMyBeecoin(user_id).enqueue(getCallback(listener));
    }

    public static void getInviteCode(String user_id, RetrofitListener<BaseResponse> listener) {
        Log.d(TAG, "getInviteCode: ");
        getFixApi().getInviteCode(user_id).enqueue(getCallback(listener));
    }

    public static void wallet(String user_id, RetrofitListener<BaseResponse> listener) {
        Log.d(TAG, "wallet: ");
        getFixApi().wallet(user_id).enqueue(getCallback(listener));
    }

    public static void getBeecoinInfo(String user_id, String account_id, RetrofitListener<BaseResponse> listener) {
        Log.d(TAG, "getBeecoinInfo: ");
        getFixApi().getBeecoinInfo(user_id, account_id).enqueue(getCallback(listener));
    }

    /**
     * Like recharge, the amount and bank card id go out unchecked, as text.
     */
    public static void applyWithdraw(String user_id, String total_fee, String bank_card_id, RetrofitListener<BaseResponse> listener) {
        Log.d(TAG, "applyWithdraw: ");
        getFixApi().applyWithdraw(user_id, total_fee, bank_card_id).enqueue(getCallback(listener));
    }

    /**
     * is_add and page are forwarded as text to filter and page the list on the server.
     */
    public static void getBeecoinList(String user_id, String is_add, String page, RetrofitListener<BaseResponse> listener) {
        Log.d(TAG, "getBeecoinList: ");
        getFixApi().getBeecoinList(user_id, is_add, page).enqueue(getCallback(listener));
    }

    public static void getBeecoinDiscounts(RetrofitListener<BaseResponse> listener) {
        Log.d(TAG, "getBeecoinDiscounts: ");
        getFixApi().getBeecoinDiscounts().enqueue(getCallback(listener));
    }

    public static void getNotes(String user_id, String location_id, RetrofitListener<BaseResponse> listener) {
        Log.d(TAG, "getNotes: ");
        getFixApi().getNotes(user_id, location_id).enqueue(getCallback(listener));
    }

    public static void getIndexArticleList(String location_id, RetrofitListener<BaseResponse> listener) {
        Log.d(TAG, "getIndexArticleList: ");
        getFixApi().getIndexArticleList(location_id).enqueue(getCallback(listener));
    }

    public static void getArticleList(String user_id, String location_id, String page, String num, RetrofitListener<BaseResponse> listener) {
        Log.d(TAG, "getArticleList: ");
        getFixApi().getArticleList(user_id, location_id, page, num).enqueue(getCallback(listener));
    }

    /**
     * Each call fetches the regions under one parent_id.
     */
    public static void getRegionList(String parent_id, RetrofitListener<BaseResponse> listener) {
        Log.d(TAG, "getRegionList: ");
        getFixApi().getRegionList(parent_id).enqueue(getCallback(listener));
    }

}
