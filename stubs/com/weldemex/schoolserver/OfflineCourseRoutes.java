/*
 * Part of the school server stand-in (see SchoolServer).
 */
package com.weldemex.schoolserver;

final class OfflineCourseRoutes {
    private OfflineCourseRoutes() {
    }

    static void register(SchoolServer server) {
    }
}
