/*
 * Model for a list of banner ads, each of which pairs an image with an optional link.
 */
package com.lanroren.fixingman.model.bean;

import java.util.List;

/**
 * 首页/商城 banner 广告
 */
public class AdBean {

    /**
     * Stays null until it is set; no empty default list is created.
     */
    private List<Ad> list;

    public List<Ad> getList() {
        return list;
    }

    public void setList(List<Ad> list) {
        this.list = list;
    }

    /**
     * getAd_link never returns null; an ad without a link gives "".
     */
    public static class Ad {

        /**
         * The image is returned exactly as stored, so it can be null, unlike the link.
         */
        private String img;
        private String ad_link;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getAd_link() {
            return ad_link == null ? "" : ad_link;
        }

        public void setAd_link(String ad_link) {
            this.ad_link = ad_link;
        }
    }
}
