/*
 * A goods row that inflates view_goods_item and keeps name, price, count and cover URL from
 * chained setters. Only updateUI() writes them into the child views, so the setters must come
 * first. The price text is formatted with mop_unit when FixingManApp.isMacao(AppGlobals.region_id)
 * holds, else rmb_unit.
 */
package com.lanroren.fixingman.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanroren.fixingman.AppGlobals;
import com.lanroren.fixingman.FixingManApp;
import com.lanroren.fixingman.R;
import com.lanroren.fixingman.utils.ImageLoader;

/**
 * One goods row of the mall home list: cover, name, lowest price and store count. The setters keep
 * the values; updateUI shows them.
 */
public class GoodsItemView extends LinearLayout {
    /**
     * Held until updateUI() and not shown before it; they stay null if their setter is never
     * called.
     */
    private String price;
    private String name;
    private String count;
    private String coverURL;

    public GoodsItemView(Context context) {
        super(context);
        // attachToRoot true puts the layout's children under this LinearLayout, so updateUI's
        // findViewById calls find them.
        LayoutInflater.from(context).inflate(R.layout.view_goods_item, this, true);
    }

    /**
     * Returns this so calls chain, for example setName(n).setPrice(p).updateUI().
     */
    public GoodsItemView setPrice(String price) {
        this.price = price;
        return this;
    }

    public GoodsItemView setName(String name) {
        this.name = name;
        return this;
    }

    public GoodsItemView setCount(String count) {
        this.count = count;
        return this;
    }

    public GoodsItemView setCoverURL(String coverURL) {
        this.coverURL = coverURL;
        return this;
    }

    /**
     * Reads AppGlobals.region_id on each call, so calling again after the region changes updates
     * the unit.
     */
    public void updateUI() {
        // The chosen string resource is a format pattern, and price is placed into it below with
        // String.format.
        String unit = getContext().getString(FixingManApp.isMacao(AppGlobals.region_id) ? R.string.mop_unit : R.string.rmb_unit);
        ((TextView) findViewById(R.id.tv_goods_name)).setText(name);
        ((TextView) findViewById(R.id.tv_goods_price)).setText(String.format(unit, price));
        ((TextView) findViewById(R.id.tv_goods_count)).setText(count);
        // The cover is loaded from coverURL as it was set; the loading itself is left to
        // ImageLoader.intoFor120.
        ImageLoader.intoFor120(getContext(), coverURL, (ImageView) findViewById(R.id.img_goods_cover));
    }
}
