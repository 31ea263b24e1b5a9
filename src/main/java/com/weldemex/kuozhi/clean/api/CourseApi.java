/*
 * The school server's course API: a project's tasks, a task's question markers, checking an
 * answer, and the task's question-marker results.
 */
package com.weldemex.kuozhi.clean.api;

import com.weldemex.kuozhi.clean.bean.CourseTask;
import com.weldemex.kuozhi.clean.bean.question.marker.QuestionMarker;
import com.weldemex.kuozhi.clean.bean.question.marker.QuestionMarkerQuestion;
import com.weldemex.kuozhi.clean.bean.question.marker.QuestionMarkerResult;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import rx.Observable;

public interface CourseApi {
    @GET("courses/{courseId}/tasks")
    Observable<List<CourseTask>> getCourseTasks(@Path("courseId") int courseId);

    @GET("tasks/{taskId}/question_markers")
    Observable<List<QuestionMarker>> getQuestionMarkers(@Path("taskId") int taskId);

    /**
     * The body holds "response", the learner's answer; the server answers with the checked
     * question.
     */
    @POST("tasks/{taskId}/question_markers/{markerId}/questions/{questionId}/answer")
    Observable<QuestionMarkerQuestion> checkQuestionMarkerAnswer(@Path("taskId") int taskId, @Path("markerId") int markerId,
                                                                 @Path("questionId") int questionId, @Body Map<String, List<String>> body);

    @GET("tasks/{taskId}/question_marker_results")
    Observable<QuestionMarkerResult> getQuestionMarkerResults(@Path("taskId") int taskId);
}
