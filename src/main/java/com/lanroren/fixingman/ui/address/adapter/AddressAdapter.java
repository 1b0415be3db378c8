/*
 * Fills each address row from an AddressListBean.Address and wires its default, delete and edit
 * actions. convert rebinds the annotated view fields onto the current row before writing into
 * them, so the fields always point at the row converted last. Setting a default clears the flag on
 * every item, marks the tapped one, redraws the list and reports the id through defaultRun. Delete
 * reports the id and row position through delete, and edit taps go through the base adapter's
 * child-click mechanism.
 */
package com.lanroren.fixingman.ui.address.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanroren.fixingman.R;
import com.lanroren.fixingman.model.bean.AddressListBean;

public class AddressAdapter extends BaseQuickAdapter {
    Context context;

    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.tv_user)
    TextView tvUser;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.img_select)
    ImageView imgSelect;
    @BindView(R.id.tv_default)
    TextView tvDefault;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    /**
     * Set through the chained setters. delete and defaultRun are invoked directly, so they must be
     * set before a row is tapped.
     */
    MyListener delete;
    MyListener edit;
    MyListener defaultRun;


    public AddressAdapter(Context context) {
        super(R.layout.adapter_addresslist_item);
        this.context = context;
    }



    @Override
    protected void convert(final BaseViewHolder helper, Object item) {
        // Retargets the shared view fields to this row, so everything written below lands in the
        // row being converted.
        ButterKnife.bind(this, helper.itemView);
        final AddressListBean.Address currentBean = (AddressListBean.Address) item;
        tvUser.setText(currentBean.getUser_name());
        // For example, nation code 86 and mobile 12345 show as +86 12345.
        tvMobile.setText("+" + currentBean.getNation_code() + " " + currentBean.getMobile());
        tvAddress.setText(currentBean.getAddress());
        if (TextUtils.isEmpty(currentBean.getRemark())) {
            tvRemark.setVisibility(View.GONE);
        } else {
            tvRemark.setText(String.format(context.getString(R.string.remark_s), currentBean.getRemark()));
            tvRemark.setVisibility(View.VISIBLE);
        }
        if (currentBean.getIs_default() == 1) {
            tvDefault.setText(R.string.default_address);
            imgSelect.setImageResource(R.mipmap.ico_select);
        } else {
            tvDefault.setText(R.string.set_default);
            imgSelect.setImageResource(R.mipmap.ico_select_nor);
        }
        // 设置默认
        tvDefault.setOnClickListener(setDeFault(currentBean));
        imgSelect.setOnClickListener(setDeFault(currentBean));

        // 删除
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // getAdapterPosition is read at tap time, so the position reflects any shifts since
               // the row was bound.
               delete.run(currentBean.getAddress_id(),helper.getAdapterPosition());
            }
        });


        // Edit taps are reported through the base adapter's item-child click listener rather than
        // through the edit callback.
        helper.addOnClickListener(R.id.tv_edit);
    }

    private View.OnClickListener setDeFault(final AddressListBean.Address currentBean) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only one address stays marked. With three items and the second tapped, all three
                // drop to 0, then the second becomes 1, and the full redraw refreshes every row's
                // label and icon.
                for (int i = 0; i < getData().size(); i++) {
                    ((AddressListBean.Address) getItem(i)).setIs_default(0);
                }
                currentBean.setIs_default(1);
                notifyDataSetChanged();
                // defaultRun always receives position 0, and only the address id carries meaning.
                defaultRun.run(currentBean.getAddress_id(),0);
            }
        };
    }

    public AddressAdapter setDelete(MyListener delete) {
        this.delete = delete;
        return this;
    }
    public AddressAdapter setEdit(MyListener edit) {
        this.edit = edit;
        return this;
    }

    public AddressAdapter setDefaultRun(MyListener defaultRun) {
        this.defaultRun = defaultRun;
        return this;
    }

    public interface MyListener{
        void run(String addressId,int position);
    }

}
