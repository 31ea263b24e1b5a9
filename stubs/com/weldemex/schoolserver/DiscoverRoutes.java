/*
 * Part of the school server stand-in (see SchoolServer).
 */
package com.weldemex.schoolserver;

final class DiscoverRoutes {
    private DiscoverRoutes() {
    }

    static void register(SchoolServer server) {
    }
}
