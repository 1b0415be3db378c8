/*
 * Holds one goods-detail response as plain getters and setters. The top-level bean groups supplier
 * data, goods info, collection status, images, comments, description text and parameter rows, and
 * each group has its own nested static class. The nested beans hold no reference back to the outer
 * one, so a caller reads each part on its own. Two list getters, goodsParam here and image in the
 * comment bean, return an empty list in place of null, so callers can iterate or read the size
 * without a check. Every other getter returns its field unchanged, null included.
 */
package com.lanroren.fixingman.model.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情; getGoodsParam never returns null.
 */
public class GoodsBean {

    /**
     * supplierInfo and goodsInfo stay null until set, and their getters have no guard, so a
     * chained read such as getGoodsInfo().getGoods_name() needs the nested object to be present.
     */
    private SupplierInfoBean supplierInfo;
    private GoodsInfoBean goodsInfo;
    /**
     * collectionStatus is kept as a String rather than a boolean, so any test of it compares the
     * text value.
     */
    private String collectionStatus;
    /**
     * goodsImg and goodsComment have no null guard, unlike goodsParam, so a missing list reaches
     * the caller as null.
     */
    private List<GoodsImgBean> goodsImg;
    private List<GoodsCommentBean> goodsComment;
    private String goodsDesc;
    private List<GoodsParamBean> goodsParam;

    public SupplierInfoBean getSupplierInfo() {
        return supplierInfo;
    }

    public void setSupplierInfo(SupplierInfoBean supplierInfo) {
        this.supplierInfo = supplierInfo;
    }

    public GoodsInfoBean getGoodsInfo() {
        return goodsInfo;
    }

    public void setGoodsInfo(GoodsInfoBean goodsInfo) {
        this.goodsInfo = goodsInfo;
    }

    public String getCollectionStatus() {
        return collectionStatus;
    }

    public void setCollectionStatus(String collectionStatus) {
        this.collectionStatus = collectionStatus;
    }

    public List<GoodsImgBean> getGoodsImg() {
        return goodsImg;
    }

    public void setGoodsImg(List<GoodsImgBean> goodsImg) {
        this.goodsImg = goodsImg;
    }

    public List<GoodsCommentBean> getGoodsComment() {
        return goodsComment;
    }

    public void setGoodsComment(List<GoodsCommentBean> goodsComment) {
        this.goodsComment = goodsComment;
    }

    public String getGoodsDesc() {
        return goodsDesc;
    }

    public void setGoodsDesc(String goodsDesc) {
        this.goodsDesc = goodsDesc;
    }

    public List<GoodsParamBean> getGoodsParam() {
        // Each null read yields a new empty ArrayList that is never stored. On a fresh bean,
        // getGoodsParam().add(p) leaves goodsParam null, and the next call returns another empty
        // list. Store rows with setGoodsParam instead.
        return goodsParam == null ? new ArrayList<>() : goodsParam;
    }

    public void setGoodsParam(List<GoodsParamBean> goodsParam) {
        this.goodsParam = goodsParam;
    }

    /**
     * getImage never returns null, since MallCommentAdapter2 reads its size.
     */
    public static class GoodsCommentBean {

        private String portrait;
        private String user_name;
        private String content;
        private String time;
        private List<ImageBean> image;

        public String getPortrait() {
            return portrait;
        }

        public void setPortrait(String portrait) {
            this.portrait = portrait;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public List<ImageBean> getImage() {
            // Follows the same rule as getGoodsParam: the empty list is new on each call and is
            // never written back to image, so anything added to it is lost.
            return image == null ? new ArrayList<>() : image;
        }

        public void setImage(List<ImageBean> image) {
            this.image = image;
        }

        /**
         * This ImageBean reads the key thumb, while the ImageBean in the standalone
         * GoodsCommentBean holds image, so the two types are not interchangeable.
         */
        public static class ImageBean {

            private String thumb;

            public String getThumb() {
                return thumb;
            }

            public void setThumb(String thumb) {
                this.thumb = thumb;
            }
        }
    }

    public static class GoodsImgBean {

        /**
         * Holds a single image entry; thumb_url is stored as given, with no URL check.
         */
        private String thumb_url;

        public String getThumb_url() {
            return thumb_url;
        }

        public void setThumb_url(String thumb_url) {
            this.thumb_url = thumb_url;
        }
    }

    public static class GoodsInfoBean {

        private String goods_name;
        private String goods_brief;
        /**
         * Prices, discount and the counts below are Strings. Any arithmetic or formatting needs
         * parsing by the caller, and a null or non-numeric value fails there rather than here.
         */
        private String shop_price;
        private String market_price;
        private String discount;
        private String comment_counts;
        private String sold_counts;
        private String goods_id;
        private String parent_id;

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getGoods_brief() {
            return goods_brief;
        }

        public void setGoods_brief(String goods_brief) {
            this.goods_brief = goods_brief;
        }

        public String getShop_price() {
            return shop_price;
        }

        public void setShop_price(String shop_price) {
            this.shop_price = shop_price;
        }

        public String getMarket_price() {
            return market_price;
        }

        public void setMarket_price(String market_price) {
            this.market_price = market_price;
        }

        public String getDiscount() {
            return discount;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public String getComment_counts() {
            return comment_counts;
        }

        public void setComment_counts(String comment_counts) {
            this.comment_counts = comment_counts;
        }

        public String getSold_counts() {
            return sold_counts;
        }

        public void setSold_counts(String sold_counts) {
            this.sold_counts = sold_counts;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getParent_id() {
            return parent_id;
        }

        public void setParent_id(String parent_id) {
            this.parent_id = parent_id;
        }
    }

    /**
     * Holds one name/value row of the goods parameter table; both parts are plain strings and may
     * be null.
     */
    public static class GoodsParamBean {

        private String name;
        private String value;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    public static class SupplierInfoBean {

        /**
         * server_grade is also a String, and no range is enforced on it.
         */
        private String shop_name;
        private String supplier_id;
        private String server_grade;

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public String getSupplier_id() {
            return supplier_id;
        }

        public void setSupplier_id(String supplier_id) {
            this.supplier_id = supplier_id;
        }

        public String getServer_grade() {
            return server_grade;
        }

        public void setServer_grade(String server_grade) {
            this.server_grade = server_grade;
        }
    }
}
