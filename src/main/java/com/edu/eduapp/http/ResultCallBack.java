package com.edu.eduapp.http;

import com.edu.eduapp.function.homepage.work.api.HHApiHelper;
import com.edu.eduapp.http.bean.Result;

/** A CallBack for a Result answer: status 1000 hands its result to onResult, any other status its msg to onFail. */
public abstract class ResultCallBack<T> extends CallBack<Result<T>> {

    public abstract void onResult(T result);

    @Override
    public void onSuccess(Result<T> result) {
        if (result != null && result.getStatus() == HHApiHelper.SUCCESS) onResult(result.getResult());
        else onFail(result == null ? null : result.getMsg());
    }
}
