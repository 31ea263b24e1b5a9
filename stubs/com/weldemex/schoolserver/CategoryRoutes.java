/*
 * Part of the school server stand-in (see SchoolServer).
 */
package com.weldemex.schoolserver;

final class CategoryRoutes {
    private CategoryRoutes() {
    }

    static void register(SchoolServer server) {
    }
}
