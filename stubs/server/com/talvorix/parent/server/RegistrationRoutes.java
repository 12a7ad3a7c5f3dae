/*
 * The server stand-in's paths for: Business handling: classes, checkout, coupons, orders, payment, change of class (see AppServer).
 */
package com.talvorix.parent.server;

final class RegistrationRoutes {

    private RegistrationRoutes() {
    }

    static void register(final AppServer s) {
    }
}
