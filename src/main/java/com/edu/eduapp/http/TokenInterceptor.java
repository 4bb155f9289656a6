package com.edu.eduapp.http;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.edu.eduapp.R;
import com.edu.eduapp.base.MyApplication;
import com.edu.eduapp.function.homepage.work.api.HHApiHelper;
import com.edu.eduapp.utils.ToastUtil;
import com.edu.eduapp.utils.share_data.UserSPUtil;

import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends the signed-in user's access token with each request. An answer with status 401 (token expired) or 303
 * (signed in on another client), as HTTP code or as the JSON "status", signs the user out.
 */
public class TokenInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String token = UserSPUtil.getString(MyApplication.getContext(), "accessToken");
        if (TextUtils.isEmpty(token)) return chain.proceed(request);
        request = request.newBuilder().header("access_token", token).build();
        Response response = chain.proceed(request);
        int status = response.code();
        if (status != HHApiHelper.TOKEN_EXPIRE && status != HHApiHelper.OTHER_LOGIN) {
            try {
                String body = response.peekBody(64 * 1024).string();
                status = new JSONObject(body).optInt("status", status);
            } catch (Exception notJson) {
                // not a JSON answer: keep the HTTP code
            }
        }
        if (status == HHApiHelper.TOKEN_EXPIRE || status == HHApiHelper.OTHER_LOGIN) {
            int msg = status == HHApiHelper.TOKEN_EXPIRE ? R.string.http_token_expire : R.string.http_other_login;
            new Handler(Looper.getMainLooper()).post(() -> {
                ToastUtil.show(msg);
                MyApplication.getInstance().logout();
            });
        }
        return response;
    }
}
