/*
 * Logs one debug line per request once the answer arrives, such as "GET <url> -> 200".
 */
package com.edu.eduapp.http;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/** Logs each request's method and URL and the answer's HTTP code. */
public class GetPostInterceptor implements Interceptor {
    private static final String TAG = "HttpHelper 请求";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // A request that throws is not logged, because the exception leaves before the log line is
        // reached.
        Response response = chain.proceed(request);
        Log.d(TAG, request.method() + " " + request.url() + " -> " + response.code());
        return response;
    }
}
