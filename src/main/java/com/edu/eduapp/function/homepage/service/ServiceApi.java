/*
 * Declares the Retrofit calls of the service tab and the my-services editor, each giving an RxJava
 * Observable of a Result wrapper. Every call takes its full address through @Url, so callers build
 * it from the server base plus a path, as FragmentService and HotFragment do with getISYComb().
 */
package com.edu.eduapp.function.homepage.service;

import com.edu.eduapp.adapter.HotContent;
import com.edu.eduapp.http.bean.AllServiceBean;
import com.edu.eduapp.http.bean.MyServiceBean;
import com.edu.eduapp.http.bean.Result;
import com.edu.eduapp.http.bean.SaveServiceBody;
import com.google.gson.JsonObject;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

/** The ISY service's calls for the service tab and for editing my services. */
public interface ServiceApi {
    /** {banner: [bannerBean], config: [ServiceConfig]}. */
    @GET
    Observable<Result<JsonObject>> config(@Url String url);

    /**
     * mpId goes out as a query parameter; HotFragment passes an empty string rather than null for
     * the all-accounts tab.
     */
    @GET
    Observable<Result<List<HotContent>>> hotList(@Url String url, @Query("mpId") String mpId);

    @GET
    Observable<Result<List<AllServiceBean>>> all(@Url String url);

    /**
     * userId goes out as a query parameter.
     */
    @GET
    Observable<Result<List<MyServiceBean>>> my(@Url String url, @Query("userId") String userId);

    @POST
    Observable<Result<Object>> save(@Url String url, @Body SaveServiceBody body);
}
