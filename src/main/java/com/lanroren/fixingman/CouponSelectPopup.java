/*
 * Popup that lists the coupons usable on one order and tracks which one is chosen. The constructor
 * inflates the list, wires its click handlers and starts loading the coupons from FixController,
 * so rows can appear after the popup is already showing. Choosing a row, or the no-coupon button,
 * goes through choose. That method stores the chosen coupon's id, tells the listener and closes
 * the popup. The host can call setDefaultPos before showing to mark a coupon chosen earlier, and
 * setOnCouponListener to receive the choice.
 */
package com.lanroren.fixingman;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanroren.fixingman.io.RetrofitListener;
import com.lanroren.fixingman.io.api.FixController;
import com.lanroren.fixingman.model.response.BaseResponse;
import com.lanroren.fixingman.utils.ToastUtils;
import com.lanroren.fixingman.view.BasePopupWindow;

/**
 * 选择优惠券: the coupons usable for one order; a tap hands the coupon to the listener, "不使用"
 * hands null.
 */
public class CouponSelectPopup extends BasePopupWindow {

    public interface OnCouponListener {
        void selected(CouponSelectedBean.ListBean bean);
    }

    /**
     * Optional; with no listener, a choice only updates defaultPos and closes the popup.
     */
    private OnCouponListener onCouponListener;
    /**
     * Holds a user_coupon_id, not a list position; an empty string means no coupon is chosen.
     */
    private String defaultPos = "";
    private BaseQuickAdapter<CouponSelectedBean.ListBean, BaseViewHolder> adapter;

    public CouponSelectPopup(final FragmentActivity activity, String orderId) {
        super(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.pop_coupon_select, null);
        setContentView(view);
        RecyclerView recyclerView = view.findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new BaseQuickAdapter<CouponSelectedBean.ListBean, BaseViewHolder>(R.layout.adapter_coupon_select) {
            @Override
            protected void convert(BaseViewHolder helper, CouponSelectedBean.ListBean item) {
                // The row whose user_coupon_id equals defaultPos gets the selected icon;
                // TextUtils.equals tolerates a null id on either side.
                helper.setText(R.id.tv_coupon_name, String.format(activity.getString(R.string.coupon_money_s), item.getMoney()))
                        .setImageResource(R.id.img_select, TextUtils.equals(defaultPos, item.getUser_coupon_id())
                                ? R.mipmap.ico_select : R.mipmap.ico_select_nor);
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View v, int position) {
                // The adapter's item at the tapped position is passed on, so the listener receives
                // the coupon bean itself.
                choose(adapter.getItem(position));
            }
        });
        recyclerView.setAdapter(adapter);
        view.findViewById(R.id.tv_no_coupon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Choosing null clears defaultPos and tells the listener that no coupon is used.
                choose(null);
            }
        });
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Uses the current user's id and the order id given to the constructor; the result fills
        // the adapter when it arrives.
        FixController.getUsableCouponList(AppGlobals.getUser().getUser_id(), orderId, "1", "10",
                new RetrofitListener<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        CouponSelectedBean bean = response.getResult(CouponSelectedBean.class);
                        // Needs both the success flag and a parsed bean; otherwise the server's
                        // message is shown as a toast and the list stays as it was.
                        if (response.isSuccessful() && bean != null) {
                            adapter.setNewData(bean.getList());
                        } else {
                            ToastUtils.show(response.getMsg());
                        }
                    }

                    @Override
                    public void onError(BaseResponse response, String msg) {
                        // Network or parse failures show the default error text followed by the
                        // detail message.
                        ToastUtils.show(FixingManApp.getStringFromId(R.string.default_err) + msg);
                    }
                });
    }

    /**
     * Does not refresh the rows, because the popup closes at once; setDefaultPos redraws them.
     */
    private void choose(CouponSelectedBean.ListBean bean) {
        defaultPos = bean == null ? "" : bean.getUser_coupon_id();
        if (onCouponListener != null) onCouponListener.selected(bean);
        dismiss();
    }

    /**
     * The user_coupon_id shown as chosen.
     */
    public void setDefaultPos(String userCouponId) {
        // A null id counts as no choice, and every row is redrawn so the tick moves.
        defaultPos = userCouponId == null ? "" : userCouponId;
        adapter.notifyDataSetChanged();
    }

    public void setOnCouponListener(OnCouponListener onCouponListener) {
        this.onCouponListener = onCouponListener;
    }
}
