/*
 * Declares the Retrofit endpoints for the repair-service client app. They cover login and
 * verification codes, addresses, profile, wallet and bee-coin records, stuff items, coupons, home
 * content, repair and install orders, and value-added cards. Every method is a POST that returns
 * an unexecuted Call<BaseResponse>; no request is sent until the caller runs execute() or
 * enqueue() on it. Relative paths resolve against the base URL of the Retrofit instance that
 * builds this interface. Most paths sit under client.php/V3, while applyWithdraw uses
 * server.php/V2 and getMyCardInfo uses client.php/V2. The two cancelOrder overloads post to the
 * same path, and only the three-argument one adds reason_type.
 */
package com.lanroren.fixingman.io.api;

import com.lanroren.fixingman.model.response.BaseResponse;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

/**
 * 维修Api
 *
 */

public interface FixApi {

    /****************************
     * 常规
     ****************************/

    /**
     * 获取验证码
     */
    @FormUrlEncoded
    @POST("client.php/V3/User/getVerificationCode")
    Call<BaseResponse> getVerificationCode(@Field("mobile") String mobile,
                                           @Field("nationcode") String nationcode);

    /**
     * 检查邀请码
     */
    @FormUrlEncoded
    @POST("client.php/V3/User/checkInviteCode")
    Call<BaseResponse> checkInviteCode(@Field("invite_code") String invite_code);

    /**
     * 用户登录/注册
     */
    @FormUrlEncoded
    @POST("client.php/V3/User/login")
    Call<BaseResponse> login(@Field("mobile") String mobile,
                             @Field("nationcode") String nationcode,
                             @Field("code") String code,
                             @Field("scene") String scene,
                             @Field("invite_code") String invite_code,
                             @Field("region_id") String region_id);

    /**
     * 查询第三方账号是否绑定手机号
     */
    @FormUrlEncoded
    @POST("client.php/V3/User/checkBinding")
    Call<BaseResponse> checkBinding(@Field("type") String type,
                                    @Field("auth_user_id") String auth_user_id);

    /**
     * 第三方登录账号绑定手机号
     */
    @FormUrlEncoded
    @POST("client.php/V3/User/mobileBinding")
    Call<BaseResponse> mobileBinding(@Field("type") String type,
                                     @Field("mobile") String mobile,
                                     @Field("nationcode") String nationcode,
                                     @Field("code") String code,
                                     @Field("user_info") String user_info,
                                     @Field("region_id") String region_id);

    /**
     * 城市列表
     */
    @POST("client.php/V3/Index/getCityList")
    Call<BaseResponse> getCityList();

    /**
     * 上传
     */
    @Multipart
    @POST("client.php/V3/My/upload")
    Call<BaseResponse> upload(@PartMap Map<String, RequestBody> map);

    /**
     * 获取下级区域
     */
    @FormUrlEncoded
    @POST("client.php/V3/Address/getRegionList")
    Call<BaseResponse> getRegionList(@Field("region_id") String region_id);

    /**
     * Creates an address through a form-encoded POST. Each argument becomes a name=value pair in
     * declared order, and Retrofit leaves out a field whose value is null. All twelve parameters
     * are plain Strings, so the compiler cannot catch swapped arguments. Passing latitude where
     * longitude belongs, or city where province belongs, still compiles and sends wrong data.
     * Coordinates must already be formatted as text by the caller. The country code field is
     * spelled nation_code here, unlike nationcode in getVerificationCode and login.
     */
    @FormUrlEncoded
    @POST("client.php/V3/Address/addressAdd")
    Call<BaseResponse> addressAdd(@Field("user_id") String user_id,
                                  @Field("user_name") String user_name,
                                  @Field("mobile") String mobile,
                                  @Field("nation_code") String nation_code,
                                  @Field("sign_building") String sign_building,
                                  @Field("address") String address,
                                  @Field("remark") String remark,
                                  @Field("longitude") String longitude,
                                  @Field("latitude") String latitude,
                                  @Field("province") String province,
                                  @Field("city") String city,
                                  @Field("district") String district
    );

    /**
     * Sends the same fields as addressAdd, with address_id inserted as the second parameter to
     * name the address being changed. Because that insertion shifts every later argument by one,
     * copying an addressAdd call site without adding the id sends user_name as address_id and
     * moves each following value into the wrong field. This still compiles, since every parameter
     * is a String. Any field passed as null is left out of the form body rather than sent empty.
     */
    @FormUrlEncoded
    @POST("client.php/V3/Address/addressEdit")
    Call<BaseResponse> addressEdit(@Field("user_id") String user_id,
                                   @Field("address_id") String address_id,
                                   @Field("user_name") String user_name,
                                   @Field("mobile") String mobile,
                                   @Field("nation_code") String nation_code,
                                   @Field("sign_building") String sign_building,
                                   @Field("address") String address,
                                   @Field("remark") String remark,
                                   @Field("longitude") String longitude,
                                   @Field("latitude") String latitude,
                                   @Field("province") String province,
                                   @Field("city") String city,
                                   @Field("district") String district
    );

    /**
     * Requests a single address identified by both user_id and address_id, posted as form fields
     * in that order. The returned Call carries a BaseResponse, and the address data inside it is
     * read by whatever converter the building Retrofit instance uses. Like every Call here, it can
     * run only once. To retry after a failure, call clone() on it and run the copy.
     */
    @FormUrlEncoded
    @POST("client.php/V3/Address/addressInfo")
    Call<BaseResponse> addressInfo(@Field("user_id") String user_id,
                                   @Field("address_id") String address_id
    );

    /**
     * Deletes one address. It posts the same user_id and address_id pair as addressInfo, so the
     * body has the form user_id=...&address_id=.... Nothing is removed until the Call is executed
     * or enqueued. Creating the Call alone sends no request.
     */
    @FormUrlEncoded
    @POST("client.php/V3/Address/addressDel")
    Call<BaseResponse> addressDel(@Field("user_id") String user_id,
                                  @Field("address_id") String address_id
    );

    /**
     * Fetches one page of the user's addresses. The paging values travel as decimal strings, so
     * callers convert them first. For example, addressList("5", String.valueOf(2), "10") posts the
     * body user_id=5&page_num=2&page_count=10. The fields follow parameter order, and any null
     * value drops its field from the body entirely.
     */
    @FormUrlEncoded
    @POST("client.php/V3/Address/addressList")
    Call<BaseResponse> addressList(@Field("user_id") String user_id,
                                   @Field("page_num") String page_num,
                                   @Field("page_count") String page_count
    );

    /**
     * 城市首页广告列表
     */
    @FormUrlEncoded
    @POST("client.php/V3/Index/getAdList")
    Call<BaseResponse> getAdList(@Field("region_id") String region_id);


    /**
     * 类别搜索
     */
    @FormUrlEncoded
    @POST("client.php/V3/Repair/catSearch")
    Call<BaseResponse> catSearch(@Field("keyword") String keyword,
                                 @Field("region_id") String region_id);


    /**
     * 查询是否有未读消息
     */
    @FormUrlEncoded
    @POST("client.php/V3/Index/hasUnreadMsg")
    Call<BaseResponse> hasUnreadMsg(@Field("user_id") String user_id);

    /**
     * 获取版本
     */
    @FormUrlEncoded
    @POST("client.php/V3/My/getVersion")
    Call<BaseResponse> getVersion(@Field("app_type") String app_type);

    /**
     * 获取客服电话
     */
    @POST("client.php/V3/My/getServicesPhone")
    Call<BaseResponse> getServicesPhone();



    /****************************
     * 我的
     ****************************/

    /**
     * 个人中心
     */
    @FormUrlEncoded
    @POST("client.php/V3/My/getUserInfo")
    Call<BaseResponse> getUserInfo(@Field("user_id") String user_id);


    /**
     * 钱包
     */
    @FormUrlEncoded
    @POST("client.php/V3/My/wallet")
    Call<BaseResponse> wallet(@Field("user_id") String user_id
    );

    /**
     * 消息列表
     */
    @FormUrlEncoded
    @POST("client.php/V3/My/getMessageList")
    Call<BaseResponse> getMessageList(@Field("user_id") String user_id,
                                      @Field("page_num") String page_num,
                                      @Field("page_count") String page_count);

    /**
     * 消息详情
     */
    @FormUrlEncoded
    @POST("client.php/V3/My/getMessageInfo")
    Call<BaseResponse> getMessageInfo(@Field("user_id") String user_id,
                                      @Field("msg_id") String msg_id);

    /**
     * 删除消息
     */
    @FormUrlEncoded
    @POST("client.php/V3/My/delMessage")
    Call<BaseResponse> delMessage(@Field("user_id") String user_id,
                                  @Field("msg_id") String msg_id
    );

    /**
     * 获取邀请码
     */
    @FormUrlEncoded
    @POST("client.php/V3/My/getInviteCode")
    Call<BaseResponse> getInviteCode(@Field("user_id") String user_id
    );

    /**
     * 当前蜜豆数量
     */
    @FormUrlEncoded
    @POST("client.php/V3/My/getMyBeecoin")
    Call<BaseResponse> getMyBeecoin(@Field("user_id") String user_id
    );




    /**
     * 充值
     */
    @FormUrlEncoded
    @POST("client.php/V3/My/recharge")
    Call<BaseResponse> recharge(@Field("user_id") String user_id,
                                @Field("money") String money,
                                @Field("payment") String payment
    );



    /**
     * 蜜豆明细
     */
    @FormUrlEncoded
    @POST("client.php/V3/My/getBeecoinList")
    Call<BaseResponse> getBeecoinList(@Field("user_id") String user_id,
                                      @Field("page_num") String page_num,
                                      @Field("page_count") String page_count
    );

    /**
     * 蜜豆详情
     */
    @FormUrlEncoded
    @POST("client.php/V3/My/getBeecoinInfo")
    Call<BaseResponse> getBeecoinInfo(@Field("user_id") String user_id,
                                      @Field("rec_id") String rec_id
    );

    /**
     * 物品添加
     */
    @FormUrlEncoded
    @POST("client.php/V3/My/stuffAdd")
    Call<BaseResponse> stuffAdd(@Field("user_id") String user_id,
                                @Field("name") String name,
                                @Field("params") String params,
                                @Field("remark") String remark,
                                @Field("repairman_id") String repairman_id,
                                @Field("img_list") String img_list
    );

    /**
     * 物品信息修改
     */
    @FormUrlEncoded
    @POST("client.php/V3/My/stuffEdit")
    Call<BaseResponse> stuffEdit(@Field("user_id") String user_id,
                                 @Field("stuff_id") String stuff_id,
                                 @Field("name") String name,
                                 @Field("params") String params,
                                 @Field("remark") String remark,
                                 @Field("img_list") String img_list
    );

    /**
     * 物品信息
     */
    @FormUrlEncoded
    @POST("client.php/V3/My/stuffInfo")
    Call<BaseResponse> stuffInfo(@Field("user_id") String user_id,
                                 @Field("stuff_id") String stuff_id
    );

    /**
     * 物品删除
     */
    @FormUrlEncoded
    @POST("client.php/V3/My/stuffDel")
    Call<BaseResponse> stuffDel(@Field("user_id") String user_id,
                                @Field("stuff_id") String stuff_id
    );

    /**
     * 物品列表
     */
    @FormUrlEncoded
    @POST("client.php/V3/My/stuffList")
    Call<BaseResponse> stuffList(@Field("user_id") String user_id,
                                 @Field("page_num") String page_num,
                                 @Field("page_count") String page_count
    );

    /**
     * 维修记录
     */
    @FormUrlEncoded
    @POST("client.php/V3/My/stuffRepairRecord")
    Call<BaseResponse> stuffRepairRecord(@Field("user_id") String user_id,
                                         @Field("stuff_id") String stuff_id,
                                         @Field("page_num") String page_num,
                                         @Field("page_count") String page_count
    );

    /**
     * 编辑用户信息
     */
    @Multipart
    @POST("client.php/V3/My/editUserInfo")
    Call<BaseResponse> editUserInfo(@PartMap Map<String, RequestBody> map);

    /**
     * 提现
     */
    @FormUrlEncoded
    @POST("server.php/V2/My/applyWithdraw")
    Call<BaseResponse> applyWithdraw(@Field("repairman_id") String repairman_id,
                                     @Field("card") String card,
                                     @Field("money") String money
    );


    /**
     * 我的优惠券列表
     */
    @FormUrlEncoded
    @POST("client.php/V3/My/getUserCouponList")
    Call<BaseResponse> getUserCouponList(@Field("user_id") String user_id,
                                         @Field("status") String status,
                                         @Field("page_num") String page_num,
                                         @Field("page_count") String page_count
    );

    /**
     * 可使用优惠券列表
     */
    @FormUrlEncoded
    @POST("client.php/V3/My/getUsableCouponList")
    Call<BaseResponse> getUsableCouponList(@Field("user_id") String user_id,
                                           @Field("order_id") String order_id,
                                           @Field("page_num") String page_num,
                                           @Field("page_count") String page_count
    );

    /****************************
     * 首页
     ****************************/


    /**
     * 一级服务
     */
    @FormUrlEncoded
    @POST("client.php/V3/Index/getCatList")
    Call<BaseResponse> getCatList(@Field("region_id") String region_id);

    /**
     * 首页文章列表
     */
    @FormUrlEncoded
    @POST("client.php/V3/Article/getIndexArticleList")
    Call<BaseResponse> getIndexArticleList(@Field("region_id") String region_id);

    /**
     * 文章列表
     */
    @FormUrlEncoded
    @POST("client.php/V3/Article/getArticleList")
    Call<BaseResponse> getArticleList(@Field("cat_id") String cat_id,
                                      @Field("region_id") String region_id,
                                      @Field("page_num") String page_num,
                                      @Field("page_count") String page_count);

    /****************************
     * 维修
     ****************************/
    /**
     * 获取服务分类
     */
    @FormUrlEncoded
    @POST("client.php/V3/Repair/getCategoryList")
    Call<BaseResponse> getCategoryList(@Field("cat_id") String cat_id,
                                       @Field("region_id") String region_id);

    /**
     * 选择的商品维修方案
     */
    @FormUrlEncoded
    @POST("client.php/V3/Repair/getRepairPlan")
    Call<BaseResponse> getRepairPlan(@Field("cat_id") String cat_id);


    /**
     * 维修提交
     */
    @Multipart
    @POST("client.php/V3/Repair/repair")
    Call<BaseResponse> repair(@PartMap() Map<String, RequestBody> map);

    /**
     * 维修服务费
     */
    @FormUrlEncoded
    @POST("client.php/V3/Repair/getServiceFee")
    Call<BaseResponse> getServiceFee(@Field("region_id") String region_id);

    /**
     * 维修须知
     */
    @FormUrlEncoded
    @POST("client.php/V3/Repair/getNotes")
    Call<BaseResponse> getNotes(@Field("region_id") String region_id,
                                @Field("type") String type);


    /**
     * 选择地址列表中的默认地址
     */
    @FormUrlEncoded
    @POST("client.php/V3/Repair/getDefaultAddress")
    Call<BaseResponse> getDefaultAddress(@Field("user_id") String user_id
    );

    /**
     * 设置默认地址
     */
    @FormUrlEncoded
    @POST("client.php/V3/Address/setDefaultAddress")
    Call<BaseResponse> setDefaultAddress(@Field("user_id") String user_id,
                                         @Field("address_id") String address_id
    );

    /**
     * 维修推荐列表
     */
    @FormUrlEncoded
    @POST("client.php/V3/Repair/getRepairmanList")
    Call<BaseResponse> getRepairmanList(@Field("address_id") String address_id,
                                        @Field("page_num") String page_num,
                                        @Field("page_count") String page_count
    );

    /**
     * 维修员评论
     */
    @FormUrlEncoded
    @POST("client.php/V3/Repair/repairmanAppraise")
    Call<BaseResponse> repairmanAppraise(@Field("user_id") String user_id,
                                         @Field("order_id") String order_id,
                                         @Field("repairman_id1") String repairman_id1,
                                         @Field("star1") String star1,
                                         @Field("content1") String content1,
                                         @Field("repairman_id2") String repairman_id2,
                                         @Field("star2") String star2,
                                         @Field("content2") String content2
    );
    /**
     * 取消订单
     */
    @FormUrlEncoded
    @POST("client.php/V3/Order/cancelOrder")
    Call<BaseResponse> cancelOrder(@Field("user_id") String user_id,
                                   @Field("order_id") String order_id
    );

    /**
     * 取消抢单
     */
    @FormUrlEncoded
    @POST("client.php/V3/Order/cancelOrder")
    Call<BaseResponse> cancelOrder(@Field("user_id") String user_id,
                                   @Field("order_id") String order_id,
                                   @Field("reason_type") String reason_type
    );

    /**
     * 维修员信息
     */
    @FormUrlEncoded
    @POST("client.php/V3/Repair/getOrderRepairmanInfo")
    Call<BaseResponse> getOrderRepairmanInfo(@Field("user_id") String user_id,
                                             @Field("order_id") String order_id
    );
    /**
     * 确认到达
     */
    @FormUrlEncoded
    @POST("client.php/V3/Order/confirmArrive")
    Call<BaseResponse> confirmArrive(@Field("user_id") String user_id,
                                     @Field("order_id") String order_id
    );

    /**
     * 确认支付
     */
    @FormUrlEncoded
    @POST("client.php/V3/Order/confirmPay")
    Call<BaseResponse> confirmPay(@Field("user_id") String user_id,
                                  @Field("order_id") String order_id,
                                  @Field("payment") String payment,
                                  @Field("user_coupon_id") String user_coupon_id
    );

    /**
     * 确认验收
     */
    @FormUrlEncoded
    @POST("client.php/V3/Order/confirmAcceptance")
    Call<BaseResponse> confirmAcceptance(@Field("user_id") String user_id,
                                         @Field("order_id") String order_id
    );

    /**
     * 订单详情
     */
    @FormUrlEncoded
    @POST("client.php/V3/Order/getOrderInfo")
    Call<BaseResponse> getOrderInfo(@Field("user_id") String user_id,
                                    @Field("order_id") String order_id
    );

    /**
     * 订单列表
     */
    @FormUrlEncoded
    @POST("client.php/V3/Order/getOrderList")
    Call<BaseResponse> getOrderList(@Field("user_id") String user_id,
                                    @Field("status") String status,
                                    @Field("page_num") String page_num,
                                    @Field("page_count") String page_count);


    /**
     * 确认提醒抢单
     */
    @FormUrlEncoded
    @POST("client.php/V3/Order/remind")
    Call<BaseResponse> remind(@Field("user_id") String user_id,
                              @Field("order_id") String order_id
    );


    /****************************
     * 安装
     ****************************/

    /**
     * 提交安装订单
     */
    @Multipart
    @POST("client.php/V3/Install/install")
    Call<BaseResponse> install(@PartMap() Map<String, RequestBody> map);


    /**
     * 安装子项
     */
    @FormUrlEncoded
    @POST("client.php/V3/Install/getCategoryList")
    Call<BaseResponse> getInstallCategoryList(@Field("cat_id") String cat_id);

    /**
     * 安装详情属性
     */
    @FormUrlEncoded
    @POST("client.php/V3/Install/getOptions")
    Call<BaseResponse> getOptions(@Field("cat_id") String cat_id);


    /****************************
     * 增值
     ****************************/

    /**
     * 获取产品增值列表
     */
    @FormUrlEncoded
    @POST("client.php/V3/Card/getCardList")
    Call<BaseResponse> getCardList(@Field("region_id") String region_id,
                                   @Field("page_num") String page_num,
                                   @Field("page_count") String page_count);

    /**
     * 服务信息
     */
    @FormUrlEncoded
    @POST("client.php/V3/Card/getCardServiceList")
    Call<BaseResponse> getCardServiceList(@Field("user_id") String user_id,
                                          @Field("user_card_id") String address_id);

    /**
     * 我得服务列表
     */
    @FormUrlEncoded
    @POST("client.php/V3/Card/getMyCardList")
    Call<BaseResponse> getMyCardList(@Field("user_id") String user_id,
                                     @Field("status") String status,
                                     @Field("page_num") String page_num,
                                     @Field("page_count") String page_count);

    /**
     * 获取产品增值详情
     */
    @FormUrlEncoded
    @POST("client.php/V2/Card/getMyCardInfo")
    Call<BaseResponse> getMyCardInfo(@Field("user_id") String user_id,
                                     @Field("user_card_id") String address_id);

    /**
     * 提交产品增值订单
     */
    @FormUrlEncoded
    @POST("client.php/V3/Card/submitOrder")
    Call<BaseResponse> submitOrder(@Field("user_id") String user_id,
                                   @Field("card_id") String order_id,
                                   @Field("payment") String payment);

    /**
     * 获取蜜豆折扣
     */
    @POST("client.php/V3/Order/getBeecoinDiscounts")
    Call<BaseResponse> getBeecoinDiscounts();
}
