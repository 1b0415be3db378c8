/*
 * Describes one goods entry by id, quantity and spec, all held as Strings. Getters return "" for
 * null. Setters return this, so an entry can be built in one chained expression, for example new
 * GoodsInfo().setGoods_id("3").setNumber("1"). toString prints the raw fields, so unset values
 * show as null there.
 */
package com.lanroren.fixingman.model.bean;

public class GoodsInfo {
    private String goods_id;
    private String number;
    private String spec;

    public String getGoods_id() {
        if (goods_id == null)
            return "";
        return goods_id;
    }

    public GoodsInfo setGoods_id(String goods_id) {
        this.goods_id = goods_id;
        return this;
    }

    /**
     * The quantity is a String and is never parsed here, so no numeric range is enforced.
     */
    public String getNumber() {
        if (number == null)
            return "";
        return number;
    }

    public GoodsInfo setNumber(String number) {
        this.number = number;
        return this;
    }

    public String getSpec() {
        if (spec == null)
            return "";
        return spec;
    }

    public GoodsInfo setSpec(String spec) {
        this.spec = spec;
        return this;
    }

    @Override
    public String toString() {
        return "GoodsInfo{" +
                "goods_id='" + goods_id + '\'' +
                ", number='" + number + '\'' +
                ", spec='" + spec + '\'' +
                '}';
    }
}
