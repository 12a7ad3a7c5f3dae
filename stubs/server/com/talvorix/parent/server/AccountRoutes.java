/*
 * The server stand-in's paths for: Forgot and change password, the Me tab, personal settings, switching student or institution (see AppServer).
 */
package com.talvorix.parent.server;

final class AccountRoutes {

    private AccountRoutes() {
    }

    static void register(final AppServer s) {
    }
}
