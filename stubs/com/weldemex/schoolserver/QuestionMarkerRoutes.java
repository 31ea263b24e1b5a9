/*
 * Part of the school server stand-in (see SchoolServer).
 */
package com.weldemex.schoolserver;

final class QuestionMarkerRoutes {
    private QuestionMarkerRoutes() {
    }

    static void register(SchoolServer server) {
    }
}
