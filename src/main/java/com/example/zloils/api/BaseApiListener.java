/*
 * A Retrofit callback base that unwraps the ApiResponse envelope and turns each outcome into a
 * call to onApiSuccess or onApiFailure. An HTTP success whose flag is true passes its data, or
 * null, to onApiSuccess. A false flag, an HTTP error status, a transport failure or any thrown
 * exception becomes an ApiErrorMessage, with "网络连接错误" as the fallback text. Before dispatching,
 * onResponse passes the server's Date header to the overridable responseData hook. Subclasses
 * supply only the two abstract handlers.
 */
package com.example.zloils.api;

import android.text.TextUtils;

import com.example.zloils.bean.ApiResponse;
import com.example.zloils.utils.JSONUtil;

import java.util.Date;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class BaseApiListener<T> implements Callback<ApiResponse<T>> {

    protected BaseApiListener() {
    }

    protected abstract void onApiSuccess(T response);

    protected abstract void onApiFailure(ApiErrorMessage error);

    @Override
    public void onResponse(Call<ApiResponse<T>> call, Response<ApiResponse<T>> response) {
        try {
            // The Date header is read before the status is checked, so responseData runs for error
            // responses as well as successful ones.
            Date date = response.headers().getDate("Date");
            if (date != null) {
                responseData(date);
            }
            if (response != null && response.isSuccessful()) {
                //与服务器连接成功
                if (response.body() == null) {
                    onApiSuccess(null);
                    return;
                }
                if (response.body().isFlag()) {
                    if (response.body().getData() != null) {
                        onApiSuccess(response.body().getData());
                    } else {
                        onApiSuccess(null);
                    }
                } else {
                    String code = response.body().getCode();
                    // An empty code becomes -1. A non-numeric code makes parseInt throw, and the
                    // catch below then reports code 0.
                    if (TextUtils.isEmpty(code)) code = "-1";
                    // When the flag is false, data is expected to be a String message. If it is
                    // another type, the cast throws and the generic failure path runs instead.
                    String data = (String)response.body().getData();
                    onApiFailure(new ApiErrorMessage(Integer.parseInt(code), TextUtils.isEmpty(data) ? "网络连接错误" : data));
                }
                //错误逻辑解析
            } else if (response == null) {
                // 请求异常
                onApiFailure(new ApiErrorMessage(0, "网络连接错误"));
            } else {
                // 获取错误信息
                ResponseBody errorBody = response.errorBody();
                if (errorBody == null) {
                    onApiFailure(new ApiErrorMessage(response.code(), "网络连接错误"));
                } else {
                    // The error body is parsed as an ApiResponse only to read its msg. If JSONUtil
                    // returns null, the default text is used and the HTTP status code is kept.
                    ApiResponse result = JSONUtil.toObject(errorBody.string(), ApiResponse.class);
                    onApiFailure(new ApiErrorMessage(response == null ? 0 : response.code(), result == null ? "网络连接错误" : result.getMsg()));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, including one thrown inside a subclass's onApiSuccess, ends up here
            // as code 0. That handler may therefore be followed by onApiFailure for the same
            // response.
            onApiFailure(new ApiErrorMessage(0, "网络连接错误"));
        }
    }

    @Override
    public void onFailure(Call<ApiResponse<T>> call, Throwable e) {
        e.printStackTrace();
        // Transport-level failures have no HTTP status, so code 0 is used along with both the
        // throwable's string form and its message.
        onApiFailure(new ApiErrorMessage(0, e.toString(), e.getMessage()));
    }

    protected void getMessage(String msg) {
    }

    /**
     * Empty by default; override it to receive the server time from the Date header.
     */
    protected void responseData(Date date) {

    }

    protected void getOffset(int offset) {

    }

}
