/*
 * Displays one material line of an order: cover image, name, price, count, install unit price and
 * total. The setters only store strings and return this for chaining. Nothing reaches the screen
 * until updateUI copies the stored values into the bound views, so updateUI must be called after
 * the last setter and again after any later change.
 */
package com.lanroren.fixingman.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanroren.fixingman.R;
import com.lanroren.fixingman.utils.ImageLoader;

public class MaterialForOrder extends LinearLayout {
    @BindView(R.id.img_material_cover)
    ImageView imgMaterialCover;
    @BindView(R.id.txt_material_name)
    TextView txtMaterialName;
    @BindView(R.id.txt_material_price)
    TextView txtMaterialPrice;
    @BindView(R.id.txt_material_count)
    TextView txtMaterialCount;
    @BindView(R.id.txt_install_unit_price)
    TextView txtInstallUnitPrice;
    @BindView(R.id.txt_total_unit_price)
    TextView txtTotalUnitPrice;
    View rootView;

    /**
     * Must be non-null before updateUI runs, because it is used as the String.format pattern for
     * the price text.
     */
    private String unit;

    String imgURL;
    String price;
    String name;
    String count;
    String installUnitPirce;
    String totalPrice;

    public MaterialForOrder(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.custom_order_material_item, this);
        // rootView is this view, since inflate attaches to it, so binding fills the six view
        // fields that updateUI writes to.
        ButterKnife.bind(rootView);
    }

    public MaterialForOrder(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MaterialForOrder setImgURL(String imgURL) {
        this.imgURL = imgURL;
        return this;
    }

    public MaterialForOrder setPrice(String price) {
        this.price = price;
        return this;
    }

    public MaterialForOrder setName(String name) {
        this.name = name;
        return this;
    }

    public MaterialForOrder setCount(String count) {
        this.count = count;
        return this;
    }

    public MaterialForOrder setUnit(String unit) {
        this.unit = unit;
        return this;
    }

    public void updateUI() {

        txtInstallUnitPrice.setText(installUnitPirce);
        txtMaterialCount.setText(count);
        // unit is a format pattern that receives the price
        txtMaterialPrice.setText(String.format(unit, price));
        txtMaterialName.setText(name);
        txtTotalUnitPrice.setText(totalPrice);
        // Loading the cover is handed to ImageLoader with this view's context, the stored URL and
        // the cover view.
        ImageLoader.intoFor120(getContext(), imgURL, imgMaterialCover);
    }

    public MaterialForOrder setInstallUnitPirce(String installUnitPirce) {
        this.installUnitPirce = installUnitPirce;
        return this;

    }

    public MaterialForOrder setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
        return this;
    }
}
