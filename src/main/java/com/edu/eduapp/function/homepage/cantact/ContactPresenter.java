/*
 * Each public getter builds a full address from the ISY base plus "contact/" and an action, then
 * hands the call to request together with the ContactView method that should get the answer.
 * request applies schedulers and wraps the answer in a ResultCallBack. It ties the subscription to
 * the lifecycle owner only when setLife was called earlier. Failures from every endpoint go to
 * view.onError.
 */
package com.edu.eduapp.function.homepage.cantact;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.edu.eduapp.CombAppConfig;
import com.edu.eduapp.R;
import com.edu.eduapp.function.homepage.work.api.HHApiHelper;
import com.edu.eduapp.http.ResultCallBack;
import com.edu.eduapp.http.RxJavaUtils;
import com.edu.eduapp.http.bean.ClassTakeBean;
import com.edu.eduapp.http.bean.ClassmateBean;
import com.edu.eduapp.http.bean.ColleagueBean;
import com.edu.eduapp.http.bean.DepartmentBean;
import com.edu.eduapp.http.bean.Result;
import com.edu.eduapp.http.bean.TeacherBean;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Asks the ISY service for the contacts lists and answers through ContactView on the main thread:
 * a status other than 1000, or a failed request, answers onError with the message.
 */
public class ContactPresenter {
    private final ContactApi api = HHApiHelper.getInstance().create(ContactApi.class);
    private final Context context;
    private final ContactView view;
    /**
     * Optional. It is read on each request, so only requests started after setLife are tied to it.
     */
    private LifecycleOwner owner;

    public ContactPresenter(Context context, ContactView view) {
        this.context = context;
        this.view = view;
    }

    /** Answers stop when the owner is destroyed. */
    public void setLife(LifecycleOwner owner) {
        this.owner = owner;
    }

    /** One level of the department tree; a null or empty code is the top level. */
    public void getDepartmentList(String code) {
        // Retrofit leaves a null @Query value out of the request, so an empty code asks without a
        // code. A null bean is replaced by an empty DepartmentBean.
        request(api.department(url("department"), TextUtils.isEmpty(code) ? null : code),
                bean -> view.onDepartmentResponse(bean != null ? bean : new DepartmentBean()));
    }

    public void getColleagueList(String userId) {
        request(api.colleague(url("colleague"), userId), view::onColleagueResponse);
    }

    /** The classes the teacher with this keyId takes. */
    public void getClassTakeList(String keyId) {
        request(api.classTake(url("classTake"), keyId), view::onClassTakeResponse);
    }

    /** scope 1: the user's classmates; 2: all students of the class; code picks the class. */
    public void getClassmateList(String userId, int scope, String code) {
        // An empty code is sent as null, so the code parameter is left out, as in
        // getDepartmentList.
        request(api.classmate(url("classmate"), userId, scope, TextUtils.isEmpty(code) ? null : code),
                view::onClassmateResponse);
    }

    /** The head teacher and teachers of the user's class. */
    public void getTeacher(String userId) {
        request(api.teacher(url("teacher"), userId), view::onTeacher);
    }

    /**
     * Example: action "teacher" gives getISYComb() + "contact/teacher".
     */
    private static String url(String action) {
        return CombAppConfig.getISYComb() + "contact/" + action;
    }

    private <T> void request(Observable<Result<T>> call, Answer<T> answer) {
        // Scheduling is composed once, so both branches below subscribe to the same scheduled
        // stream.
        Observable<Result<T>> observable = call.compose(RxJavaUtils.applySchedulers());
        ResultCallBack<T> callBack = new ResultCallBack<T>() {
            @Override
            public void onResult(T result) {
                answer.ok(result);
            }

            @Override
            public void onFail(String msg) {
                // A null or empty message becomes edu_loading_fail, so onError is given text.
                view.onError(TextUtils.isEmpty(msg) ? context.getString(R.string.edu_loading_fail) : msg);
            }
        };
        // Without setLife the request is tied to no lifecycle and answers whenever it finishes.
        if (owner != null) observable.as(RxJavaUtils.<Result<T>>autoDispose(owner)).subscribe(callBack);
        else observable.subscribe(callBack);
    }

    /**
     * The success half of the callback; all failures go to view.onError inside request.
     */
    private interface Answer<T> {
        void ok(T result);
    }

    /**
     * Each endpoint returns Result-wrapped data, and ResultCallBack hands only the inner value to
     * answer.ok.
     */
    interface ContactApi {
        @GET
        Observable<Result<DepartmentBean>> department(@Url String url, @Query("code") String code);

        @GET
        Observable<Result<List<ColleagueBean>>> colleague(@Url String url, @Query("userId") String userId);

        @GET
        Observable<Result<List<ClassTakeBean>>> classTake(@Url String url, @Query("keyId") String keyId);

        @GET
        Observable<Result<List<ClassmateBean>>> classmate(@Url String url, @Query("userId") String userId,
                                                          @Query("scope") int scope, @Query("code") String code);

        @GET
        Observable<Result<List<TeacherBean>>> teacher(@Url String url, @Query("userId") String userId);
    }

    /**
     * Each request answers its own response method on success and onError on failure.
     */
    public interface ContactView {
        void onDepartmentResponse(DepartmentBean bean);

        void onColleagueResponse(List<ColleagueBean> list);

        void onClassTakeResponse(List<ClassTakeBean> list);

        void onClassmateResponse(List<ClassmateBean> list);

        void onTeacher(List<TeacherBean> list);

        void onError(String msg);
    }
}
