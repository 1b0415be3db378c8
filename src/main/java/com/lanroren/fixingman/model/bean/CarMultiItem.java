/*
 * Flattens a CarBean into one shared static list of rows for a multi-type adapter. Each Goods
 * yields a type-1 header carrying supplier id and name, followed by one type-2 row per
 * GoodsInfoBean carrying that bean and its quantity. covert must run before getInstance, getValue,
 * setSelect or getSelect can see any rows, and destory drops everything. A per-row selected flag
 * drives both the price total and the selected id string.
 */
package com.lanroren.fixingman.model.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

public class CarMultiItem implements MultiItemEntity {
    private int type;
    private int goods_count;

    public int getGoods_count() {
        return goods_count;
    }

    public void setGoods_count(int goods_count) {
        this.goods_count = goods_count;
    }

    @Override
    public int getItemType() {
        return type;
    }

    private String supplier_id;
    private String supplier_name;
    private CarBean.Goods.GoodsInfoBean infoBean;


    /**
     * Header row: infoBean stays null and goods_count stays 0, which is how getValue skips
     * headers.
     */
    private CarMultiItem(int type, CarBean.Goods bean) {
        this.type = type;
        supplier_id = bean.getSupplier_id();
        supplier_name = bean.getSupplier_name();
    }

    /**
     * Content row: the quantity is copied from goods_number at construction, and later changes go
     * through setGoods_count.
     */
    private CarMultiItem(int type, CarBean.Goods.GoodsInfoBean bean) {
        this.type = type;
        this.infoBean = bean;
        setGoods_count(bean.getGoods_number());
    }

    /**
     * The last CarBean passed to covert. It is shared by all instances and rebuilt on each call.
     */
    private static CarBean data;

    public static void covert(CarBean bean) {
        data = bean;
        sort();
    }

    private static void sort() {
        List<CarBean.Goods> list = data.getList();
        // An absent or empty goods list leaves mList null rather than empty, so getInstance can
        // return null.
        if (list == null || list.isEmpty()) {
            mList = null;
            return;
        } else mList = new ArrayList<>();
        // Example: goods A with two infos and goods B with one give rows [1(A), 2, 2, 1(B), 2].
        for (CarBean.Goods goods : list) {
            //1,Title
            mList.add(new CarMultiItem(1, goods));
            //2,Content
            for (CarBean.Goods.GoodsInfoBean weight : goods.getGoods_info()) {
                mList.add(new CarMultiItem(2, weight));
            }
        }
    }

    private static List<CarMultiItem> mList;

    public static List<CarMultiItem> getInstance() {
        return mList;
    }

    /**
     * The list is cleared before the field is nulled, so any reference obtained earlier from
     * getInstance also ends up empty.
     */
    public static void destory() {
        if (mList != null) mList.clear();
        mList = null;
        data = null;
    }


    public String getSupplier_id() {
        return supplier_id;
    }

    public void setSupplier_id(String supplier_id) {
        this.supplier_id = supplier_id;
    }

    public String getSupplier_name() {
        return supplier_name;
    }

    public void setSupplier_name(String supplier_name) {
        this.supplier_name = supplier_name;
    }

    public CarBean.Goods.GoodsInfoBean getInfoBean() {
        return infoBean;
    }

    public void setInfoBean(CarBean.Goods.GoodsInfoBean infoBean) {
        this.infoBean = infoBean;
    }

    private boolean selected;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Sums shop_price times goods_count over selected rows that carry an infoBean. Example: 12.5 ×
     * 2 plus 3 × 1 gives 28.0. Returns 0 with no rows, and a price that is not numeric throws
     * NumberFormatException.
     */
    public static float getValue() {
        float value = 0;
        if (mList == null || mList.isEmpty()) return 0;
        for (CarMultiItem item : mList) {
            if (item.isSelected() && item.getInfoBean() != null) {
                value += Float.parseFloat(item.getInfoBean().getShop_price()) * item.getGoods_count();
            }
        }

        return value;
    }

    /**
     * Sets the flag on header rows as well as content rows.
     */
    public static void setSelect(boolean selectAll) {
        if (mList == null || mList.isEmpty()) return;
        for (CarMultiItem item : mList) {
            item.setSelected(selectAll);
        }
    }

    /**
     * Returns null when there are no rows, and an empty string when nothing is selected. Otherwise
     * it returns the rec_ids of the selected type-2 rows joined by commas. Example: selected ids 5
     * and 9 build "5,9," and the final comma is removed to give "5,9".
     */
    public static String getSelect() {
        StringBuilder ids = new StringBuilder();
        if (mList == null || mList.isEmpty()) return null;
        for (CarMultiItem item : mList) {
            if (item.getItemType() == 2 && item.isSelected()) {
                ids.append(item.getInfoBean().getRec_id());
                ids.append(",");
            }
        }
        if (ids.length() > 0) ids.deleteCharAt(ids.lastIndexOf(","));
        return ids.toString();
    }
}
