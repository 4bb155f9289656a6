package com.edu.eduapp.http;

import com.edu.eduapp.base.MyApplication;
import com.edu.eduapp.koltin.api.ThrowUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/** An RxJava observer that hands the answer to onSuccess and any failure to onFail with a readable message. */
public abstract class CallBack<T> implements Observer<T> {

    public abstract void onSuccess(T result);

    public abstract void onFail(String msg);

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        onFail(MyApplication.getContext().getString(ThrowUtil.throwToast(e)));
    }

    @Override
    public void onComplete() {
    }
}
