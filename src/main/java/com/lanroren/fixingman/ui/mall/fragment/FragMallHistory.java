/*
 * Renders the refund or return history of one request as a vertical stack of inflated cards.
 * initData reads back_id from the arguments and asks FixController.refundRecord for the current
 * user's records. On success, if the view still exists, initHistoryView clears ll_content and adds
 * cards chosen by each record's status code. Amounts are formatted with a currency pattern picked
 * from the record's region. The logistics-entry card opens LogisticsInfoFragment only while no
 * status-9 record has been rendered.
 */
package com.lanroren.fixingman.ui.mall.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanroren.fixingman.AppGlobals;
import com.lanroren.fixingman.FixingManApp;
import com.lanroren.fixingman.R;
import com.lanroren.fixingman.io.RetrofitListener;
import com.lanroren.fixingman.io.api.FixController;
import com.lanroren.fixingman.model.bean.HistoryBean;
import com.lanroren.fixingman.model.response.BaseResponse;
import com.lanroren.fixingman.ui.base.BaseFragment;
import com.lanroren.fixingman.utils.ToastUtils;

import java.util.List;

public class FragMallHistory extends BaseFragment {
    /**
     * The return request id from the arguments; it is sent with the history request and passed on
     * to LogisticsInfoFragment as extra_back_id.
     */
    String back_id;
    Unbinder unbinder;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    /**
     * Starts true and is set false by a status-9 record. The logistics-entry click listener reads
     * it at click time, so a status-9 record anywhere in the list disables the card, whatever its
     * position.
     */
    boolean isInput = true;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this,view);
        getTopBar().setTitle(R.string.consult_history);
        return view;
    }

    @Override
    public int provideContentViewId() {
        return R.layout.frag_mallhistory;
    }

    @Override
    public void initData() {
        // getArguments() must be non-null; a missing back_id key leaves back_id null for the
        // request.
        back_id = getArguments().getString("back_id");
        FixController.refundRecord(AppGlobals.getUser().getUser_id(), back_id, new RetrofitListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                // The getView() != null check skips rendering when the response arrives after the
                // view was destroyed, since llContent would then be unbound.
                if(response.isSuccessful() && getView() != null) {
                    HistoryBean bean = response.getResult(HistoryBean.class);
                    initHistoryView(bean.getList());
                }
            }
            @Override
            public void onError(BaseResponse response, String message) {
                if (getContext() != null) {
                    // The server message is appended to the generic error text; getContext() is
                    // checked because the fragment may already be detached.
                    ToastUtils.show(getContext().getString(R.string.default_err) + message);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void initHistoryView(List<HistoryBean.History> list) {
        // Clearing first means a repeat call replaces the cards instead of appending to them.
        llContent.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
          // unit is updated only for records that have a region id, so a record without one reuses
          // the pattern of the last record that had it. isMacao selects the MOP pattern; otherwise
          // the RMB pattern is used.
          if(!list.get(i).getRegion_id().isEmpty()){
              int unitRes = FixingManApp.isMacao(list.get(i).getRegion_id()) ? R.string.mop_unit : R.string.rmb_unit;
              unit = getString(unitRes);
          }
            View view;
            final HistoryBean.History history = list.get(i);
            // Each status code selects a card layout that is filled from the record; a code with
            // no case adds no card.
            switch (history.getStatus()) {
                case 0://审核成功
                    String msg0 = getString(R.string.review_success);
                    // Inflated with a null parent, so the root's layout_* attributes are ignored
                    // and addView applies the LinearLayout's default params.
                    view = LayoutInflater.from(getActivity()).inflate(R.layout.content_mallhistory_item_agree_goods, null);
                    TextView tvName = view.findViewById(R.id.tv_name);
                    TextView tvPhone = view.findViewById(R.id.tv_phone);
                    TextView tvAddress = view.findViewById(R.id.tv_address);
                    TextView tvZipcode = view.findViewById(R.id.tv_zipcode);

                    TextView tvTime = view.findViewById(R.id.tv_time);
                    tvTime.setText(history.getTime());
                    tvName.setText(history.getConsignee());
                    tvAddress.setText(history.getAddress());
                    tvPhone.setText(history.getMobile());
                    tvZipcode.setText(history.getZipcode());
                    llContent.addView(view);
                    // back_type "1" adds a second card under the address card for entering
                    // shipping details. Tapping it opens LogisticsInfoFragment with the same
                    // back_id, unless isInput is false.
                    if(history.getBack_type().equals("1")){
                        //如果是同意退货退款，就多显示
                        view =   LayoutInflater.from(getActivity()).inflate(R.layout.content_mallhistory_item_agree_goods_input, null);
                        TextView tvTime1 = view.findViewById(R.id.tv_time);
                        tvTime1.setText(history.getTime());
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (isInput == false ){
                                    return;
                                }
                                LogisticsInfoFragment fragment = new LogisticsInfoFragment();
                                Bundle args = new Bundle();
                                args.putString("extra_back_id", back_id);
                                fragment.setArguments(args);
                                start(fragment);
                            }
                        });
                        llContent.addView(view);
                    }
                    else if(history.getBack_type().equals("4")){
                        //仅退款，就只有申请退款
                        LinearLayout llItem = (LinearLayout) view.findViewById(R.id.ll_item);
                        // Here view is still the address card added above, since only the "1"
                        // branch replaces it. Every ll_item row is hidden and then the first three
                        // are shown again, which needs at least three children.
                        for (int j = 0; j < llItem.getChildCount(); j++) {
                            View child = llItem.getChildAt(j);
                            child.setVisibility(View.GONE);
                        }
                        llItem.getChildAt(0).setVisibility(View.VISIBLE);
                        llItem.getChildAt(1).setVisibility(View.VISIBLE);
                        llItem.getChildAt(2).setVisibility(View.VISIBLE);
                    }
                    break;
                case 1:
                    String msg1 = getString(R.string.refund_1);
                    view  =  LayoutInflater.from(getActivity()).inflate(R.layout.content_mallhistory_item_1,null);
                    // tvName is reused here for the time field; cases 1, 6 and 7 each build a card
                    // like this one, holding only the time, from different layouts.
                    tvName = view.findViewById(R.id.tv_time);
                    tvName.setText(history.getTime());
                    llContent.addView(view);
                    break;
                case 2:
                    String msg2 = getString(R.string.refund_2);
                    break;
                case 3://退款成功
                    String msg3 = getString(R.string.refund_3);
                    view  =  LayoutInflater.from(getActivity()).inflate(R.layout.content_mallhistory_item_back_money_success,null);
                    TextView tvTime3 = view.findViewById(R.id.tv_time);
                    TextView tvMoney3 = view.findViewById(R.id.tv_money);
                    TextView tvMoney23 = view.findViewById(R.id.tv_money2);
                    TextView tvPayment = view.findViewById(R.id.tv_pay_type);

                    TextView tvCode = view.findViewById(R.id.tv_serial);
                    tvTime3.setText(history.getTime());
                    // Payment "1" shows the first refund-channel label and any other value shows
                    // the second; both labels are literal text, not resources.
                    if(history.getPayment().equals("1")){
                        tvPayment.setText("·  退回微信");
                    }else {
                        tvPayment.setText("·  退回支付宝");
                    }
                    // unit is the format pattern and the refund money is its single argument, so
                    // both amount fields show the same formatted text.
                    tvMoney3.setText(String.format(unit, history.getRefund_money()));
                    tvMoney23.setText(String.format(unit,history.getRefund_money()));
                    tvCode.setText(history.getCode());

                    llContent.addView(view);
                    break;
                case 4:
                    String msg4 = getString(R.string.refund_4);
                    view  =  LayoutInflater.from(getActivity()).inflate(R.layout.content_mallhistory_item_backmoney,null);
                    break;
                case 5://提交审核
                    String msg5 = getString(R.string.refund_5);
                    view = LayoutInflater.from(getActivity()).inflate(R.layout.content_mallhistory_item_apply, null);
                    TextView tvMoney5 = view.findViewById(R.id.tv_money);
                    TextView tvApply5 = view.findViewById(R.id.tv_apply);
                    TextView tvReason5 = view.findViewById(R.id.tv_reason);
                    // The raw amount goes in first; initMessageView below overwrites tv_money with
                    // the unit-formatted amount and also sets tv_time and tv_reason.
                    tvMoney5.setText(history.getRefund_money());
                    tvReason5.setText(history.getReason());
                    // back_type "4" relabels the card as a refund-only application; other types
                    // keep the layout's own text.
                    if (history.getBack_type().equals("4")) {

                        tvApply5.setText(getString(R.string.only_refund_apply));
                    }
                    initMessageView(view, history);
                    llContent.addView(view);
                    break;
                case 6:
                    String msg6 = getString(R.string.refund_6);
                    view  =  LayoutInflater.from(getActivity()).inflate(R.layout.content_mallhistory_item_6,null);
                    tvName = view.findViewById(R.id.tv_time);
                    tvName.setText(history.getTime());
                    llContent.addView(view);
                    break;
                case 7:
                    String msg7 = getString(R.string.refund_7);
                    view  =  LayoutInflater.from(getActivity()).inflate(R.layout.content_mallhistory_item_7,null);
                    tvName = view.findViewById(R.id.tv_time);
                    tvName.setText(history.getTime());
                    llContent.addView(view);
                    break;
                case 8:
                    String msg8 = getString(R.string.refund_8);
                    break;


                case 9://用户输入物流信息
                    String msg9 = getString(R.string.refund_9);
                    // Once this runs, taps on the logistics-entry card added for a status-0 record
                    // do nothing.
                    isInput = false;
                    view = LayoutInflater.from(getActivity()).inflate(R.layout.content_mallhistory_item_back_goods, null);
                    TextView tvTime9 = view.findViewById(R.id.tv_time);
                    TextView tvCompany = view.findViewById(R.id.tv_company);
                    TextView tvNum = view.findViewById(R.id.tv_num);
                    TextView tvReason = view.findViewById(R.id.tv_reason);
                    // The shipping company, invoice number and message are copied straight from
                    // the record.
                    tvCompany.setText(history.getShipping_name());
                    tvNum.setText(history.getInvoice());
                    tvReason.setText(history.getMessage());
                    tvTime9.setText(history.getTime());
                    llContent.addView(view);
                    break;
            }

        }
    }

    /**
     * Fills the time, amount and reason of an application card. It expects the view to contain
     * tv_time, tv_money and tv_reason, and it uses the unit last chosen in the loop.
     */
    private void initMessageView(View view, HistoryBean.History history) {
        TextView tvApply = view.findViewById(R.id.tv_time);
        TextView tvMoney = view.findViewById(R.id.tv_money);
        TextView tvReason = view.findViewById(R.id.tv_reason);
        tvApply.setText(history.getTime());
        tvMoney.setText(String.format(unit, history.getRefund_money()));
        tvReason.setText(history.getReason());
    }
    /**
     * Format pattern for amounts, chosen per region inside initHistoryView and shared by all later
     * cards, including initMessageView. It is null until a record with a region id has been seen.
     */
    private String unit;
}
