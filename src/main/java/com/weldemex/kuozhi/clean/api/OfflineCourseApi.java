/*
 * The school server's offline course requests.
 */
package com.weldemex.kuozhi.clean.api;

import com.weldemex.kuozhi.clean.bean.Success;
import com.weldemex.kuozhi.clean.bean.offlineCourse.OfflineCourse;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import rx.Observable;

public interface OfflineCourseApi {
    /**
     * Fetches one offline course, with its classes and the user's subscribe flag.
     */
    @GET("offline_courses/{id}")
    Observable<OfflineCourse> getOfflineCourse(@Path("id") int id);

    /**
     * The {id} in the path takes the class id, not the course id.
     */
    @POST("offline_course_classes/{id}/join")
    Observable<Success> joinOfflineCourseClass(@Path("id") int classId);

    /**
     * Sends subscribe as a form field, which is why the body is form-encoded; it sets whether the
     * user subscribes to the course.
     */
    @FormUrlEncoded
    @POST("offline_courses/{id}/subscribe")
    Observable<Success> subscribeOfflineCourse(@Path("id") int id, @Field("subscribe") boolean subscribe);
}
