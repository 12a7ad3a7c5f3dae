/*
 * The server stand-in's paths for: The Dynamic tab, contacts, chat and the message page (see AppServer).
 * State: "dynamic" (folds and their children); a reward takes the parent's coins from the wallets under "reward"
 * and is written to its logs, as the reward records show them.
 */
package com.talvorix.parent.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.Date;

final class DynamicRoutes {

    private DynamicRoutes() {
    }

    static void register(final AppServer s) {
        // The message folds of a student in an institution, newest first, one page.
        s.route("/message-rest/messageFold/queryPage", req -> {
            JsonArray rows = new JsonArray();
            for (JsonElement e : dynamic(s).getAsJsonArray("folds")) {
                JsonObject f = e.getAsJsonObject();
                if (is(f, "passportId", req.param("passportId")) && is(f, "merchantId", req.param("merchantId"))) {
                    rows.add(f);
                }
            }
            return page(rows, req);
        });

        // The messages folded under one fold (its id and its levelIncCode), one page.
        s.route("/message-rest/messageFold/queryFoldPage", req -> {
            JsonArray rows = new JsonArray();
            for (JsonElement e : dynamic(s).getAsJsonArray("children")) {
                JsonObject c = e.getAsJsonObject();
                if (is(c, "foldId", req.param("messageId")) && is(c, "levelIncCode", req.param("levelIncCode"))
                        && is(c, "passportId", req.param("passportId")) && is(c, "merchantId", req.param("merchantId"))) {
                    rows.add(c);
                }
            }
            return page(rows, req);
        });

        // Marks the folds {"messageIds":[...]} read.
        s.route("/message-rest/messageFold/mReadStatus", req -> {
            JsonArray ids = req.json == null ? null : req.json.getAsJsonArray("messageIds");
            if (ids == null || ids.size() == 0) {
                return AppServer.fail("消息id不能为空");
            }
            for (JsonElement id : ids) {
                JsonObject f = find(dynamic(s).getAsJsonArray("folds"), "id", id.getAsString());
                if (f == null) {
                    return AppServer.fail("消息不存在");
                }
                f.addProperty("readState", "1");
            }
            return AppServer.ok(new JsonPrimitive(""));
        });

        // Who a message's reward goes to: its student, if enrolled in the institution and branch.
        s.route("/message-rest/messageReward/goToReward", req -> {
            JsonObject m = message(s, req.param("messageContentInfoId"));
            JsonObject student = m == null ? null : s.find("passports", "studentPassportId", m.get("passportId").getAsString());
            if (student == null) {
                return AppServer.fail("没有接收人数据");
            }
            boolean enrolled = false;
            for (JsonElement e : student.getAsJsonArray("merchants")) {
                enrolled |= is(e.getAsJsonObject(), "merchantId", req.param("merchantId"))
                        && is(e.getAsJsonObject(), "branchId", req.param("branchId"));
            }
            if (!enrolled) {
                return AppServer.fail("该学员不是本机构辅导班学员");
            }
            JsonObject data = new JsonObject();
            data.addProperty("childPassportId", student.get("studentPassportId").getAsString());
            data.addProperty("userName", student.get("studentName").getAsString());
            return AppServer.ok(data);
        });

        // The parent rewards the child for a message: coins taken from the parent's wallet, the reward logged.
        s.route("/message-rest/messageReward/reward", req -> {
            JsonObject m = message(s, req.param("messageContentInfoId"));
            if (m == null || !is(m, "passportId", req.param("childPassportId"))) {
                return AppServer.fail("没有接收人数据");
            }
            if ((m.get("operationBit").getAsInt() & 2) != 0) {
                return AppServer.fail("这条动态已经奖励过了");
            }
            int coins;
            try {
                coins = Integer.parseInt(req.param("coinNum"));
            } catch (NumberFormatException e) {
                coins = 0;
            }
            if (coins <= 0) {
                return AppServer.fail("奖励的金币数量须大于0");
            }
            JsonObject reward = s.state().getAsJsonObject("reward");
            JsonObject wallet = reward == null ? null
                    : find(reward.getAsJsonArray("wallets"), "passportId", req.param("passportId"));
            if (wallet == null || wallet.get("totalVcoin").getAsInt() < coins) {
                return AppServer.fail("金币余额不足，请先充值");
            }
            wallet.addProperty("totalVcoin", wallet.get("totalVcoin").getAsInt() - coins);
            wallet.addProperty("weekVcoin", wallet.get("weekVcoin").getAsInt() + coins);
            m.addProperty("operationBit", m.get("operationBit").getAsInt() | 2);
            JsonObject log = new JsonObject();
            log.addProperty("passportId", req.param("childPassportId"));
            log.addProperty("rewardDate", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
            log.addProperty("obtainDesc", "动态奖励：" + m.get("title").getAsString());
            log.addProperty("obtainVcoin", coins);
            reward.getAsJsonArray("logs").add(log);
            String name = s.find("passports", "studentPassportId", req.param("childPassportId")).get("studentName").getAsString();
            return AppServer.ok(new JsonPrimitive("奖励成功，" + name + "获得了" + coins + "个金币"));
        });
    }

    private static JsonObject dynamic(AppServer s) {
        return s.state().getAsJsonObject("dynamic");
    }

    /** A fold or a folded message by its id. */
    private static JsonObject message(AppServer s, String id) {
        JsonObject m = find(dynamic(s).getAsJsonArray("folds"), "id", id);
        return m != null ? m : find(dynamic(s).getAsJsonArray("children"), "id", id);
    }

    private static boolean is(JsonObject o, String field, String value) {
        return o.has(field) && !o.get(field).isJsonNull() && o.get(field).getAsString().equals(value);
    }

    private static JsonObject find(JsonArray array, String field, String value) {
        if (array != null) {
            for (JsonElement e : array) {
                if (is(e.getAsJsonObject(), field, value)) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** Page pageNo (from 1) of pageSize rows, newest first, as {"rows": [...]}. */
    private static JsonObject page(JsonArray all, AppServer.Req req) {
        java.util.List<JsonElement> sorted = new java.util.ArrayList<>();
        all.forEach(sorted::add);
        sorted.sort((a, b) -> b.getAsJsonObject().get("formatDate").getAsString()
                .compareTo(a.getAsJsonObject().get("formatDate").getAsString()));
        int no = Math.max(1, parse(req.param("pageNo"), 1));
        int size = Math.max(1, parse(req.param("pageSize"), 10));
        JsonArray rows = new JsonArray();
        for (int i = (no - 1) * size; i < Math.min(sorted.size(), no * size); i++) {
            rows.add(sorted.get(i));
        }
        JsonObject data = new JsonObject();
        data.add("rows", rows);
        return AppServer.ok(data);
    }

    private static int parse(String v, int otherwise) {
        try {
            return Integer.parseInt(v);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }
}
