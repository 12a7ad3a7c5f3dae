/*
 * The server stand-in's paths for: Teaching aids: textbooks, details, progress, results, error questions (see AppServer).
 */
package com.talvorix.parent.server;

final class TeachingRoutes {

    private TeachingRoutes() {
    }

    static void register(final AppServer s) {
    }
}
