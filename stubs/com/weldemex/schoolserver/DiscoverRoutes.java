/*
 * Part of the school server stand-in (see SchoolServer): the discover page's blocks and the
 * school's settings. A block in the data file is {type, slides} for the banner, or {type, title,
 * items}; it is answered as {type, slides} or {type, data: {type, title, items}}.
 */
package com.weldemex.schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class DiscoverRoutes {
    private DiscoverRoutes() {
    }

    static void register(SchoolServer server) {
        server.route("GET", "discovery_columns", r -> {
            JsonArray columns = new JsonArray();
            for (JsonElement element : r.data.getAsJsonArray("discover")) {
                JsonObject block = element.getAsJsonObject();
                JsonObject column = new JsonObject();
                column.add("type", block.get("type"));
                if (block.has("slides")) {
                    column.add("slides", block.get("slides"));
                } else {
                    column.add("data", block);
                }
                columns.add(column);
            }
            return columns;
        });
        server.route("GET", "settings/(\\w+)", r -> {
            JsonObject settings = r.data.getAsJsonObject("settings");
            if (!settings.has(r.path.group(1))) {
                throw new SchoolServer.ApiError(404, "no such setting: " + r.path.group(1));
            }
            return settings.get(r.path.group(1));
        });
    }
}
