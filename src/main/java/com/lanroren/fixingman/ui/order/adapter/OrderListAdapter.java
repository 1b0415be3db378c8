/*
 * Renders order list rows. convert maps each order's repair_status to a status label and decides
 * which of three buttons (cancel, submit, extra) show and with what text. It then fills in the
 * serial, category, address, appointment time, fee lines in MOP or RMB, and material count. The
 * view fields are rebound to the current row at the start of every convert, so they only describe
 * the row being bound. Button taps are registered as child clicks with the adapter, and the cancel
 * button's tag carries the row's bean for whoever handles them.
 */
package com.lanroren.fixingman.ui.order.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanroren.fixingman.FixingManApp;
import com.lanroren.fixingman.R;
import com.lanroren.fixingman.model.bean.OrderListBean;
import com.lanroren.fixingman.utils.TimeUtils;
import com.lanroren.fixingman.utils.ViewUtils;

public class OrderListAdapter extends BaseQuickAdapter {
    private static final String TAG = "OrderListAdapter";

    /**
     * Holds the status of the row most recently bound; convert overwrites it each time, so a value
     * set through setOrder_status lasts only until the next bind.
     */
    int order_status = -1;
    Context context;
    /**
     * Callbacks supplied by the owner; each setter returns this, so both can be chained after the
     * constructor.
     */
    Runnable cancel, submit;

    public OrderListAdapter(Context context) {
        super(R.layout.adapter_orderlist_item);
        this.context = context;
    }

    public OrderListAdapter setCancel(Runnable cancel) {
        this.cancel = cancel;
        return this;
    }

    public OrderListAdapter setSubmit(Runnable submit) {
        this.submit = submit;
        return this;
    }

    @BindView(R.id.txt_ee_name)
    TextView txtEeName;
    @BindView(R.id.txt_order_serial)
    TextView txtOrderSerial;
    @BindView(R.id.img_fix_mode)
    ImageView imgFixMode;
    @BindView(R.id.txt_status)
    TextView txtStatus;
    @BindView(R.id.txt_cat_name)
    TextView txtCatName;
    @BindView(R.id.txt_price)
    TextView txtPrice;
    @BindView(R.id.txt_appointment)
    TextView txtAppointment;
    @BindView(R.id.txt_address)
    TextView txtAddress;
    @BindView(R.id.txt_describe)
    TextView txtDescribe;
    @BindView(R.id.txt_material_count)
    TextView txtMaterialCount;
    @BindView(R.id.txt_total)
    TextView txtTotal;
    @BindView(R.id.txt_cancel)
    TextView txtCancel;
    @BindView(R.id.txt_submit)
    TextView txtSubmit;
    @BindView(R.id.txt_extral)
    TextView txtExtral;

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Rebinding for each row points the adapter's fields at this row's views before any of
        // them is written.
        ButterKnife.bind(this, helper.itemView);
        OrderListBean.ListBean bean = (OrderListBean.ListBean) item;
        order_status = bean.getRepair_status();
        // Logs the whole bean at debug level on every bind.
        Log.d(TAG, "ZhongYinPayTAG convert: "+bean.toString());
        // All three buttons are reset to hidden first, so a recycled row never keeps buttons from
        // a previous status; cases that only set the label, such as 8, rely on this.
        txtExtral.setVisibility(View.GONE);
        txtSubmit.setVisibility(View.GONE);
        txtCancel.setVisibility(View.GONE);
        // Statuses not listed, including negatives, fall to default and read as cancelled with no
        // buttons. For example, status 14 shows the waiting-for-offer label, the cancel button
        // worded as a reminder to the master, and the extra button worded as cancel order.
        switch (order_status) {
            case 0:
                txtStatus.setText(R.string.receiveing_order);
                txtSubmit.setVisibility(View.GONE);
                txtCancel.setText(R.string.cancel_order);
                txtCancel.setVisibility(View.VISIBLE);
                break;
            case 1:
                txtStatus.setText(R.string.waite_offer);
                txtSubmit.setVisibility(View.VISIBLE);
                txtSubmit.setText(R.string.confirm_up_home);
                txtCancel.setText(R.string.remind_master);
                txtCancel.setVisibility(View.VISIBLE);
                break;
            case 2:
                txtStatus.setText(R.string.waite_pay);
                txtSubmit.setVisibility(View.VISIBLE);
                txtSubmit.setText(R.string.pay_immediately);
                txtCancel.setText(R.string.cancel_order);
                txtCancel.setVisibility(View.VISIBLE);
                break;
            case 3:
                txtStatus.setText(R.string.receiveing_order);
                txtSubmit.setVisibility(View.GONE);
                txtCancel.setVisibility(View.GONE);
                break;
            case 4:
                txtStatus.setText(R.string.waite_fix);
                txtSubmit.setVisibility(View.GONE);
                txtCancel.setText(R.string.remind_master);
                txtCancel.setVisibility(View.VISIBLE);
                break;
            case 5:
                txtStatus.setText(R.string.waite_comment);
                txtSubmit.setVisibility(View.VISIBLE);
                txtSubmit.setText(R.string.commit);
                txtCancel.setVisibility(View.GONE);
                break;
            // Text is assigned to both buttons, but both stay hidden, so status 6 shows only the
            // waiting-payment label.
            case 6:
                txtStatus.setText(R.string.waite_pay);
                txtCancel.setText(R.string.cancel_order);
                txtCancel.setVisibility(View.GONE);
                txtSubmit.setVisibility(View.GONE);
                txtSubmit.setText(R.string.pay_immediately);
                break;
            case 7:
                txtStatus.setText(R.string.finish);
                txtSubmit.setVisibility(View.GONE);
                txtCancel.setVisibility(View.GONE);
                break;
            // Only the label changes; both buttons stay hidden from the reset above.
            case 8: {
                txtStatus.setText(R.string.cancel_ed);
                break;
            }
            case 9:
                txtStatus.setText(R.string.cancel_ed);
                txtSubmit.setVisibility(View.GONE);
                txtCancel.setVisibility(View.GONE);
                break;
            case 10: {
                txtCancel.setVisibility(View.GONE);
                txtSubmit.setVisibility(View.GONE);
                txtStatus.setText(R.string.waite_pay);
                break;
            }
            case 11: {
                txtCancel.setVisibility(View.GONE);
                txtSubmit.setVisibility(View.GONE);
                txtStatus.setText(R.string.waite_pay);
                break;
            }
            case 12: {
                txtStatus.setText(R.string.waite_fix);
                txtSubmit.setVisibility(View.VISIBLE);
                txtSubmit.setText(R.string.confirm_check);
                txtCancel.setVisibility(View.GONE);
                break;
            }
            case 13: {
                txtStatus.setText(R.string.waite_commit);
                txtSubmit.setVisibility(View.VISIBLE);
                txtCancel.setVisibility(View.GONE);
                txtSubmit.setText(R.string.commit);
                break;
            }
            case 14: {
                txtCancel.setVisibility(View.VISIBLE);
                txtExtral.setVisibility(View.VISIBLE);
                txtSubmit.setVisibility(View.GONE);
                txtStatus.setText(R.string.waite_offer);
                txtCancel.setText(R.string.remind_master);
                txtExtral.setText(R.string.cancel_order);
                break;
            }
            case 15: {
                txtCancel.setVisibility(View.GONE);
                txtSubmit.setVisibility(View.GONE);
                txtStatus.setText(R.string.dealing_oeder);
                break;
            }
            case 16: {
                txtCancel.setVisibility(View.GONE);
                txtSubmit.setVisibility(View.GONE);
                txtStatus.setText(R.string.waite_offer);
                break;
            }
            case 17:{
                txtCancel.setVisibility(View.GONE);
                txtSubmit.setVisibility(View.GONE);
                txtStatus.setText(R.string.cancel_ed);
                break;
            }
            default:
                txtStatus.setText(R.string.cancel_ed);
                txtSubmit.setVisibility(View.GONE);
                txtCancel.setVisibility(View.GONE);
                break;
        }
        // The _s and _d resources are format strings, and each receives one value from the bean.
        txtOrderSerial.setText(String.format(context.getString(R.string.order_num_s), bean.getOrder_sn()));
        txtCatName.setText(bean.getCat_name());
        txtAddress.setText(String.format(context.getString(R.string.address_s), bean.getAddress()));
        // TimeUtils turns the repair time string into milliseconds and prints it in its default
        // format.
        txtAppointment.setText(String.format(context.getString(R.string.appointment_time_s), getTimeStr(bean.getRepair_time())));
        // isMacao on the order's region chooses the currency format string, which is used for both
        // the total and the delivery fee line.
        String formatString = FixingManApp.isMacao(bean.getRegion_id()) ? context.getString(R.string.mop_unit) : context.getString(R.string.rmb_unit);
        txtTotal.setText(String.format(formatString, ViewUtils.to2Num(bean.getTotal())));
        // A null or empty material fee means the row shows the service fee label, and a null
        // service fee is printed as to2Num of "0". Otherwise the material-and-install label shows
        // the material fee.
        if (TextUtils.isEmpty(bean.getMaterial_fee())) {
            txtEeName.setText(R.string.server_fee);
            txtPrice.setText(ViewUtils.to2Num(bean.getService_fee() == null ? "0" : bean.getService_fee()));
        } else {
            txtEeName.setText(R.string.material_and_install_fee);
            txtPrice.setText(ViewUtils.to2Num(bean.getMaterial_fee()));
        }
        // Only null hides the delivery line; an empty string would still show it with the
        // send_fee_s prefix.
        if (bean.getDelivery_fee() != null) {
            txtDescribe.setVisibility(View.VISIBLE);
            txtDescribe.setText(context.getString(R.string.send_fee_s)  + String.format(formatString, ViewUtils.to2Num(bean.getDelivery_fee())));
        } else {
            txtDescribe.setVisibility(View.GONE);
        }
        // A count of zero hides the line; any other count, including a negative one, is printed
        // through total_material_d.
        if (bean.getMaterial_count() == 0) {
            txtMaterialCount.setVisibility(View.GONE);
        } else {
            txtMaterialCount.setVisibility(View.VISIBLE);
            txtMaterialCount.setText(String.format(context.getString(R.string.total_material_d), bean.getMaterial_count()));
        }
        // Registers the three buttons as child views whose clicks the adapter reports to its
        // item-child click listener.
        helper.addOnClickListener(R.id.txt_submit).addOnClickListener(R.id.txt_cancel).addOnClickListener(R.id.txt_extral);
        // Only the cancel button carries the bean as its tag.
        helper.getView(R.id.txt_cancel).setTag(bean);

    }

    /**
     * Both steps are delegated to TimeUtils: parsing the string to a long, then formatting with
     * DEFAULT_SDF.
     */
    private String getTimeStr(String time) {
        return TimeUtils.milliseconds2String(TimeUtils.stringTolong(time), TimeUtils.DEFAULT_SDF);
    }

    /**
     * Treats the string as seconds: "1500000000" becomes 1500000000000 ms. A null or non-numeric
     * string throws NumberFormatException.
     */
    private long stringTolong(String time) {
        return Long.parseLong(time) * 1000;
    }

    public void setOrder_status(int order_status) {
        this.order_status = order_status;
    }

    /**
     * This is the method the binding class calls when the cancel or submit button is clicked.
     */
    public void onClick(View v) {
        switch (v.getId()) {
        }

    }
}
