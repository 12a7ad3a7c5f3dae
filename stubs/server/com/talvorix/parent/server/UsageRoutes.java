/*
 * The server stand-in's paths for: Module use time uploads (see AppServer).
 */
package com.talvorix.parent.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

final class UsageRoutes {

    private UsageRoutes() {
    }

    static void register(final AppServer s) {
        // A day's use time per module for a passport; the "md5" header signs passportId + dateStr. The totals are
        // added to what the day already holds (state "usage": passportId -> day -> module -> milliseconds).
        s.route("/userlog/usetime/reportModuleUseTime", req -> {
            String passportId = req.param("passportId");
            String day = req.param("dateStr");
            if (!md5(passportId + day).equals(req.headers.get("md5"))) {
                return AppServer.fail("签名校验失败");
            }
            if (s.find("passports", "studentPassportId", passportId) == null) {
                return AppServer.fail("学员不存在");
            }
            JsonObject usage = s.state().getAsJsonObject("usage");
            if (!usage.has(passportId)) {
                usage.add(passportId, new JsonObject());
            }
            JsonObject days = usage.getAsJsonObject(passportId);
            if (!days.has(day)) {
                days.add(day, new JsonObject());
            }
            JsonObject totals = days.getAsJsonObject(day);
            for (JsonElement e : req.json.getAsJsonArray("modules")) {
                String name = e.getAsJsonObject().get("name").getAsString();
                long time = e.getAsJsonObject().get("usetime").getAsLong();
                totals.addProperty(name, time + (totals.has(name) ? totals.get(name).getAsLong() : 0));
            }
            return AppServer.ok(totals);
        });
    }

    private static String md5(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
