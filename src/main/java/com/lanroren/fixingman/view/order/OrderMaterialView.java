/*
 * Shows one repair-material category of an order: a header with the category name and a toggle
 * arrow, above a list of material rows built from an OrderDetailBean.RepairMaterialBean. Each
 * constructor inflates order_detail_material into this layout, binds the child views through
 * ButterKnife, then registers the header and content ids with ExpandHelper. setMaterialBean stores
 * the bean and unit and then calls updateUI, which reads both fields, so updateUI cannot run
 * before the first setMaterialBean. setVisible passes its flag on to the same helper.
 */
package com.lanroren.fixingman.view.order;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanroren.fixingman.R;
import com.lanroren.fixingman.model.bean.OrderDetailBean;
import com.lanroren.fixingman.utils.ViewUtils;
import com.lanroren.fixingman.view.MaterialForOrder;
import com.lanroren.fixingman.view.SendFeeView;

public class OrderMaterialView extends LinearLayout {
    TextView txtCatName;
    ImageView imgHide;
    LinearLayout llMaterialHide;
    LinearLayout llFixMaterial;
    LinearLayout llMaterialContent;
    LinearLayout llMaterial;
    TextView tvClass;
    OrderDetailBean.RepairMaterialBean materialBean;
    /**
     * Set up in init with the header id (ll_material_hide), the content id (ll_material_content)
     * and this view. init runs inside the constructor, so the visible flag it passes is the field
     * default false until setVisible is called.
     */
    ExpandHelper expandHelper;
    boolean visible;
    private String unit;

    public OrderMaterialView(Context context) {
        super(context);
        init();
    }

    void init() {
        View view = LayoutInflater.from(getContext())
                .inflate(R.layout.order_detail_material, this);
        // inflate with a root returns that root, so view is this and ButterKnife fills the fields
        // through OrderMaterialView_ViewBinding; every view field used below is null before this
        // line.
        ButterKnife.bind(view);
        expandHelper = ExpandHelper.getInstance()
                .register(R.id.ll_material_hide, R.id.ll_material_content, this)
                .setImg(imgHide).setVisible(visible);

    }

    public OrderMaterialView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public OrderMaterialView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void closeBtn() {
        expandHelper.closeBtn();
    }

    public boolean isVisible() {
        return visible;
    }

    public OrderMaterialView setVisible(boolean visible) {
        expandHelper.setVisible(visible);
        this.visible = visible;
        return this;
    }

    /**
     * The bean must not be null, because its category name is read at once; unit is kept as a
     * format pattern for the prices, and the rows are built straight away.
     */
    public OrderMaterialView setMaterialBean(OrderDetailBean.RepairMaterialBean materialBean, String unit) {
        this.materialBean = materialBean;
        txtCatName.setText(materialBean.getCat_name());
        this.unit = unit;
        updateUI();
        return this;
    }

    public void updateUI() {
        // An empty material list adds no rows. Inserting at index i keeps the rows in list order,
        // ahead of any children llFixMaterial already holds.
        for (int i = 0; i < materialBean.getMaterial().size(); i++) {


            MaterialForOrder materialForOrder = new MaterialForOrder(getContext());
            OrderDetailBean.RepairMaterialBean.MaterialBean bean = materialBean.getMaterial()
                    .get(i);

            materialForOrder.setCount("x " + bean.getNum())
                    .setImgURL(bean.getImg())
                    .setName(bean.getMaterial_name())
                    .setPrice(ViewUtils.to2Num(bean.getPrice()))
                    .setInstallUnitPirce(String.format(unit, ViewUtils.to2Num
                            (bean.getInstall_price
                                    ())) + "/" + getContext().getString(R.string.unit_ge))
                    .setTotalPrice(String.format(unit, ViewUtils.to2Num(bean.getSubtotal())))
                    .setUnit(unit)
                    .updateUI();
            llFixMaterial.addView(materialForOrder, i);
        }
        SendFeeView sendFee = new SendFeeView(getContext());
    }

    /**
     * The arrow is shown in every case; a null runnable leaves the header's enabled state and
     * click handling as they were.
     */
    public void setClickListener(final Runnable runnable) {
        imgHide.setVisibility(VISIBLE);
        if (runnable != null) {
            llMaterialHide.setEnabled(true);
            llMaterialHide.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    runnable.run();
                }
            });
        }
    }
}
