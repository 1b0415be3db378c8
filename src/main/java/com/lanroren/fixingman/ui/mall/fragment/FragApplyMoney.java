/*
 * Shows the goods name from bean and sends one after-sales request for that goods line. bean must
 * be set before the view is built, because initView reads it directly. The mode is read from the
 * "mode" argument in initTopBar and decides both the title and the type string sent. The trimmed
 * reason must not be empty, and the fragment pops only on a successful reply.
 */
package com.lanroren.fixingman.ui.mall.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lanroren.fixingman.AppGlobals;
import com.lanroren.fixingman.R;
import com.lanroren.fixingman.io.RetrofitListener;
import com.lanroren.fixingman.io.api.CallBackFactory;
import com.lanroren.fixingman.io.api.FixController;
import com.lanroren.fixingman.model.bean.MallOrderDetail;
import com.lanroren.fixingman.model.response.BaseResponse;
import com.lanroren.fixingman.ui.base.BaseFragment;
import com.lanroren.fixingman.utils.ToastUtils;

import java.util.ArrayList;

/**
 * Applying for a refund (argument mode 4) or a return with refund (mode 1) of one goods line of a
 * shop order: a reason is required, then action=refund with the mode as its type; on success back
 * to the order.
 */
public class FragApplyMoney extends BaseFragment {
    public static final int MODE_REFUND = 4;
    /**
     * The mode number is sent as the type string: MODE_RETURN goes out as "1", MODE_REFUND as "4".
     */
    public static final int MODE_RETURN = 1;
    /** set by the starter: the goods line */
    public MallOrderDetail.GoodsListBean bean;
    private int mode = MODE_REFUND;

    @Override
    public void initTopBar() {
        // A missing bundle or key falls back to MODE_REFUND; any value other than 1 gets the
        // refund title, but the number is still sent as it is.
        mode = getArguments() == null ? MODE_REFUND : getArguments().getInt("mode", MODE_REFUND);
        getTopBar().setTitle(mode == MODE_RETURN ? R.string.apply_for_after_sale : R.string.refund).onBackClick(new Runnable() {
            @Override
            public void run() {
                getActivity().onBackPressed();
            }
        });
    }

    @Override
    public void initView() {
        ((TextView) getView().findViewById(R.id.tv_goods_name)).setText(bean.getGoods_name());
        final EditText reason = getView().findViewById(R.id.et_reason);
        getView().findViewById(R.id.txt_apply_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Because of the trim, a reason of only spaces counts as empty and shows the hint
                // as a toast instead.
                String text = reason.getText().toString().trim();
                if (TextUtils.isEmpty(text)) {
                    ToastUtils.show(getString(R.string.refund_reason_hint));
                    return;
                }
                submit(text);
            }
        });
    }

    private void submit(String reason) {
        // Sends the user id, the line's rec_id, the reason and the mode; the list argument is an
        // empty ArrayList, so that list always goes out empty.
        FixController.refund(AppGlobals.getUser().getUser_id(), bean.getRec_id(), reason, String.valueOf(mode), new ArrayList<String>(), CallBackFactory.getInstance(new RetrofitListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                // The server's message is shown whether or not the request succeeded; only success
                // leaves this screen.
                ToastUtils.show(response.getMsg());
                if (response.isSuccessful()) {
                    pop();
                }
            }

            @Override
            public void onError(BaseResponse response, String msg) {
                // isAdded guards getString, which needs an attached fragment when the error
                // arrives after the screen is gone.
                if (isAdded()) {
                    ToastUtils.show(getString(R.string.default_err) + msg);
                }
            }
        }));
    }

    @Override
    public int provideContentViewId() {
        return R.layout.fragment_apply_money;
    }
}
