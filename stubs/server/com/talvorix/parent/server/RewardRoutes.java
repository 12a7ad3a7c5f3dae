/*
 * The server stand-in's paths for: Rewards, records, the coin shop and paying for coins (see AppServer).
 * State under "reward": types, rules (per passport), wallets (coin balance), logs (single rewards), prices, orders.
 * An order is made unpaid (status 0); nothing here pays it, so no coins are added and it stays out of the history.
 */
package com.talvorix.parent.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class RewardRoutes {

    private RewardRoutes() {
    }

    static void register(final AppServer s) {
        // The reward types a parent can add a rule for.
        s.route("/reward/listRewardType", req -> AppServer.ok(reward(s).get("types").deepCopy()));

        // The passport's reward rules.
        s.route("/reward/queryRewardRuleList", req -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : reward(s).getAsJsonArray("rules")) {
                if (e.getAsJsonObject().get("passportId").getAsString().equals(req.param("passportId"))) {
                    list.add(e.deepCopy());
                }
            }
            return AppServer.ok(list);
        });

        // Adds a rule: a known type not yet used by this passport, a positive coin count and daily limit.
        s.route("/reward/addRewardRule", req -> {
            String passportId = req.param("passportId");
            if (s.find("passports", "studentPassportId", passportId) == null) {
                return AppServer.fail("学员不存在");
            }
            JsonObject type = find(reward(s).getAsJsonArray("types"), "rewardType", req.param("rewardType"));
            if (type == null) {
                return AppServer.fail("奖励类型不存在");
            }
            int vcoin = number(req.param("vcoinOneTime"));
            int limit = number(req.param("toplimitOneday"));
            if (vcoin <= 0 || limit <= 0) {
                return AppServer.fail("奖励金币数和每日次数须大于0");
            }
            JsonArray rules = reward(s).getAsJsonArray("rules");
            for (JsonElement e : rules) {
                JsonObject r = e.getAsJsonObject();
                if (r.get("passportId").getAsString().equals(passportId)
                        && r.get("rewardType").getAsString().equals(req.param("rewardType"))) {
                    return AppServer.fail("该奖励类型已添加");
                }
            }
            JsonObject rule = new JsonObject();
            rule.addProperty("rewardRuleId", "RR" + UUID.randomUUID().toString().substring(0, 8));
            rule.addProperty("passportId", passportId);
            rule.addProperty("rewardType", type.get("rewardType").getAsInt());
            rule.addProperty("description", type.get("description").getAsString());
            rule.addProperty("vcoinOneTime", vcoin);
            rule.addProperty("toplimitOneday", limit);
            rules.add(rule);
            JsonObject answer = AppServer.ok(rule.deepCopy());
            answer.addProperty("message", "添加成功");
            return answer;
        });

        // Deletes a rule by its id.
        s.route("/reward/deleteRewardRule", req -> {
            JsonArray rules = reward(s).getAsJsonArray("rules");
            JsonObject rule = find(rules, "rewardRuleId", req.param("rewardRuleId"));
            if (rule == null) {
                return AppServer.fail("奖励规则不存在");
            }
            rules.remove(rule);
            JsonObject answer = AppServer.ok(null);
            answer.addProperty("message", "删除成功");
            return answer;
        });

        // The parent's coins: balance and this week's rewards from the wallet, the rewards given in all from the log.
        s.route("/reward/getParentRewardInfo", req -> {
            String passportId = req.param("passportId");
            if (s.find("passports", "studentPassportId", passportId) == null) {
                return AppServer.fail("学员不存在");
            }
            JsonObject wallet = find(reward(s).getAsJsonArray("wallets"), "passportId", passportId);
            int total = 0;
            for (JsonObject log : logs(s, passportId)) {
                total += log.get("obtainVcoin").getAsInt();
            }
            JsonObject data = new JsonObject();
            data.addProperty("totalVcoin", wallet == null ? 0 : wallet.get("totalVcoin").getAsInt());
            data.addProperty("weekVcoin", wallet == null ? 0 : wallet.get("weekVcoin").getAsInt());
            data.addProperty("totalRewardVcoin", total);
            return AppServer.ok(data);
        });

        // The passport's rewards, one entry a day (newest first) with its total and single rewards.
        s.route("/reward/queryRewardLogListByPassportId", req -> {
            Map<String, JsonObject> days = new LinkedHashMap<>();
            for (JsonObject log : logs(s, req.param("passportId"))) {
                String date = log.get("rewardDate").getAsString();
                JsonObject day = days.get(date);
                if (day == null) {
                    day = new JsonObject();
                    day.addProperty("rewardDate", date);
                    day.addProperty("totalObtainVcoin", 0);
                    day.add("detailLogs", new JsonArray());
                    days.put(date, day);
                }
                int coins = log.get("obtainVcoin").getAsInt();
                day.addProperty("totalObtainVcoin", day.get("totalObtainVcoin").getAsInt() + coins);
                JsonObject detail = new JsonObject();
                detail.addProperty("obtainDesc", log.get("obtainDesc").getAsString());
                detail.addProperty("obtainVcoin", coins);
                day.getAsJsonArray("detailLogs").add(detail);
            }
            JsonArray list = new JsonArray();
            days.values().stream().sorted((a, b) -> b.get("rewardDate").getAsString()
                    .compareTo(a.get("rewardDate").getAsString())).forEach(list::add);
            return AppServer.ok(list);
        });

        // The coin shop's price list.
        s.route("/rest/payment/order/queryVcoinPriceFixList", req -> AppServer.ok(reward(s).get("prices").deepCopy()));

        // Alipay: makes an unpaid order for a listed price and answers the order string to sign and pay.
        s.route("/rest/payment/alipay/packageOrderInfoWithRasSign", req -> {
            String problem = check(s, req.param("studentPassportId"), req.param("vcoincount"),
                    parse(req.param("totalAmount")));
            if (problem != null) {
                return AppServer.fail(problem);
            }
            JsonObject order = newOrder(s, req.param("studentPassportId"), req.param("vcoincount"),
                    req.param("totalAmount"), "alipay");
            String orderId = order.get("orderId").getAsString();
            JsonObject data = new JsonObject();
            data.addProperty("orderId", orderId);
            // Alipay's real order string carries an RSA signature made with the merchant's private
            // key over the sorted parameters; in this stub the sign is only the hex of a Java
            // hashCode of the order id and amount, and the parameters are joined as given.
            data.addProperty("sign", "method=" + req.param("method") + "&out_trade_no=" + orderId
                    + "&total_amount=" + req.param("totalAmount") + "&subject=" + req.param("subject")
                    + "&sign=" + Integer.toHexString((orderId + req.param("totalAmount")).hashCode()));
            return AppServer.ok(data);
        });

        // WeChat: makes an unpaid order (total_fee in fen) and answers the values for WeChat's PayReq.
        s.route("/rest/payment/weixin/preproccessOrder", req -> {
            String problem = check(s, req.param("studentPassportId"), req.param("vcoincount"),
                    parse(req.param("total_fee")) / 100);
            if (problem != null) {
                return AppServer.fail(problem);
            }
            String amount = String.valueOf(parse(req.param("total_fee")) / 100);
            JsonObject order = newOrder(s, req.param("studentPassportId"), req.param("vcoincount"), amount, "weixin");
            String orderId = order.get("orderId").getAsString();
            String nonce = UUID.randomUUID().toString().replace("-", "");
            String time = String.valueOf(System.currentTimeMillis() / 1000);
            JsonObject data = new JsonObject();
            data.addProperty("appid", "wx0000000000000000");
            data.addProperty("mch_id", "1900000109");
            data.addProperty("prepay_id", "wx" + orderId);
            data.addProperty("nonce_str", nonce);
            data.addProperty("timestamp", time);
            // WeChat Pay signs a PayReq with an MD5 or HMAC-SHA256 digest of the sorted fields
            // plus the merchant key, giving 32 upper-case hex characters; this stub upper-cases
            // the hex of a Java hashCode of the order id, nonce and time, and the prepay_id it
            // returns is built from the order id rather than issued by WeChat.
            data.addProperty("sign", Integer.toHexString((orderId + nonce + time).hashCode()).toUpperCase());
            data.addProperty("out_trade_no", orderId);
            return AppServer.ok(data);
        });

        // An order's status: 0 unpaid, 1 paid.
        s.route("/rest/payment/order/queryOrderStatus", req -> {
            JsonObject order = find(reward(s).getAsJsonArray("orders"), "orderId", req.param("orderId"));
            if (order == null) {
                return AppServer.fail("订单不存在");
            }
            JsonObject data = new JsonObject();
            data.addProperty("orderId", order.get("orderId").getAsString());
            data.add("status", order.get("status"));
            return AppServer.ok(data);
        });

        // The passport's paid coin orders, newest first.
        s.route("/rest/payment/order/queryVcoinRechargeHistory", req -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : reward(s).getAsJsonArray("orders")) {
                JsonObject o = e.getAsJsonObject();
                if (o.get("studentPassportId").getAsString().equals(req.param("studentPassportId"))
                        && o.get("status").getAsInt() == 1) {
                    JsonObject item = new JsonObject();
                    item.addProperty("transSerialNumber", o.get("orderId").getAsString());
                    item.addProperty("vcoinCount", o.get("vcoincount").getAsInt());
                    item.addProperty("amount", o.get("totalAmount").getAsString());
                    item.addProperty("rechargeTime", o.get("createTime").getAsString());
                    list.add(item);
                }
            }
            JsonArray newestFirst = new JsonArray();
            for (int i = list.size() - 1; i >= 0; i--) {
                newestFirst.add(list.get(i));
            }
            return AppServer.ok(newestFirst);
        });
    }

    private static JsonObject reward(AppServer s) {
        return s.state().getAsJsonObject("reward");
    }

    private static JsonObject find(JsonArray array, String field, String value) {
        for (JsonElement e : array) {
            JsonElement f = e.getAsJsonObject().get(field);
            if (f != null && !f.isJsonNull() && f.getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static List<JsonObject> logs(AppServer s, String passportId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : reward(s).getAsJsonArray("logs")) {
            if (e.getAsJsonObject().get("passportId").getAsString().equals(passportId)) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    /** Why a coin order can't be made (unknown student, coins not in the price list, wrong amount), or null. */
    private static String check(AppServer s, String passportId, String vcoincount, double amount) {
        if (s.find("passports", "studentPassportId", passportId) == null) {
            return "学员不存在";
        }
        JsonObject price = find(reward(s).getAsJsonArray("prices"), "vcoincount", vcoincount);
        if (price == null) {
            return "没有该金币套餐";
        }
        if (Math.abs(price.get("price").getAsDouble() - amount) > 0.001) {
            return "支付金额与套餐价格不符";
        }
        return null;
    }

    private static JsonObject newOrder(AppServer s, String passportId, String vcoincount, String amount, String payWay) {
        JsonArray orders = reward(s).getAsJsonArray("orders");
        JsonObject order = new JsonObject();
        order.addProperty("orderId", new SimpleDateFormat("'VC'yyyyMMdd").format(new Date())
                + String.format("%04d", orders.size() + 1));
        order.addProperty("studentPassportId", passportId);
        order.addProperty("vcoincount", Integer.parseInt(vcoincount));
        order.addProperty("totalAmount", amount);
        order.addProperty("payWay", payWay);
        order.addProperty("status", 0);
        order.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        orders.add(order);
        return order;
    }

    private static int number(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static double parse(String text) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
