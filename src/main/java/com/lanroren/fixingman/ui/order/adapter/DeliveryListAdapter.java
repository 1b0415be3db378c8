/*
 * Renders service-card list rows and turns a tap on a row into a JumpCardDetailEvent posted on the
 * default EventBus. convert rebinds the adapter's view fields to each row, fills them from a
 * CardListBean.ListBean, and stores that bean as the row's tag. onClick reads the tag back.
 */
package com.lanroren.fixingman.ui.order.adapter;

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

public class DeliveryListAdapter extends BaseQuickAdapter implements View.OnClickListener {

    public DeliveryListAdapter() {
        super(R.layout.adapter_service_card_item);
    }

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

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Rebinding for each row points the fields at this row's views, and they keep pointing at
        // the last bound row afterwards.
        ButterKnife.bind(this, helper.itemView);
        CardListBean.ListBean bean = (CardListBean.ListBean) item;
        tvType.setText(bean.getCard_name());
        tvPrice.setText(bean.getCard_price());
        // service_project_s is a format string whose placeholder receives the card's service text.
        tvDesc.setText(String.format(FixingManApp.getStringFromId(R.string.service_project_s), bean.getService()));
        rlItem.setOnClickListener(this);
        // The tag carries the bean to onClick, so the event names the tapped card even after rows
        // are recycled.
        rlItem.setTag(bean);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_item:
                JumpCardDetailEvent event = new JumpCardDetailEvent();
                // Any view with id ll_item that reaches here must carry a ListBean tag, or the
                // cast fails.
                event.setBean((CardListBean.ListBean) v.getTag());
                EventBus.getDefault().post(event);
        }
    }
}
