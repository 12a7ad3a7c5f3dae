/*
 * The server stand-in's paths for: Rewards, records, the coin shop and paying for coins (see AppServer).
 */
package com.talvorix.parent.server;

final class RewardRoutes {

    private RewardRoutes() {
    }

    static void register(final AppServer s) {
    }
}
