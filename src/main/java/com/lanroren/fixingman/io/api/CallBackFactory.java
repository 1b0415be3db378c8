/*
 * Wraps a RetrofitListener and filters replies by the application status inside BaseResponse. If
 * isSuccessful() is true, the reply passes to onSuccess. Any other status becomes onError with the
 * status number as text, except 40001, which produces no callback at all. Errors from the
 * transport or HTTP layer pass straight through unchanged.
 */
package com.lanroren.fixingman.io.api;

import com.lanroren.fixingman.io.RetrofitListener;
import com.lanroren.fixingman.model.response.BaseResponse;

public class CallBackFactory implements RetrofitListener<BaseResponse> {

    private static final String TAG = "CallBackFactory";

    private RetrofitListener<BaseResponse> retrofitListener;

    private CallBackFactory(RetrofitListener<BaseResponse> retrofitListener) {
        this.retrofitListener = retrofitListener;
    }

    /**
     * Each call creates a new wrapper around the given listener, and nothing is shared between
     * calls.
     */
    public static CallBackFactory getInstance(RetrofitListener<BaseResponse> retrofitListener) {
        CallBackFactory callBackFactory = new CallBackFactory(retrofitListener);
        return callBackFactory;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        if (response.isSuccessful()) {
            this.retrofitListener.onSuccess(response);
        } else if (response.getStatus() != 40001) {
            // 状态 40001 不回调错误
            this.retrofitListener.onError(response, "" + response.getStatus());
        }
    }

    @Override
    public void onError(BaseResponse response, String msg) {
        this.retrofitListener.onError(response, msg);
    }
}
