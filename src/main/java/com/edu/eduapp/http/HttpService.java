package com.edu.eduapp.http;

import com.edu.eduapp.function.homepage.isy.request.UpLoadBean;
import com.edu.eduapp.xmpp.okhttp.result.Result;

import java.util.Map;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

/** Calls to the IM server (RxJava 2). */
public interface HttpService {

    /** Uploads one file as the multipart part the caller builds. */
    @Multipart
    @POST
    Observable<UpLoadBean> isyUpload(@Url String url, @Part MultipartBody.Part file);

    /** Posts the fields as a form. */
    @FormUrlEncoded
    @POST
    Observable<Result> isySave(@Url String url, @FieldMap Map<String, String> params);
}
