/*
 * Fetches the course projects of one course set from the school server, as a list.
 */
package com.weldemex.kuozhi.clean.api;

import com.weldemex.kuozhi.clean.bean.CourseProject;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Path;
import rx.Observable;

public interface CourseSetApi {
    @GET("course_sets/{courseSetId}/courses")
    Observable<List<CourseProject>> getCourseProjects(@Path("courseSetId") int courseSetId);
}
