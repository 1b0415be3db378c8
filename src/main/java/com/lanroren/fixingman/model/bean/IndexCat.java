/*
 * Holds the home page's category data in three independent lists. These are service cards
 * (IndexCardBean), hot repair categories (HotCatBean), each with its own third-level sub-list, and
 * featured categories (BestCatBean). No getter substitutes a default, so any absent list,
 * including a HotCatBean's lv3_cat_list, comes back as null. All fields are Strings stored exactly
 * as set, and prices, ids and names are never parsed or checked.
 */
package com.lanroren.fixingman.model.bean;

import java.util.List;

/**
 * 首页分类: 服务卡, 热门维修, 精选
 */
public class IndexCat {

    /**
     * Filling one of these three lists does not affect the others, and each may be null or empty
     * on its own.
     */
    private List<IndexCardBean> index_card;
    private List<HotCatBean> hot_cat;
    private List<BestCatBean> best_cat;

    public List<IndexCardBean> getIndex_card() {
        return index_card;
    }

    public void setIndex_card(List<IndexCardBean> index_card) {
        this.index_card = index_card;
    }

    public List<HotCatBean> getHot_cat() {
        return hot_cat;
    }

    public void setHot_cat(List<HotCatBean> hot_cat) {
        this.hot_cat = hot_cat;
    }

    public List<BestCatBean> getBest_cat() {
        return best_cat;
    }

    public void setBest_cat(List<BestCatBean> best_cat) {
        this.best_cat = best_cat;
    }

    public static class BestCatBean {

        private String cat_img;
        private String cat_name;
        /**
         * min_price is text, so a caller that compares or sorts prices must parse it first.
         */
        private String min_price;
        /**
         * cat_ids and cat_names are single strings, separate from the lone cat_name. Nothing here
         * splits them or checks that the two line up.
         */
        private String cat_ids;
        private String cat_names;

        public String getCat_img() {
            return cat_img;
        }

        public void setCat_img(String cat_img) {
            this.cat_img = cat_img;
        }

        public String getCat_name() {
            return cat_name;
        }

        public void setCat_name(String cat_name) {
            this.cat_name = cat_name;
        }

        public String getMin_price() {
            return min_price;
        }

        public void setMin_price(String min_price) {
            this.min_price = min_price;
        }

        public String getCat_ids() {
            return cat_ids;
        }

        public void setCat_ids(String cat_ids) {
            this.cat_ids = cat_ids;
        }

        public String getCat_names() {
            return cat_names;
        }

        public void setCat_names(String cat_names) {
            this.cat_names = cat_names;
        }
    }

    public static class HotCatBean {

        private String cat_id;
        private String cat_name;
        private String cat_img;
        /**
         * lv3_cat_list may be null when unset, so callers must check it before iterating the
         * nested categories.
         */
        private List<Lv3CatListBean> lv3_cat_list;

        public String getCat_id() {
            return cat_id;
        }

        public void setCat_id(String cat_id) {
            this.cat_id = cat_id;
        }

        public String getCat_name() {
            return cat_name;
        }

        public void setCat_name(String cat_name) {
            this.cat_name = cat_name;
        }

        public String getCat_img() {
            return cat_img;
        }

        public void setCat_img(String cat_img) {
            this.cat_img = cat_img;
        }

        public List<Lv3CatListBean> getLv3_cat_list() {
            return lv3_cat_list;
        }

        public void setLv3_cat_list(List<Lv3CatListBean> lv3_cat_list) {
            this.lv3_cat_list = lv3_cat_list;
        }

        /**
         * Lv3CatListBean repeats BestCatBean's fields except min_price, so code that reads cat_ids
         * and cat_names can treat both alike field by field, although they share no type.
         */
        public static class Lv3CatListBean {

            private String cat_name;
            private String cat_img;
            private String cat_ids;
            private String cat_names;

            public String getCat_name() {
                return cat_name;
            }

            public void setCat_name(String cat_name) {
                this.cat_name = cat_name;
            }

            public String getCat_img() {
                return cat_img;
            }

            public void setCat_img(String cat_img) {
                this.cat_img = cat_img;
            }

            public String getCat_ids() {
                return cat_ids;
            }

            public void setCat_ids(String cat_ids) {
                this.cat_ids = cat_ids;
            }

            public String getCat_names() {
                return cat_names;
            }

            public void setCat_names(String cat_names) {
                this.cat_names = cat_names;
            }
        }
    }

    public static class IndexCardBean {

        private String card_id;
        private String card_name;
        /**
         * card_price and unit are separate strings, so showing a price with its unit means joining
         * them in the caller.
         */
        private String card_price;
        private String unit;

        public String getCard_id() {
            return card_id;
        }

        public void setCard_id(String card_id) {
            this.card_id = card_id;
        }

        public String getCard_name() {
            return card_name;
        }

        public void setCard_name(String card_name) {
            this.card_name = card_name;
        }

        public String getCard_price() {
            return card_price;
        }

        public void setCard_price(String card_price) {
            this.card_price = card_price;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }
    }
}
