/*
 * Holds a page of goods comments as a list of Comment entries, each with author, text, time,
 * avatar and attached images. Unlike GoodsBean.GoodsCommentBean, no getter here substitutes an
 * empty list, so getList and getImage pass null straight through.
 */
package com.lanroren.fixingman.model.bean;

import java.util.List;

/**
 * 商品评价列表
 */
public class GoodsCommentBean {

    /**
     * list is null until set, so callers must check it before iterating.
     */
    private List<Comment> list;

    public List<Comment> getList() {
        return list;
    }

    public void setList(List<Comment> list) {
        this.list = list;
    }

    public static class Comment {

        private String content;
        private String user_name;
        private String time;
        private String portrait;
        private List<ImageBean> image;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getPortrait() {
            return portrait;
        }

        public void setPortrait(String portrait) {
            this.portrait = portrait;
        }

        public List<ImageBean> getImage() {
            // This getter has no null guard, so a comment with no image list returns null and
            // reading its size needs a check first.
            return image;
        }

        public void setImage(List<ImageBean> image) {
            this.image = image;
        }

        public static class ImageBean {

            /**
             * Each image entry holds one string under the key image, not thumb as in GoodsBean's
             * comment images.
             */
            private String image;

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }
        }
    }
}
