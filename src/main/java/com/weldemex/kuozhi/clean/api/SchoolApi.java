/*
 * The school's settings, by group name (e.g. "course"), as key/value pairs.
 */
package com.weldemex.kuozhi.clean.api;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Path;
import rx.Observable;

public interface SchoolApi {
    @GET("settings/{name}")
    Observable<Map<String, String>> getSetting(@Path("name") String name);
}
