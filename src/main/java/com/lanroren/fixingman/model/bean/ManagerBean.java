/*
 * Holds a list of parts entries, each with a name, a remark, an image list stored as text and a
 * stuff_id. Every value is set through a setter and read back unchanged, so a list that was never
 * set stays null.
 */
package com.lanroren.fixingman.model.bean;

import java.util.List;

/**
 * 常用配件管理
 */
public class ManagerBean {

    /**
     * Null until setList is called, because getList puts no empty list in its place.
     */
    private List<Manager> list;

    public List<Manager> getList() {
        return list;
    }

    public void setList(List<Manager> list) {
        this.list = list;
    }

    /**
     * img_list is a JSON array of image paths kept as text.
     */
    public static class Manager {

        private String name;
        private String remark;
        /**
         * Kept as raw text, so it has to be parsed before any image can be shown.
         */
        private String img_list;
        private String stuff_id;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getImg_list() {
            return img_list;
        }

        public void setImg_list(String img_list) {
            this.img_list = img_list;
        }

        public String getStuff_id() {
            return stuff_id;
        }

        public void setStuff_id(String stuff_id) {
            this.stuff_id = stuff_id;
        }
    }
}
