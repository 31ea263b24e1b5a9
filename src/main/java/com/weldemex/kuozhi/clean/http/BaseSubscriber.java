/*
 * Subscriber for the school server's requests: a failure reaches onError(ErrorResult.Error), with
 * the server's error body where it sent one, and onFinish runs after completion or an error. With
 * showError the error's message is also shown as a toast.
 */
package com.weldemex.kuozhi.clean.http;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.weldemex.kuozhi.clean.bean.ErrorResult;

import retrofit2.HttpException;
import rx.Subscriber;

public abstract class BaseSubscriber<T> extends Subscriber<T> {
    private final boolean mShowError;

    public BaseSubscriber() {
        this(false);
    }

    public BaseSubscriber(boolean showError) {
        mShowError = showError;
    }

    @Override
    public void onCompleted() {
        onFinish();
    }

    @Override
    public void onError(Throwable e) {
        ErrorResult.Error error = null;
        if (e instanceof HttpException) {
            try {
                ErrorResult errorResult = new Gson().fromJson(((HttpException) e).response().errorBody().string(), ErrorResult.class);
                error = errorResult == null ? null : errorResult.error;
            } catch (Exception ignored) {
                // not a server error body: the plain error below
            }
            if (error == null) {
                error = new ErrorResult.Error(((HttpException) e).code(), e.getMessage());
            }
        } else {
            error = new ErrorResult.Error(-1, e.getMessage());
        }
        onError(error);
        onFinish();
    }

    public void onError(ErrorResult.Error error) {
        if (mShowError && error.message != null) {
            ToastUtils.showShort(error.message);
        }
    }

    public void onFinish() {
    }
}
