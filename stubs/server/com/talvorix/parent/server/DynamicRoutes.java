/*
 * The server stand-in's paths for: The Dynamic tab, contacts, chat and the message page (see AppServer).
 */
package com.talvorix.parent.server;

final class DynamicRoutes {

    private DynamicRoutes() {
    }

    static void register(final AppServer s) {
    }
}
