/*
 * Part of the school server stand-in (see SchoolServer): a course's tasks, their question
 * markers, checking and recording answers, and each task's question-marker results. Data:
 * "courseTasks" [{id, courseId, title, questionMarkers [{id, second, items [question]}]}]; a
 * question is {id, type, stem, metas, answer, analysis}, and once answered also holds response,
 * isResponse and checkStatus.
 */
package com.weldemex.schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class QuestionMarkerRoutes {
    private QuestionMarkerRoutes() {
    }

    static void register(SchoolServer server) {
        server.route("GET", "courses/(\\d+)/tasks", r -> {
            JsonArray tasks = new JsonArray();
            for (JsonElement task : r.data.getAsJsonArray("courseTasks")) {
                if (task.getAsJsonObject().get("courseId").getAsInt() == r.pathInt(1)) {
                    tasks.add(task);
                }
            }
            return tasks;
        });
        server.route("GET", "tasks/(\\d+)/question_markers", r -> markers(r, 1));
        server.route("POST", "tasks/(\\d+)/question_markers/(\\d+)/questions/(\\d+)/answer", r -> {
            JsonObject question = SchoolServer.find(SchoolServer.find(markers(r, 1), r.pathInt(2)).getAsJsonArray("items"), r.pathInt(3));
            if (question.has("isResponse")) {
                throw new SchoolServer.ApiError(400, "该题已作答");
            }
            JsonArray response = r.body.has("response") ? r.body.getAsJsonArray("response") : new JsonArray();
            if (response.isEmpty()) {
                throw new SchoolServer.ApiError(400, "请先作答");
            }
            boolean ordered = "fill".equals(question.get("type").getAsString());
            boolean right = normalize(response, ordered).equals(normalize(question.getAsJsonArray("answer"), ordered));
            question.add("response", response);
            question.addProperty("isResponse", true);
            question.addProperty("checkStatus", right ? "right" : "wrong");
            return question;
        });
        server.route("GET", "tasks/(\\d+)/question_marker_results", r -> {
            JsonArray list = new JsonArray();
            boolean finished = true;
            for (JsonElement element : markers(r, 1)) {
                JsonArray items = element.getAsJsonObject().getAsJsonArray("items");
                int rightNum = 0;
                for (JsonElement item : items) {
                    finished &= item.getAsJsonObject().has("isResponse");
                    rightNum += item.getAsJsonObject().has("checkStatus")
                            && "right".equals(item.getAsJsonObject().get("checkStatus").getAsString()) ? 1 : 0;
                }
                JsonObject record = new JsonObject();
                record.add("second", element.getAsJsonObject().get("second"));
                record.addProperty("num", items.size());
                record.addProperty("rightNum", rightNum);
                list.add(record);
            }
            // The records are sent only once every marker is answered.
            finished &= list.size() > 0;
            JsonObject result = new JsonObject();
            result.addProperty("finished", finished);
            result.add("list", finished ? list : new JsonArray());
            return result;
        });
    }

    private static JsonArray markers(SchoolServer.Request r, int group) {
        return SchoolServer.find(r.data.getAsJsonArray("courseTasks"), r.pathInt(group)).getAsJsonArray("questionMarkers");
    }

    /** The trimmed texts, sorted when their order does not count. */
    private static List<String> normalize(JsonArray values, boolean ordered) {
        List<String> list = new ArrayList<>();
        for (JsonElement value : values) {
            list.add(value.getAsString().trim());
        }
        if (!ordered) {
            Collections.sort(list);
        }
        return list;
    }
}
