/*
 * Declares the findIndex endpoint. It POSTs to a path relative to the base URL and sends the user
 * id and paging values as query parameters, not in a body.
 */
package com.lanroren.fixingman.io;

import com.lanroren.fixingman.model.bean.TestBean;
import com.lanroren.fixingman.model.response.BaseResponse;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface TestApi {
    @POST("chef.php/V1/Find/findIndex")
    Call<BaseResponse> findIndex(@Query("user_id") String user_id, @Query("pageNum") String pageNum, @Query("pageCount") String pageCount);
}
