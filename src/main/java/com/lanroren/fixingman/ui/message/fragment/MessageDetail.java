/*
 * Shows one message. initData requests its info by the logged-in user's id and msg_id, and the
 * success callback passes the parsed MessageInfoBean to updateUI. updateUI fills the order number,
 * time, title and body and wires the order-number row. msg_id is a public field that the host
 * activity sets before loading the fragment, and getTitle and getContent turn the numeric content
 * type into string resources. Views are bound in onCreateView and unbound in onDestroyView, and
 * updateUI checks for unbound views because the response can arrive after the view is gone.
 */
package com.lanroren.fixingman.ui.message.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanroren.fixingman.AppGlobals;
import com.lanroren.fixingman.R;
import com.lanroren.fixingman.io.RetrofitListener;
import com.lanroren.fixingman.io.api.CallBackFactory;
import com.lanroren.fixingman.io.api.FixController;
import com.lanroren.fixingman.model.bean.MessageInfoBean;
import com.lanroren.fixingman.model.response.BaseResponse;
import com.lanroren.fixingman.ui.base.BaseFragment;
import com.lanroren.fixingman.ui.mine.MineActivity;
import com.lanroren.fixingman.ui.order.fragment.OrderDetail;

public class MessageDetail extends BaseFragment {

    private static final String TAG = "MessageDetail";
    @BindView(R.id.txt_sn)
    TextView txtSn;
    @BindView(R.id.ll_sn)
    LinearLayout llSn;
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.txt_describe)
    TextView txtDescribe;
    @BindView(R.id.txt_time)
    TextView txtTime;

    // 传递给订单详情页的订单id
    public static final String ORDER_ID = "order_Id";
    /**
     * Holds the sysmessage title once updateUI has run and is null before that; initTopBar applies
     * whatever it holds at the time it runs.
     */
    String title;
    Unbinder unbinder;
    public String msg_id;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initData() {
        Log.d(TAG, "initData:getUser_id "+ AppGlobals.getUser().getUser_id());
        Log.d(TAG, "initData:msg_id "+ msg_id);

        FixController.getMessageInfo(AppGlobals.getUser().getUser_id(), msg_id, CallBackFactory.getInstance(new RetrofitListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                MessageInfoBean bean = response.getResult(MessageInfoBean.class);
                // A response with no parseable result leaves the views as the layout defines them.
                if (bean==null){
                    return;
                }
                updateUI(bean);
            }

            @Override
            public void onError(BaseResponse response, String errorMsg) {

            }
        }));
    }

    private void updateUI(MessageInfoBean bean) {

        // Unbinding nulls the bound fields, so a null txtSn means the view was destroyed before
        // the response arrived and there is nothing to update.
        if (txtSn==null){
            return;
        }
        Log.d(TAG, "updateUI:getContent_type "+bean.getContent_type());
        txtSn.setText(bean.getOrder_sn());
        txtTime.setText(bean.getTime());
        txtName.setText(getTitle(bean.getContent_type()));
        txtDescribe.setText(getContent(bean.getContent_type(),bean.getInfo()));
        getTopBar().setTitle(R.string.sysmessage);
        title = getString(R.string.sysmessage);
        llSn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d(TAG, "onClick:getContent_type "+bean.getContent_type());
                // Content types below 9, including zero or negative values, open the order detail
                // with the bean's order id under ORDER_ID. Type 9 opens MineActivity with
                // MineActivity_which 0, and larger types do nothing; for example, type 3 starts
                // OrderDetail.
                if (bean.getContent_type()<9){
                    Bundle bundle = new Bundle();
                    bundle.putString(ORDER_ID,bean.getOrder_id());
                    OrderDetail orderDetail = new OrderDetail();
                    orderDetail.setArguments(bundle);
                    start(orderDetail);
                }
                if (bean.getContent_type()==9){
                    getActivity().startActivity(new Intent(getActivity(),MineActivity.class).putExtra("MineActivity_which",0));
                }
            }
        });
    }

    /**
     * Maps content types 1 to 9 to their title strings; any other type yields an empty string.
     */
    private String  getTitle(int type){
        switch (type) {
            case 1:
                return getString(R.string.msg_type_1);
            case 2:
               return  getString(R.string.msg_type_2);

            case 3:
                return  getString(R.string.msg_type_3);

            case 4:
               return  getString(R.string.msg_type_4);

            case 5:
               return  getString(R.string.msg_type_5);

            case 6:
               return  getString(R.string.msg_type_6);

            case 7:
               return  getString(R.string.msg_type_7);

            case 8:
               return  getString(R.string.msg_type_8);

            case 9:
              return   getString(R.string.msg_type_9);

        }
        return "";
    }
    /**
     * Maps types 1 to 8 to fixed body strings. For type 9, the server-provided info is the format
     * pattern and the msg_content_9 text is the argument filled into it; other types yield an
     * empty string.
     */
    private String  getContent(int type,String item){
        switch (type) {
            case 1:
                return getString(R.string.msg_content_1);
            case 2:
               return  getString(R.string.msg_content_2);

            case 3:
                return  getString(R.string.msg_content_3);

            case 4:
               return  getString(R.string.msg_content_4);

            case 5:
               return  getString(R.string.msg_content_5);

            case 6:
               return  getString(R.string.msg_content_6);

            case 7:
               return  getString(R.string.msg_content_7);

            case 8:
               return  getString(R.string.msg_content_8);

            case 9:
              return   String.format(item, getString(R.string.msg_content_9));

        }
        return "";
    }



    @Override
    public void initListener() {

    }

    @Override
    public void initTopBar() {
        // Back finishes the whole host activity instead of popping this fragment.
        getTopBar().onBackClick(new Runnable() {
            @Override
            public void run() {
                getActivity().finish();
            }
        });
        getTopBar().setTitle(title);
    }

    @Override
    public int provideContentViewId() {
        return R.layout.fragment_messagedetail;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the bind in onCreateView; a second unbind on the same binding throws.
        unbinder.unbind();
    }
}
