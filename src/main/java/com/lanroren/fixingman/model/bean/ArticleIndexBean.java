/*
 * Holds the rotating home page articles, each a title with a link; getList may return null.
 */
package com.lanroren.fixingman.model.bean;

import java.util.List;

/**
 * 首页滚动文章
 */
public class ArticleIndexBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Only a title and a link, without the time or file fields of the other article list.
     */
    public static class ListBean {

        private String title;
        private String link;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }
    }
}
