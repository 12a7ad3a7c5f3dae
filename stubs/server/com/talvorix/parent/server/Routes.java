/*
 * The paths of the app's server stand-in (see AppServer), each answered from the state and the request.
 */
package com.talvorix.parent.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

final class Routes {

    private Routes() {
    }

    static void register(final AppServer s) {
        // Start: the newest version of the app for its type and channel; channelUrl is where it downloads.
        s.route("/appversion/appRiseLevelVersion", req -> {
            JsonObject app = s.state().getAsJsonObject("app").deepCopy();
            app.remove("apkContent");
            app.addProperty("channelUrl", s.url() + "/download/" + req.param("channel") + ".apk");
            return AppServer.ok(app);
        });

        // Log in with the login name and the password; the answer is the passport without its password.
        s.route("/rest/studentPassport/studentPassportLogin", req -> {
            String name = req.param("loginName");
            String password = req.param("password");
            if (name.isEmpty() || password.isEmpty()) {
                return AppServer.fail("用户名或密码不能为空");
            }
            JsonObject passport = s.find("passports", "loginName", name);
            if (passport == null || !passport.get("password").getAsString().equals(password)) {
                return AppServer.fail("用户名或密码错误");
            }
            JsonObject data = passport.deepCopy();
            data.remove("password");
            data.remove("merchants");
            return AppServer.ok(data);
        });

        // The institutions (merchants) the logged-in student belongs to.
        s.route("/rest/studentPassport/queryStudentMerchantInfo", req -> {
            JsonObject passport = s.find("passports", "studentPassportId", req.param("passportId"));
            if (passport == null) {
                return AppServer.fail("学员不存在");
            }
            JsonObject data = new JsonObject();
            data.add("studentMerchantBeanList", passport.has("merchants") ? passport.get("merchants") : new JsonArray());
            return AppServer.ok(data);
        });

        AccountRoutes.register(s);
        DynamicRoutes.register(s);
        StudyRoutes.register(s);
        RewardRoutes.register(s);
        TeachingRoutes.register(s);
        RegistrationRoutes.register(s);
        UsageRoutes.register(s);
    }
}
