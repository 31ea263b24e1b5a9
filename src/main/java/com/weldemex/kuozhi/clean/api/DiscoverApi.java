/*
 * The school's discover page: its blocks in order.
 */
package com.weldemex.kuozhi.clean.api;

import com.weldemex.kuozhi.clean.bean.discover.DiscoverItemRes;

import java.util.List;

import retrofit2.http.GET;
import rx.Observable;

public interface DiscoverApi {
    @GET("discovery_columns")
    Observable<List<DiscoverItemRes>> getDiscoverColumns();
}
