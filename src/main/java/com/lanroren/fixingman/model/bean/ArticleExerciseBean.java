/*
 * Holds a list of article entries; getList returns the raw field, so a reply without a list gives
 * null.
 */
package com.lanroren.fixingman.model.bean;

import java.util.List;

/**
 * 活动/广告/帮助 文章列表
 */
public class ArticleExerciseBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One article. All four fields are strings as sent, and add_time is not parsed here.
     */
    public static class ListBean {

        private String title;
        private String add_time;
        /**
         * Used as given; this class adds no host or path to it.
         */
        private String file_url;
        /**
         * Kept as the raw link text for the caller to open.
         */
        private String link;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public String getFile_url() {
            return file_url;
        }

        public void setFile_url(String file_url) {
            this.file_url = file_url;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }
    }
}
