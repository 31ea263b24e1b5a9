/*
 * Offline course requests to the school server, with the user's token; each Observable works on
 * the io scheduler and delivers on the main thread.
 */
package com.weldemex.kuozhi.clean.biz.service.offlineCourse;

import com.weldemex.kuozhi.clean.api.OfflineCourseApi;
import com.weldemex.kuozhi.clean.bean.Success;
import com.weldemex.kuozhi.clean.bean.offlineCourse.OfflineCourse;
import com.weldemex.kuozhi.clean.http.HttpUtils;
import com.weldemex.kuozhi.v3.WeldemexApp;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Wraps OfflineCourseApi so that callers get Observables with their schedulers already set;
 * nothing is sent until a caller subscribes.
 */
public class OfflineCourseServiceImpl {

    /**
     * Builds a fresh API with a new client on each call, so each request carries the token
     * WeldemexApp holds at that moment.
     */
    private OfflineCourseApi api() {
        return HttpUtils.getInstance().addTokenHeader(WeldemexApp.app.token).createApi(OfflineCourseApi.class);
    }

    /**
     * The request runs on the io scheduler and results arrive on the main thread, so subscribers
     * may update views directly.
     */
    private static <T> Observable<T> onMain(Observable<T> observable) {
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<OfflineCourse> getOfflineCourse(int id) {
        return onMain(api().getOfflineCourse(id));
    }

    public Observable<Success> joinOfflineCourseClass(int classId) {
        return onMain(api().joinOfflineCourseClass(classId));
    }

    public Observable<Success> subscribeOfflineCourse(int id, boolean subscribe) {
        return onMain(api().subscribeOfflineCourse(id, subscribe));
    }
}
