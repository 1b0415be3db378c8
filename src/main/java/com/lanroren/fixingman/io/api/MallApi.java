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
 * 商城Api
 *
 */

public interface MallApi {


    /****************************
     * 首页
     ****************************/
    /**
     * 商城二级首页列表
     */
    @FormUrlEncoded
    @POST("shop.php/V1/Index/getGoodsList")
    Call<BaseResponse> homeGetGoodList(@Field("region_id") String region_id,
                                       @Field("page_num") String page_num,
                                       @Field("page_count") String page_count);

    /**
     * 一级菜单分类
     */
    @FormUrlEncoded
    @POST("shop.php/V1/Goods/getCategoryList")
    Call<BaseResponse> getMallCategoryList(@Field("cat_id") String cat_id,
                                           @Field("region_id") String region_id);

    /**
     * 城市首页广告列表
     */
    @FormUrlEncoded
    @POST("shop.php/V1/Index/getAdList")
    Call<BaseResponse> getAdList(@Field("region_id") String region_id);

    /**
     * 商城分类商品列表
     */
    @FormUrlEncoded
    @POST("shop.php/V1/Goods/getGoodsList")
    Call<BaseResponse> getGoodsList(@Field("cat_id") String cat_id,
                                    @Field("region_id") String region_id,
                                    @Field("sort_field") String sort_field,
                                    @Field("sort_order") String sort_order,
                                    @Field("page_num") String page_num,
                                    @Field("page_count") String page_count);

    /**
     * 商品搜索
     */
    @FormUrlEncoded
    @POST("shop.php/V1/Goods/goodsSearch")
    Call<BaseResponse> goodsSearch(@Field("keywords") String keywords,
                                   @Field("region_id") String region_id,
                                   @Field("sort_field") String sort_field,
                                   @Field("sort_order") String sort_order,
                                   @Field("page_num") String page_num,
                                   @Field("page_count") String page_count);



    /**
     * 城市首页热门推荐商品
     */
    @FormUrlEncoded
    @POST("shop.php/V1/Index/getHotGoodsList")
    Call<BaseResponse> getHotGoodsList(@Field("sort_field") String sort_field,
                                       @Field("sort_order") String sort_order,
                                       @Field("page_num") String page_num,
                                       @Field("page_count") String page_count,
                                       @Field("region_id") String region_id);


    /**
     * 商品详情
     */
    @FormUrlEncoded
    @POST("shop.php/V1/Goods/getGoodsInfo")
    Call<BaseResponse> getGoodsInfo(@Field("parent_id") String parent_id,
                                    @Field("shop_user_id") String shop_user_id,
                                    @Field("longitude") String longitude,
                                    @Field("latitude") String latitude,
                                    @Field("goods_id") String goods_id);


    /**
     * 商品收藏状态更新
     */
    @FormUrlEncoded
    @POST("shop.php/V1/Goods/updateGoodsCollectionStatus")
    Call<BaseResponse> updateGoodsCollectionStatus(@Field("shop_user_id") String shop_user_id,
                                                   @Field("parent_id") String parent_id,
                                                   @Field("status") String status);

    /**
     * 收藏商品列表
     */
    @FormUrlEncoded
    @POST("shop.php/V1/Goods/getCollectionGoodsList")
    Call<BaseResponse> getCollectionGoodsList(@Field("shop_user_id") String shop_user_id,
                                              @Field("page_num") String page_num,
                                              @Field("page_count") String page_count);


    /**
     * 推荐其他商品
     */
    @FormUrlEncoded
    @POST("shop.php/V1/Goods/getOtherGoodsList")
    Call<BaseResponse> getOtherGoodsList(@Field("parent_id") String parent_id,
                                         @Field("longitude") String longitude,
                                         @Field("latitude") String latitude);


    /**
     * 商品评论晒单
     */
    @Multipart
    @POST("mobile/shop.php")
    Call<BaseResponse> comment(@PartMap() Map<String, RequestBody> map);


    /**
     * 加入购物车
     */
    @FormUrlEncoded
    @POST("shop.php/V1/Cart/addToCart")
    Call<BaseResponse> addToCart(@Field("shop_user_id") String shop_user_id,
                                 @Field("goods_info") String goods_info,
                                 @Field("is_one_step_buy") String is_one_step_buy);


    /**
     * 商品评论
     */
    @FormUrlEncoded
    @POST("shop.php/V1/Goods/getGoodsCommentList")
    Call<BaseResponse> getGoodsCommentList(@Field("parent_id") String parent_id,
                                           @Field("page_num") String page_num,
                                           @Field("page_count") String page_count);

    /**
     * 购物车商品列表
     */
    @FormUrlEncoded
    @POST("shop.php/V1/Cart/getCartGoodsList")
    Call<BaseResponse> getCartGoodsList(@Field("shop_user_id") String shop_user_id,
                                        @Field("region_id") String region_id);

    /**
     * 提交订单
     */
    @FormUrlEncoded
    @POST("shop.php/V1/Order/submitOrder")
    Call<BaseResponse> submitOrder(@Field("shop_user_id") String shop_user_id,
                                   @Field("address_id") String address_id,
                                   @Field("goods_info") String goods_info,
                                   @Field("payment") String payment);

    /**
     * 确认订单
     */
    @FormUrlEncoded
    @POST("shop.php/V1/Order/confirmOrder")
    Call<BaseResponse> confirmOrder(@Field("shop_user_id") String shop_user_id,
                                    @Field("rec_ids") String rec_ids);

    /**
     * 获取购物车商品数量
     */
    @FormUrlEncoded
    @POST("shop.php/V1/Cart/getCartGoodsNum")
    Call<BaseResponse> getCartGoodsNum(@Field("shop_user_id") String shop_user_id,
                                       @Field("region_id") String region_id
    );


    /**
     * 修改购物车商品数量
     */
    @FormUrlEncoded
    @POST("shop.php/V1/Cart/updateCartGoodsNum")
    Call<BaseResponse> updateCartGoodsNum(@Field("shop_user_id") String shop_user_id,
                                          @Field("rec_ids") String rec_ids,
                                          @Field("goods_number") String goods_number
    );


    /**
     * 获取支付信息
     */
    @FormUrlEncoded
    @POST("shop.php/V1/Order/immediatePayment")
    Call<BaseResponse> obtainPayInfo(@Field("shop_user_id") String shop_user_id,
                                     @Field("order_id") String order_id,
                                     @Field("payment") String payment
    );

    /**
     * 取消商城订单
     */
    @FormUrlEncoded
    @POST("shop.php/V1/Order/cancelOrder")
    Call<BaseResponse> cancelMallOrder(@Field("shop_user_id") String shop_user_id,
                                       @Field("order_id") String order_id
    );

    /**
     * 确认收货
     */
    @FormUrlEncoded
    @POST("shop.php/V1/Order/affirmReceived")
    Call<BaseResponse> affirmReceived(@Field("shop_user_id") String shop_user_id,
                                      @Field("order_id") String order_id
    );


    /**
     * 提醒发货
     */
    @FormUrlEncoded
    @POST("shop.php/V1/Order/remindShipping")
    Call<BaseResponse> remindShipping(@Field("shop_user_id") String shop_user_id,
                                      @Field("order_id") String order_id
    );

    /**
     * 删除订单
     */
    @FormUrlEncoded
    @POST("shop.php/V1/Order/deleteOrder")
    Call<BaseResponse> deleteOrder(@Field("shop_user_id") String shop_user_id,
                                   @Field("order_id") String order_id
    );



    /**
     * 商城订单列表
     */
    @FormUrlEncoded
    @POST("shop.php/V1/Order/getOrderList")
    Call<BaseResponse> getMallOrderList(@Field("shop_user_id") String shop_user_id,
                                        @Field("order_status") String order_status,
                                        @Field("page_num") String page_num,
                                        @Field("page_count") String page_count);

    /**
     * 商城订单详情
     */
    @FormUrlEncoded
    @POST("shop.php/V1/Order/getOrderInfo")
    Call<BaseResponse> getMallOrderInfo(@Field("shop_user_id") String shop_user_id,
                                        @Field("order_id") String order_id);

    /**
     * 物流信息
     */
    @FormUrlEncoded
    @POST("shop.php/V1/Order/getShippingInfo")
    Call<BaseResponse> getShippingInfo(@Field("shop_user_id") String shop_user_id,
                                       @Field("order_id") String order_id);


    /**
     * 退款详情
     */
    @FormUrlEncoded
    @POST("mobile/shop.php")
    Call<BaseResponse> refundInfo(@Field("action") String action,
                                  @Field("shop_user_id") String shop_user_id,
                                  @Field("back_id") String back_id
    );


    /**
     * 退款申请
     */
    @Multipart
    @POST("mobile/shop.php")
    Call<BaseResponse> refund(@PartMap() Map<String, RequestBody> map);

    /**
     * 退货物流填写
     */

    @Multipart
    @POST("mobile/shop.php")
    Call<BaseResponse> refundShipping(@PartMap() Map<String, RequestBody> map);


    /**
     * 退款记录详情
     */
    @FormUrlEncoded
    @POST("mobile/shop.php")
    Call<BaseResponse> refundRecord(@Field("action") String action,
                                    @Field("shop_user_id") String shop_user_id,
                                    @Field("back_id") String order_id
    );

    /**
     * 更新订单支付状态
     */
    @FormUrlEncoded
    @POST("client.php/V3/Order/updatePayStatus")
    Call<BaseResponse> updatePayStatus(@Field("user_id") String user_id,
                                  @Field("order_id") String order_id,
                                  @Field("order_type") String order_type);


    /****************************
     * 商家
     ****************************/
    /**
     * 商家指定产品分类
     */
    @FormUrlEncoded
    @POST("shop.php/V1/Store/storeGoodsList")
    Call<BaseResponse> storeGoodsList(@Field("supplier_id") String supplier_id,
                                      @Field("page_num") String page_num,
                                      @Field("page_count") String page_count
    );

    /**
     * 商家指定产品搜索
     */
    @FormUrlEncoded
    @POST("shop.php/V1/Store/storeGoodsSearch")
    Call<BaseResponse> storeGoodsSearch(@Field("supplier_id") String supplier_id,
                                        @Field("keywords") String keywords,
                                        @Field("page_num") String page_num,
                                        @Field("page_count") String page_count
    );
}
