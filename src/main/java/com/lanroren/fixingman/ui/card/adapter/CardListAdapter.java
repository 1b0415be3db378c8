/*
 * Fills each service-card row from a CardListBean.ListBean and, when a row is tapped, posts a
 * JumpCardDetailEvent with that row's bean on the default EventBus. convert rebinds the view
 * fields to the current row before writing to them, so the fields always point at the row bound
 * last.
 */
package com.lanroren.fixingman.ui.card.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanroren.fixingman.FixingManApp;
import com.lanroren.fixingman.R;
import com.lanroren.fixingman.model.bean.CardListBean;
import com.lanroren.fixingman.model.event.JumpCardDetailEvent;

import org.greenrobot.eventbus.EventBus;

public class CardListAdapter extends BaseQuickAdapter implements View.OnClickListener {
    @BindView(R.id.card_type)
    TextView tvType;
    @BindView(R.id.card_price)
    TextView tvPrice;
    @BindView(R.id.card_desc)
    TextView tvDesc;
    @BindView(R.id.card_buy)
    TextView tvBuy;
    @BindView(R.id.ll_item)
    RelativeLayout rlItem;

    Context context;
    private String unit;

    /**
     * Rows inflate adapter_service_card_item, and the context is kept for the string lookups in
     * convert.
     */
    public CardListAdapter(Context context) {
        super(R.layout.adapter_service_card_item);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        ButterKnife.bind(this, helper.itemView);
        CardListBean.ListBean bean = (CardListBean.ListBean) item;
        tvType.setText(bean.getCard_name());
        // The unit strings are format patterns that take the price, and FixingManApp.isMacao()
        // picks which one applies.
        unit = FixingManApp.isMacao() ? context.getString(R.string.mop_unit) : context.getString(R.string.rmb_unit);

        tvPrice.setText(String.format(unit, bean.getCard_price()));
        tvDesc.setText(String.format(context.getString(R.string.service_project_s), bean.getService()));
        rlItem.setOnClickListener(this);
        // The bean travels on the row's tag because the adapter fields are overwritten by the next
        // bind, so onClick reads the bean from the tapped view itself.
        rlItem.setTag(bean);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.ll_item:
                JumpCardDetailEvent event = new JumpCardDetailEvent();
                event.setBean((CardListBean.ListBean) v.getTag());
                EventBus.getDefault().post(event);
                break;
        }
    }

}
