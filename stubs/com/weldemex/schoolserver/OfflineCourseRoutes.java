/*
 * Part of the school server stand-in (see SchoolServer): offline courses with their classes,
 * joining a class and subscribing to a course, kept in the data's "offlineCourses".
 */
package com.weldemex.schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class OfflineCourseRoutes {
    private OfflineCourseRoutes() {
    }

    static void register(SchoolServer server) {
        server.route("GET", "offline_courses/(\\d+)", r -> course(r));
        server.route("POST", "offline_course_classes/(\\d+)/join", r -> join(findClass(r.data, r.pathInt(1))));
        server.route("POST", "offline_courses/(\\d+)/subscribe", r -> {
            JsonElement subscribe = r.body.get("subscribe");
            if (subscribe == null) {
                throw new SchoolServer.ApiError(400, "subscribe missing");
            }
            course(r).addProperty("subscribe", Boolean.parseBoolean(subscribe.getAsString()));
            return success(true);
        });
    }

    private static JsonObject course(SchoolServer.Request r) {
        return SchoolServer.find(r.data.getAsJsonArray("offlineCourses"), r.pathInt(1));
    }

    private static JsonObject findClass(JsonObject data, int id) {
        for (JsonElement course : data.getAsJsonArray("offlineCourses")) {
            JsonArray classes = course.getAsJsonObject().getAsJsonArray("offlineCourseClasses");
            for (JsonElement item : classes) {
                if (item.getAsJsonObject().get("id").getAsInt() == id) {
                    return item.getAsJsonObject();
                }
            }
        }
        throw new SchoolServer.ApiError(404, "not found: " + id);
    }

    /**
     * Only an enrollable class ("enrollAble" or "reset") with a free place ("0" = no limit) takes
     * the user: one more student, and the user's status becomes "join".
     */
    private static JsonObject join(JsonObject item) {
        String status = item.get("applyStatus").getAsString();
        int students = item.get("studentNum").getAsInt();
        int max = item.get("maxStudentNum").getAsInt();
        boolean full = max > 0 && students >= max;
        if (full || !(status.equals("enrollAble") || status.equals("reset"))) {
            return success(false);
        }
        item.addProperty("studentNum", students + 1);
        item.addProperty("applyStatus", "join");
        return success(true);
    }

    private static JsonObject success(boolean done) {
        JsonObject answer = new JsonObject();
        answer.addProperty("result", done);
        answer.addProperty("success", done);
        return answer;
    }
}
