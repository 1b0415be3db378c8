/*
 * Header of a repair order form that collects the plan, the material option, the appointment text,
 * the repairman and the client or other-person addresses. It is created through getInstance, which
 * inflates the layout into the view and binds its child views. The caller plugs in Runnables for
 * the appointment, repairman, client and other-address rows, and onClick runs them when those rows
 * are tapped. Results come back in through setters such as setAddress, setMaster and
 * setTxt_appointment, and getters read the choices out. setPlans must supply a non-empty list
 * before the plan row can open its picker.
 */
package com.lanroren.fixingman.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.lanroren.fixingman.R;
import com.lanroren.fixingman.model.bean.AddressListBean;
import com.lanroren.fixingman.model.bean.FixInfoBean;
import com.lanroren.fixingman.model.bean.MasterBean;
import com.lanroren.fixingman.model.bean.PlanBean;
import com.lanroren.fixingman.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class FixInfoHeader extends LinearLayout {
    private static final String TAG = "FixInfoHeader";
    @BindView(R.id.txt_fix_problem)
    TextView txtFixProblem;

    @BindView(R.id.ll_appointment)
    LinearLayout llAppointment;

    @BindView(R.id.ll_fix)
    LinearLayout llFix;
    @BindView(R.id.txt_fix_name)
    TextView txtMasterName;

    @BindView(R.id.ll_other_info)
    LinearLayout llOther;
    LinearLayout llOtherInfo;
    @BindView(R.id.txt_other_name)
    TextView txtOtherName;
    @BindView(R.id.txt_other_phone)
    TextView txtOtherPhone;
    @BindView(R.id.txt_other_address)
    TextView txtOtherAddress;


    @BindView(R.id.ll_plan)
    LinearLayout llPlan;
    @BindView(R.id.txt_plan)
    TextView txtPlan;

    @BindView(R.id.ll_delivery_material)
    RelativeLayout llDeliveryMaterial;

    @BindView(R.id.txt_self_material)
    TextView txtSelfMaterial;
    @BindView(R.id.txt_delivery_material)
    TextView txtDeliveryMaterial;
    @BindView(R.id.txt_price)
    TextView txtPrice;
    @BindView(R.id.txt_delivery)
    TextView txtDelivery;


    @BindView(R.id.txt_client_name)
    TextView txtClientName;
    @BindView(R.id.txt_client_phone)
    TextView txtClientPhone;
    @BindView(R.id.txt_client_address)
    TextView txtClientAddress;

    @BindView(R.id.txt_appointment)
    TextView txtAppointment;



    /**
     * Tracks whether the other-address block is shown; only setExpand reads and flips it.
     */
    boolean isExpand = false;
    @BindView(R.id.ll_client_info)
    LinearLayout llClientInfo;
    @BindView(R.id.ll_client)
    LinearLayout llClient;
    /**
     * Row actions supplied by the caller. Each stays null until its setter is called, and onClick
     * skips the null ones.
     */
    Runnable appoint, fix, client, other;
    private Runnable planRun;
    private OptionsPickerView optionsPickerView;
    List<PlanBean.ListBean> plans;
    PlanBean.ListBean mPlan;
    String planName;
    String txt_appointment;
    String txt_fix_name;
    String txt_fix_problem;
    AddressListBean.Address address;
    // 1: delivery material, 0: self material
    int which = 1;

    String user_address_id;
    String other_address_id;
    String repairman_id;





    public FixInfoHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    View rootView;

    /**
     * Called by getInstance; this constructor runs init, which inflates the layout and binds the
     * fields.
     */
    private FixInfoHeader(Context context, FixInfoBean fixInfoBean) {
        super(context);
        init(context);
    }


    private void init(Context context) {
        // Inflating with this view as the root attaches the layout and returns this view.
        // ButterKnife therefore binds the annotated fields of FixInfoHeader itself.
        rootView = LayoutInflater.from(context).inflate(R.layout.custom_fixinfo_header, this);
        ButterKnife.bind(rootView);
    }

    public static FixInfoHeader getInstance(Context context, FixInfoBean fixInfoBean) {
        return new FixInfoHeader(context, fixInfoBean);
    }

    /**
     * Toggles the other-address block. setAddress with isClient false shows the block without
     * changing isExpand. The next call here then sees false and sets the block visible again, and
     * only a second call hides it.
     */
    public void setExpand() {
        if (isExpand) {
            llOther.setVisibility(GONE);
            isExpand = false;
        } else {
            llOther.setVisibility(VISIBLE);
            isExpand = true;
        }
    }

    public FixInfoHeader setPlanName(String planName) {
        this.planName = planName;
        txtPlan.setText(planName);
        return this;
    }

    @OnClick({R.id.txt_delivery_material, R.id.txt_self_material, R.id.ll_appointment, R.id.ll_fix, R.id.ll_other_info, R.id.ll_plan, R.id.ll_client_info
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_self_material:
                // Records the self-material choice, which getWhich returns. setColor then
                // highlights the tapped label.
                which = 0;
                setColor(view);
                break;
            case R.id.txt_delivery_material:
                which = 1;
                setColor(view);
                break;
            case R.id.ll_plan:
                // The picker indexes plans by the chosen position, so it opens only when plans
                // holds at least one entry. Otherwise a toast asks the user to check the network.
                if (plans != null && !plans.isEmpty()) {
                    getPlanView(new Runnable() {
                        @Override
                        public void run() {

                        }
                    });
                } else {
                    ToastUtils.show(getContext(), "不存在維修方案，請檢查網絡是否暢通");
                }
                break;
            case R.id.ll_appointment:
                if (appoint != null) {
                    appoint.run();
                }
                break;
            case R.id.ll_fix:
                if (fix != null) {
                    fix.run();
                }
                break;
            case R.id.ll_client_info:
                if (client != null) {
                    client.run();
                }
                break;
            case R.id.ll_other_info:
                if (other != null) {
                    other.run();
                }
                break;
        }
    }

    private void setColor(View view) {
        // Both labels are reset to the white style first, so after a tap only the tapped label
        // keeps the red background and white text.
        resetColor();
        TextView textView = (TextView) view;
        textView.setBackgroundResource(R.drawable.red_bg_1);
        textView.setTextColor(Color.parseColor("#ffffff"));
    }

    /**
     * Builds a new picker on every call and fills it with plans, so callers must set plans first.
     * On confirm, options1 is the chosen index into plans. The chosen plan is stored for getmPlan
     * and its cat_name is shown on the plan row. The given runnable, if any, runs after that.
     */
    public void getPlanView(Runnable runnable) {
        optionsPickerView = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                mPlan = plans.get(options1);
                txtPlan.setText(mPlan.getCat_name());
                if (runnable != null) {
                    runnable.run();
                }
            }
        })
                .setSubmitText(getContext().getString(R.string.sure))
                .setCancelText(getContext().getString(R.string.cancel))
                .setSubmitColor(Color.parseColor("#FF4904"))
                .setCancelColor(Color.parseColor("#FF4904"))
                .setTextColorCenter(Color.parseColor("#FF4904")) //设置选中项文字颜色
                .setTitleText(getContext().getString(R.string.fix_plan))
                .build();
        optionsPickerView.setPicker(plans);
        optionsPickerView.show();

    }


    private void resetColor() {
        txtSelfMaterial.setBackgroundResource(R.drawable.white_bg_1);
        txtDeliveryMaterial.setBackgroundResource(R.drawable.white_bg_1);

        txtSelfMaterial.setTextColor(Color.parseColor("#909090"));
        txtDeliveryMaterial.setTextColor(Color.parseColor("#909090"));
    }

    public FixInfoHeader setPlanRun(Runnable planRun) {
        this.planRun = planRun;
        return this;
    }

    public FixInfoHeader setClient(Runnable client) {
        this.client = client;
        return this;
    }

    public FixInfoHeader setClickHelpOtherRun(Runnable other) {
        this.other = other;
        return this;
    }

    public FixInfoHeader setFix(Runnable fix) {
        this.fix = fix;
        return this;
    }

    public FixInfoHeader setAppoint(Runnable appoint) {
        this.appoint = appoint;
        return this;
    }


    public List<PlanBean.ListBean> getPlans() {
        // A null list yields a fresh empty list that is not stored, so adding to the returned list
        // does not change plans.
        return this.plans == null ? new ArrayList<>() : this.plans;
    }

    public void setPlans(List<PlanBean.ListBean> plans) {
        this.plans = plans;
    }


    public PlanBean.ListBean getmPlan() {
        // Returns an empty ListBean until a plan is chosen in the picker, so callers always get a
        // non-null object.
        return this.mPlan == null ? new PlanBean.ListBean() : this.mPlan;
    }

    public String getUserAddress_id() {
        return this.user_address_id;
    }

    public void setAddress(AddressListBean.Address bean, boolean isClient) {
        // The client branch fills the client block and keeps its address id for getUserAddress_id.
        // The other branch fills the other-address block and keeps its id in other_address_id.
        if (isClient) {
            llClient.setVisibility(VISIBLE);
            txtClientName.setText(bean.getUser_name());
            txtClientPhone.setText(bean.getMobile());
            txtClientAddress.setText(bean.getAddress());
            this.user_address_id = bean.getAddress_id();
        } else {
            llOther.setVisibility(VISIBLE);
            txtOtherName.setText(bean.getUser_name());
            txtOtherPhone.setText(bean.getMobile());
            txtOtherAddress.setText(bean.getAddress());
            other_address_id = bean.getAddress_id();
        }

    }

    boolean isClientVisi, isOtherVisi;

    public boolean isClientVisi() {
        return isClientVisi;
    }

    public FixInfoHeader setClientVisi(boolean clientVisi) {
        this.isClientVisi = clientVisi;
        // Unlike setOtherVisi, this also changes the block's visibility.
        this.llClient.setVisibility(this.isClientVisi ? VISIBLE : GONE);
        return this;
    }

    public boolean isOtherVisi() {
        return isOtherVisi;
    }

    public FixInfoHeader setOtherVisi(boolean otherVisi) {
        // Only records the flag that isOtherVisi returns.
        this.isOtherVisi = otherVisi;

        return this;
    }

    public int getWhich() {
        return this.which;
    }







    public void setTxt_appointment(String appointment) {
        txtAppointment.setText(appointment);
        this.txt_appointment = appointment;
    }



    public String getRepairman_id() {
        // Returns an empty string until setMaster has stored a repairman.
        return this.repairman_id == null ? "" : this.repairman_id;
    }

    public void setMaster(MasterBean.Master bean) {
        // The id is kept for getRepairman_id, while only the name is displayed.
        this.repairman_id = bean.getRepairman_id();
        txtMasterName.setText(bean.getRepairman_name());
    }


    public void setTxtFixProblem(String problem) {
        this.txt_fix_problem = problem;
        txtFixProblem.setText(problem);
    }
}
