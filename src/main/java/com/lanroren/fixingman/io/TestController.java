/*
 * Calls findIndex asynchronously through a lazily created Retrofit service and routes the outcome
 * to a RetrofitListener. An HTTP 2xx reply goes to onSuccess with the parsed body. Any other HTTP
 * code goes to onError with the code as text, and a transport failure goes to onError with null
 * and the exception message.
 */
package com.lanroren.fixingman.io;

import com.google.gson.Gson;
import com.lanroren.fixingman.model.bean.TestBean;
import com.lanroren.fixingman.model.response.BaseResponse;
import com.lanroren.fixingman.utils.LogUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class TestController {
    private static final String TAG = "TestController";

    public static void findIndex(String user_id, String pageNum, String pageCount, final RetrofitListener<BaseResponse> retrofitListener){
        getTestApi().findIndex(user_id,pageNum,pageCount).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if(response.isSuccessful()){
                    // Serializes the entire Retrofit Response with Gson, only for the debug log.
                    LogUtils.d(TAG,new Gson().toJson(response));
                    retrofitListener.onSuccess(response.body());
                }else {
                    // Retrofit leaves body() null for non-2xx replies, so the listener gets null
                    // and the status text, for example "500".
                    retrofitListener.onError(response.body(), "" + response.code());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                retrofitListener.onError(null, "" + t.getMessage());
            }
        });
    }


    public static void destroy() {
    }

    /**
     * Holder class whose fields are created on the first call to getTestApi or getRetrofit. JVM
     * class initialization guarantees this happens once.
     */
    private static class TestApiSingleton {
        private static Retrofit retrofit = RetrofitHelper.newRetrofit("http://203.0.113.10/kpa/", "");
        private static TestApi sInstance = retrofit.create(TestApi.class);
    }

    private static TestApi getTestApi() {
        return TestApiSingleton.sInstance;
    }

    private static Retrofit getRetrofit() {
        return TestApiSingleton.retrofit;
    }
}
