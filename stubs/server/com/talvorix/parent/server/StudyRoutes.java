/*
 * The server stand-in's paths for: Study details: homework report, study log, class interaction, study report, ranking, subjective questions (see AppServer).
 */
package com.talvorix.parent.server;

final class StudyRoutes {

    private StudyRoutes() {
    }

    static void register(final AppServer s) {
    }
}
