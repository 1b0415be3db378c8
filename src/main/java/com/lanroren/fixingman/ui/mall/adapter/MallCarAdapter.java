/*
 * Binds the rows of a cart list of two kinds. Type 1 is a supplier header with a select-all icon.
 * Type 2 is a goods row with price, thumbnail, a selection icon and a quantity editor. Clicks on
 * the icons and text are registered with addOnClickListener, which hands them to the base
 * adapter's child-click listener. A quantity the user types is kept between 1 and 200, written
 * into the item and its info bean, and reported to OnAdapterListener together with the EditText.
 * Each bind first removes the TextWatcher that an earlier bind left in the EditText's tag, so a
 * recycled row does not update its previous item.
 */
package com.lanroren.fixingman.ui.mall.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanroren.fixingman.FixingManApp;
import com.lanroren.fixingman.R;
import com.lanroren.fixingman.model.bean.CarBean;
import com.lanroren.fixingman.model.bean.CarMultiItem;
import com.lanroren.fixingman.utils.ImageLoader;
import com.lanroren.fixingman.view.EmptyRecyclerView;

import java.util.List;

public class MallCarAdapter extends BaseMultiItemQuickAdapter<CarMultiItem, BaseViewHolder> {


    private Context mContext;
    EmptyRecyclerView rv_list;
    /**
     * Called from afterTextChanged without a null check, so it must be set before the user can
     * edit any quantity.
     */
    private OnAdapterListener onAdapterListener;

    public void setOnAdapterListener(OnAdapterListener onAdapterListener) {
        this.onAdapterListener = onAdapterListener;
    }

    public MallCarAdapter(List<CarMultiItem> data, Context context, EmptyRecyclerView rv_list) {
        super(data);
        this.mContext = context;
        this.rv_list = rv_list;
    }

    /**
     * Layouts for view types 1 and 2 are registered here, right after the new data is set.
     */
    @Override
    public void setNewData(List<CarMultiItem> newData) {
        super.setNewData(newData);
        addItemType(1, R.layout.adapter_mallcar_item1);
        addItemType(2, R.layout.adapter_mallcar_item2);
    }

    @Override
    protected void convert(BaseViewHolder helper, CarMultiItem item) {
        switch (helper.getItemViewType()) {
            case 1:
                // The separator view_item is hidden only for the row at adapter position 0, so the
                // first supplier header has no gap above it.
                if (helper.getAdapterPosition() == 0) {
                    helper.setGone(R.id.view_item, false);
                } else {
                    helper.setGone(R.id.view_item, true);
                }
                helper.setText(R.id.tv_title, item.getSupplier_name());
                helper.addOnClickListener(R.id.img_select_all);
                ImageView imgSelectAll = helper.getView(R.id.img_select_all);
                if (item.isSelected()) {
                    imgSelectAll.setImageResource(R.mipmap.ico_select);
                } else {
                    imgSelectAll.setImageResource(R.mipmap.ico_select_nor);
                }
                break;
            case 2:
                String unit;
                // The currency string depends on the item's own region and is used as a format
                // pattern for the shop price.
                if (FixingManApp.isMacao(item.getInfoBean().getRegion_id())) {
                    unit = mContext.getString(R.string.mop_unit);
                } else {
                    unit = mContext.getString(R.string.rmb_unit);
                }
                helper.setText(R.id.tv_title, item.getInfoBean().getGoods_name())
                        .setText(R.id.tv_price, String.format(unit, item.getInfoBean().getShop_price()));
                helper.addOnClickListener(R.id.img_select).addOnClickListener(R.id.img_reduce)
                        .addOnClickListener(R.id.img_add).addOnClickListener(R.id.img_cover)
                        .addOnClickListener(R.id.tv_title).addOnClickListener(R.id.tv_price);
                ImageLoader.intoFor120(mContext, item.getInfoBean().getGoods_thumb(), helper.getView(R.id.img_cover));

                ImageView imgSelect = helper.getView(R.id.img_select);
                if (item.isSelected()) {
                    imgSelect.setImageResource(R.mipmap.ico_select);
                } else {
                    imgSelect.setImageResource(R.mipmap.ico_select_nor);
                }

                final EditText editText = (EditText) helper.getView(R.id.ed_goods_count);
                if (editText.getTag() instanceof TextWatcher) {
                    editText.removeTextChangedListener((TextWatcher) editText.getTag());
                }
                // The bean's goods_number is the source of truth. The item's count is reset from
                // it on every bind.
                item.setGoods_count(item.getInfoBean().getGoods_number());
                // This setText runs after the old watcher is removed and before the new one is
                // added, so it fires no afterTextChanged.
                helper.setText(R.id.ed_goods_count, item.getInfoBean().getGoods_number() + "");
                int goods_count = item.getGoods_count();
                // A count of 1 shows the disabled minus icon; any other count shows the active
                // one.
                if (goods_count == 1) {
                    ((ImageView) helper.getView(R.id.img_reduce)).setImageResource(R.mipmap.icon_reducegoods_dis3x);
                } else {
                    ((ImageView) helper.getView(R.id.img_reduce)).setImageResource(R.mipmap.icon_reducegoods3x);
                }
                // max_count is optional. When present it must parse as an integer; for example,
                // max "5" with a count of 5 shows the disabled plus icon.
                if (!TextUtils.isEmpty(item.getInfoBean().getMax_count())) {
                    ImageView img_goods_add = (ImageView) helper.getView(R.id.img_add);
                    if (Integer.parseInt(item.getInfoBean().getMax_count()) <= goods_count) {
                        img_goods_add.setImageResource(R.mipmap.icon_addgoods_dis3x);
                    }
                }
                editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if (!hasFocus && onAdapterListener==null) {
                            editText.setSelection(editText.length());
                        }
                    }
                });

                TextWatcher textWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // setText inside afterTextChanged runs this watcher again for the new
                        // text. An emptied field therefore becomes "1" and is processed once more
                        // as "1".
                        if (s.length() == 0) {
                            editText.setText("1");
                            editText.setSelection(editText.getText().length());
                        }

                        if (s.length() == 1) {
                            editText.setSelection(1);
                        }

                        // A two-character entry starting with 0 is trimmed; for example, "05"
                        // becomes "5" in a nested call before this call continues.
                        if (s.length() == 2) {
                            if (("" + s.charAt(0)).equals("0")) {
                                editText.setText("" + s.charAt(1));
                            }
                        }
                        // This reads the EditText's current text rather than s, because a nested
                        // setText above may have replaced it.
                        int actualNum = Integer.parseInt(editText.getText().toString().trim());
                        ImageView addImageView = (ImageView) helper.getView(R.id.img_add);
                        ImageView reduceImageView = (ImageView) helper.getView(R.id.img_reduce);
                        // For example, typing "0" resets the field to "1", and the nested call
                        // then stores 1.
                        if (actualNum < 1) {
                            editText.setText("1");
                            editText.setSelection(editText.length());
                        } else if (actualNum <= 200) {
                            item.setGoods_count(actualNum);
                            item.getInfoBean().setGoods_number(actualNum);
                            if (actualNum == 1) {
                                reduceImageView.setImageResource(R.mipmap.icon_reducegoods_dis3x);
                            } else {
                                reduceImageView.setImageResource(R.mipmap.icon_reducegoods3x);
                            }
                            addImageView.setImageResource(R.mipmap.icon_addgoods3x);
                        } else {
                            addImageView.setImageResource(R.mipmap.icon_addgoods_dis3x);
                            editText.setText("200");
                            editText.setSelection(editText.length());
                        }
                        // Because of the nested setText calls, a single edit such as "250" can
                        // notify the listener more than once, first for the corrected value and
                        // then for the outer call.
                        if (s.length() > 0) {
                            onAdapterListener.onListener(item.getInfoBean(),editText);
                        }
                    }
                };
                editText.addTextChangedListener(textWatcher);
                editText.setTag(textWatcher);
                break;
        }
    }

    /**
     * Receives the goods info bean whose quantity changed and the EditText that changed it.
     */
    public interface OnAdapterListener {
        void onListener(CarBean.Goods.GoodsInfoBean goodsInfoBean, View view);
    }
}
