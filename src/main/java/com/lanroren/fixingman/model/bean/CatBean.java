/*
 * Holds a category tree reply and starts the requests that fetch it. The two static methods pass
 * the parent id, plus the region for repair, to FixController, and the reply comes back through
 * the listener. In the reply, lev1 holds the top level, and each lev2 entry carries its own lev3
 * children.
 */
package com.lanroren.fixingman.model.bean;

import com.lanroren.fixingman.io.RetrofitListener;
import com.lanroren.fixingman.io.api.FixController;
import com.lanroren.fixingman.model.response.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 维修/安装分类; getLev1 never returns null.
 */
public class CatBean {

    /**
     * getLev1 replaces null with an empty list, but getLev2 and getLev3 return null as it came.
     */
    private List<Lev1Bean> lev1;
    private List<Lev2Bean> lev2;

    /**
     * A new empty list is made on each call when the field is null and is never stored.
     */
    public List<Lev1Bean> getLev1() {
        return lev1 == null ? new ArrayList<>() : lev1;
    }

    public void setLev1(List<Lev1Bean> lev1) {
        this.lev1 = lev1;
    }

    public List<Lev2Bean> getLev2() {
        return lev2;
    }

    public void setLev2(List<Lev2Bean> lev2) {
        this.lev2 = lev2;
    }

    /**
     * 安装分类, by parent cat_id ("0" for the first level).
     */
    public static void getInstallCategoryList(String cat_id, RetrofitListener<BaseResponse> listener) {
        FixController.getInstallCategoryList(cat_id, listener);
    }

    /**
     * 维修分类 of the region, by parent cat_id ("0" for the first level).
     */
    public static void getCategoryList(String cat_id, String region_id, RetrofitListener<BaseResponse> listener) {
        FixController.getCategoryList(cat_id, region_id, listener);
    }

    public static class Lev1Bean {

        private String cat_id;
        private String cat_name;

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
    }

    /**
     * A second level entry with its third level children nested inside it.
     */
    public static class Lev2Bean {

        private String cat_id;
        private String cat_name;
        private List<Lev3Bean> lev3;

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

        public List<Lev3Bean> getLev3() {
            return lev3;
        }

        public void setLev3(List<Lev3Bean> lev3) {
            this.lev3 = lev3;
        }

        /**
         * A leaf category. Only this level carries an image.
         */
        public static class Lev3Bean {

            private String cat_id;
            private String cat_name;
            private String cat_img;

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
        }
    }
}
