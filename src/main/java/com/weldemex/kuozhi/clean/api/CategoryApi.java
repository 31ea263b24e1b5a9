/*
 * The school server's category tree and the offline courses of a category (with those of the
 * categories under it; category 0 stands for all categories).
 */
package com.weldemex.kuozhi.clean.api;

import com.weldemex.kuozhi.clean.bean.Category;
import com.weldemex.kuozhi.clean.bean.offlineCourse.OfflineCourse;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Path;
import rx.Observable;

public interface CategoryApi {
    @GET("categories")
    Observable<List<Category>> getCategories();

    @GET("categories/{categoryId}/offline_courses")
    Observable<List<OfflineCourse>> getOfflineCourses(@Path("categoryId") int categoryId);
}
