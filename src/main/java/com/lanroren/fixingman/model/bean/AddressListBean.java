/*
 * Wraps the address list reply: list holds one Address per saved address. getList returns the
 * field as it came, so it is null when the reply has no list.
 */
package com.lanroren.fixingman.model.bean;

import java.util.List;

/**
 * 地址列表
 */
public class AddressListBean {

    private List<Address> list;

    public List<Address> getList() {
        return list;
    }

    public void setList(List<Address> list) {
        this.list = list;
    }

    /**
     * One saved address. It has fewer fields than AddressBean: no coordinates, no province or city
     * names, only city_id, plus the default flag.
     */
    public static class Address {

        private String address_id;
        private String user_name;
        private String mobile;
        /**
         * Raw code from the server, compared by no code here.
         */
        private String nation_code;
        private String address;
        private String remark;
        /**
         * A string id, unlike the region names AddressBean carries.
         */
        private String city_id;
        /**
         * 1 marks the default address, 0 any other.
         */
        private int is_default;

        public String getAddress_id() {
            return address_id;
        }

        public void setAddress_id(String address_id) {
            this.address_id = address_id;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getNation_code() {
            return nation_code;
        }

        public void setNation_code(String nation_code) {
            this.nation_code = nation_code;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getCity_id() {
            return city_id;
        }

        public void setCity_id(String city_id) {
            this.city_id = city_id;
        }

        /**
         * Callers test this against 1, since any value other than 1 means not the default.
         */
        public int getIs_default() {
            return is_default;
        }

        public void setIs_default(int is_default) {
            this.is_default = is_default;
        }
    }
}
