/*
 * The server stand-in's paths for: Module use time uploads (see AppServer).
 */
package com.talvorix.parent.server;

final class UsageRoutes {

    private UsageRoutes() {
    }

    static void register(final AppServer s) {
    }
}
