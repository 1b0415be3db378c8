/*
 * Shows the details of one refund request. It reads back_id from the arguments and, when a user is
 * logged in, fetches the refund info and fills in the goods, amounts, reason, times and a combined
 * status line. Amounts use a MOP or RMB format chosen by the order's region. Tapping ll_back opens
 * FragMallHistory for the same back_id.
 */
package com.lanroren.fixingman.ui.mall.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanroren.fixingman.AppGlobals;
import com.lanroren.fixingman.FixingManApp;
import com.lanroren.fixingman.R;
import com.lanroren.fixingman.io.RetrofitListener;
import com.lanroren.fixingman.io.api.CallBackFactory;
import com.lanroren.fixingman.io.api.FixController;
import com.lanroren.fixingman.model.bean.RefundInfoBean;
import com.lanroren.fixingman.model.response.BaseResponse;
import com.lanroren.fixingman.ui.base.BaseFragment;
import com.lanroren.fixingman.utils.ImageLoader;
import com.lanroren.fixingman.utils.ToastUtils;

/**
 * 申请退款详情
 */
public class FragMallBackDetail extends BaseFragment implements View.OnClickListener {
    ImageView imgCover;
    TextView tvName;
    TextView tvAttr;
    TextView tvNum;
    TextView tvReason;
    TextView tvMoney;
    TextView tvTime;
    String back_id;
    TextView tvApplyTime;
    TextView tvStatus;
    TextView tvSum;
    LinearLayout llContent;
    LinearLayout llBack;
    Unbinder unbinder;
    TextView tvBackId;
    public int mode = 0;
    TextView tvCancel;

    @Override
    public int provideContentViewId() {
        return R.layout.frag_mallbackdetail;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initData() {
        // getArguments() returns null when no Bundle was set, so this fragment has to be created
        // with arguments carrying back_id.
        back_id = getArguments().getString("back_id");
        // When no one is logged in, nothing is fetched and the views keep their layout defaults.
        if (AppGlobals.isLogin()){
            refundInfo(AppGlobals.getUser().getUser_id(), back_id);
        }
    }

    @Override
    public void initTopBar() {
        getTopBar().setTitle(getString(R.string.refundinfo)).onBackClick(new Runnable() {
            @Override
            public void run() {
                getActivity().onBackPressed();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void refundInfo(String getUser_id, String back_id) {
        FixController.refundInfo(getUser_id, back_id, CallBackFactory.getInstance(new RetrofitListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                if (!response.isSuccessful()) {
                    // The server's message is shown when the request is rejected.
                    ToastUtils.show(response.getMsg());
                    return;
                }
                RefundInfoBean result = response.getResult(RefundInfoBean.class);
                // getView() is null if the view was destroyed before the response arrived, which
                // would leave the bound fields null.
                if (result == null || getView() == null) {
                    return;
                }
                initView(result);
            }

            @Override
            public void onError(BaseResponse response, String msg) {
                if (getContext() != null) {
                    ToastUtils.show((getContext() != null ? getContext().getString(R.string.default_err) : "") + msg);
                }
            }
        }));
    }

    private void initView(RefundInfoBean result) {
        String format;
        // The region decides the currency template; both amounts below are formatted with it
        // through String.format.
        if (FixingManApp.isMacao(result.getRegion_id())) {
            format = getString(R.string.mop_unit);
        } else {
            format = getString(R.string.rmb_unit);
        }
        String status_back = null;
        String status_refund = null;
        // Both status codes arrive as strings, and parseInt throws if either is missing or not
        // numeric.
        int refund = Integer.parseInt(result.getStatus_refund());
        int back = Integer.parseInt(result.getStatus_back());
        // Return codes 0–9 each map to a text; any other code leaves status_back null.
        switch (back) {
            case 0:
                status_back = getString(R.string.review_success);
                break;
            case 1:
                status_back = getString(R.string.refund_1);
                break;
            case 2:
                status_back = getString(R.string.refund_2);
                break;
            case 3:
                status_back = getString(R.string.refund_3);
                break;
            case 4:
                status_back = getString(R.string.refund_4);
                break;
            case 5:
                status_back = getString(R.string.refund_5);
                break;
            case 6:
                status_back = getString(R.string.refund_6);
                break;
            case 7:
                status_back = getString(R.string.refund_7);
                break;
            case 8:
                status_back = getString(R.string.refund_8);
                break;
            case 9:
                status_back = getString(R.string.refund_9);
                break;
        }
        // Only refund codes 0, 1 and 9 have texts; any other leaves status_refund null, and
        // concatenation prints "null" in its place.
        switch (refund) {
            case 0:
                status_refund = getString(R.string.not_refund);
                break;
            case 1:
                status_refund = getString(R.string.refund_end);
                break;
            case 9:
                status_refund = getString(R.string.dispense_with_refund);
                break;
        }
        // Return status and refund status are joined with two spaces.
        tvStatus.setText(status_back + "  " + status_refund);
        tvSum.setText(String.format(format, result.getAmount()));
        ImageLoader.intoFor125Mall(getActivity(), result.getGoods_info().getGoods_thumb(), imgCover);
        tvName.setText(result.getGoods_info().getGoods_name());
        tvAttr.setText(result.getGoods_info().getGoods_attr());
        // The quantity is prefixed with "x", so 2 shows as "x2".
        tvNum.setText("x" + result.getGoods_info().getGoods_number());
        tvReason.setText(result.getReason());
        tvMoney.setText(String.format(format, result.getRefund_money()));
        tvApplyTime.setText(result.getAdd_time());
        // Shows the back_id from the arguments, not one from the response.
        tvBackId.setText(back_id);
        tvTime.setText(result.getStatus_time());

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                // Opens the history screen for the same refund, passing back_id in the same
                // argument key this fragment reads.
                FragMallHistory fragment = new FragMallHistory();
                Bundle bundle = new Bundle();
                bundle.putString("back_id", back_id);
                fragment.setArguments(bundle);
                start(fragment);
                break;
        }
    }
}
