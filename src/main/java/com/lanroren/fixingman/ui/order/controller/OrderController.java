/*
 * Runs two order actions against the server for the current user. To reject an order, it first
 * asks for a reason in a CancelOrderDialog, then posts the reason behind a loading dialog that
 * cannot be cancelled. To remind, it sends the order id and shows a toast on success. Every
 * request reads the user id from AppGlobals.getUser() at call time, so a user must be set before
 * any method here runs. A successful rejection reaches the caller through the OnPostCancelListener
 * passed as an argument.
 */
package com.lanroren.fixingman.ui.order.controller;

import android.content.Context;
import android.util.Log;

import com.lanroren.fixingman.AppGlobals;
import com.lanroren.fixingman.R;
import com.lanroren.fixingman.io.RetrofitListener;
import com.lanroren.fixingman.io.api.CallBackFactory;
import com.lanroren.fixingman.io.api.FixController;
import com.lanroren.fixingman.model.response.BaseResponse;
import com.lanroren.fixingman.ui.order.fragment.CancelOrderDialog;
import com.lanroren.fixingman.utils.ToastUtils;
import com.lanroren.fixingman.view.LoadingDialog;

public class OrderController {
    private static final String TAG = "OrderController";
    /**
     * Used to build both dialogs and to resolve string resources, so it must be a context that can
     * show a dialog window.
     */
    private Context context;
    /**
     * Set by setOnPostCancelListener; the request methods use the listener passed to them as an
     * argument, not this field.
     */
    private OnPostCancelListener onPostCancelListener;

    public OrderController(Context context) {
        this.context = context;
    }

    //驳回订单
    public void cancel(final String order_id, final OnPostCancelListener onPostCancelListener) {
        // A new dialog is made for each call, and nothing is posted until the user picks a reason
        // and confirms.
        final CancelOrderDialog dialog = new CancelOrderDialog(context);
        dialog.setOnConfirmCancelListener(new CancelOrderDialog.OnConfirmCancelListener() {
            @Override
            public void onCancel(int position) {
                // Maps the dialog position to a reason code: position 1 sends "2" and position 0
                // sends "1", since the dialog never reports -1.
                String reasonType = position == 1 ? "2" : "1";
                postCancelOrderData(order_id,reasonType, onPostCancelListener);
            }
        });
        dialog.show();
    }

    //驳回网络请求
    public void postCancelOrderData(String orderId,String reasonType, final OnPostCancelListener onPostCancelListener) {
        Log.d(TAG, "postCancelOrderData:" +
                "order_id: " + orderId +
                "    User_id: " + AppGlobals.getUser().getUser_id() +
                "    reasonType: " + reasonType);
        // Cannot be cancelled, so the user cannot back out while the request is in flight; both
        // callbacks dismiss it.
        final LoadingDialog dialog = new LoadingDialog(context);
        dialog.setText(context.getString(R.string.loading));
        dialog.setCancelable(false);
        dialog.show();
        FixController.cancelOrder(AppGlobals.getUser().getUser_id(), orderId, reasonType,
                CallBackFactory.<BaseResponse>getInstance(new RetrofitListener<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        dialog.dismiss();
                        // A null listener is allowed, and the loading dialog has already been
                        // dismissed above.
                        if (onPostCancelListener == null) {
                            return;
                        }
                        // Only a response whose status equals 40000 reaches onSuccess; any other
                        // status just closes the loading dialog.
                        if (response.getStatus() == 40000) {
                            onPostCancelListener.onSuccess(response);
                        }
                    }

                    @Override
                    public void onError(BaseResponse response, String error) {
                        // A failure only closes the loading dialog; OnPostCancelListener.onError
                        // is not called from here.
                        dialog.dismiss();
                    }
                }));
    }

    //催单
    public void remind(final String orderId) {
        // Sent without a loading dialog, and since onError is empty a failure shows nothing.
        FixController.remind(AppGlobals.getUser().getUser_id(), orderId,
                CallBackFactory.<BaseResponse>getInstance(new RetrofitListener<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        ToastUtils.show(context.getString(R.string.remind_success));
                    }

                    @Override
                    public void onError(BaseResponse response, String error) {

                    }
                }));
    }

    public void setOnPostCancelListener(OnPostCancelListener onPostCancelListener) {
        this.onPostCancelListener = onPostCancelListener;
    }

    /**
     * onSuccess gets the raw server response of a rejection that returned status 40000.
     */
    public interface OnPostCancelListener {
        void onSuccess(BaseResponse response);

        void onError(String error);
    }
}
