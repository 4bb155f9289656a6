/*
 * Raises the read and write timeouts for multipart requests only, by changing the chain before it
 * proceeds; other requests keep the client's own timeouts.
 */
package com.edu.eduapp.http;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.Response;

/** Gives uploads (multipart bodies) a longer read/write timeout than the client's default. */
public class DynamicTimeoutInterceptor implements Interceptor {
    /**
     * In seconds, for both read and write; the connect timeout is left unchanged.
     */
    static final int UPLOAD_TIMEOUT_SECONDS = 120;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (request.body() instanceof MultipartBody) {
            chain = chain.withReadTimeout(UPLOAD_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .withWriteTimeout(UPLOAD_TIMEOUT_SECONDS, TimeUnit.SECONDS);
        }
        return chain.proceed(request);
    }
}
