/*
 * Part of the school server stand-in (see SchoolServer): the category tree ("categories": each
 * category has id, name and its sub-categories in children) and the offline courses of a
 * category. A category's courses are those whose categoryId is that category or any category
 * under it; category 0 is the root above the tree, so it gives all offline courses.
 */
package com.weldemex.schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.Set;

final class CategoryRoutes {
    private CategoryRoutes() {
    }

    static void register(SchoolServer server) {
        server.route("GET", "categories", r -> r.data.getAsJsonArray("categories"));
        server.route("GET", "categories/(\\d+)/offline_courses", r -> {
            JsonObject root = new JsonObject();
            root.addProperty("id", 0);
            root.add("children", r.data.getAsJsonArray("categories"));
            JsonObject category = find(root, r.pathInt(1));
            if (category == null) {
                throw new SchoolServer.ApiError(404, "分类不存在");
            }
            Set<Integer> ids = new HashSet<>();
            collectIds(category, ids);
            JsonArray courses = new JsonArray();
            for (JsonElement course : r.data.getAsJsonArray("offlineCourses")) {
                if (ids.contains(course.getAsJsonObject().get("categoryId").getAsInt())) {
                    courses.add(course);
                }
            }
            return courses;
        });
    }

    /** The category with that id in the subtree of category, or null. */
    private static JsonObject find(JsonObject category, int id) {
        if (category.get("id").getAsInt() == id) {
            return category;
        }
        for (JsonElement child : children(category)) {
            JsonObject found = find(child.getAsJsonObject(), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void collectIds(JsonObject category, Set<Integer> ids) {
        ids.add(category.get("id").getAsInt());
        for (JsonElement child : children(category)) {
            collectIds(child.getAsJsonObject(), ids);
        }
    }

    private static JsonArray children(JsonObject category) {
        return category.has("children") ? category.getAsJsonArray("children") : new JsonArray();
    }
}
