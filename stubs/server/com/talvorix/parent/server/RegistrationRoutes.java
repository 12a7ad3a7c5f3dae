/*
 * The server stand-in's paths for: Business handling: classes, checkout, coupons, orders, payment, change of class (see AppServer).
 * State under "registration": students (grade), the filter lists, classes (with capacity and enrolled), regists (a
 * student's registration: status "0" unpaid, "1" paid; remainChangeTimes), coupons (ifUse "2" usable, "1" used),
 * orders (finishStatus "0" unpaid, "1" paid, "2" cancelled) and changes (changes of class). The student is the
 * request's h-student-id header (the app sends it on every request once logged in) or its studentId.
 * Only a zero-price order is paid here; Alipay/WeChat orders get their pay parameters and stay unpaid.
 */
package com.talvorix.parent.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class RegistrationRoutes {

    private RegistrationRoutes() {
    }

    static void register(final AppServer s) {
        // The student's grade with the subjects and terms to register for.
        s.route("/student/queryGradeSubjectTerm", req -> {
            JsonObject st = find(reg(s).getAsJsonArray("students"), "studentId", student(req));
            if (st == null) {
                return AppServer.fail("学员不存在");
            }
            JsonObject data = new JsonObject();
            data.add("gradeId", st.get("gradeId"));
            data.add("gradeName", st.get("gradeName"));
            data.add("subjectDto", reg(s).get("subjects").deepCopy());
            data.add("termDto", reg(s).get("terms").deepCopy());
            return AppServer.ok(data);
        });
        s.route("/classTime/queryAll", req -> AppServer.ok(reg(s).get("classTimes").deepCopy()));
        s.route("/classServer/queryXesClassTeacher", req -> AppServer.ok(reg(s).get("teachers").deepCopy()));

        // The class levels, class times, places and teachers of the classes that the other filters leave.
        s.route("/class/enabledClassLevel", req -> AppServer.ok(distinct(s, classes(s, req), "classLevelId",
                "classLevels", "classlevelId")));
        s.route("/class/queryClassTime", req -> AppServer.ok(distinct(s, classes(s, req), "periodType",
                "periodTypes", "periodType")));
        s.route("/class/queryClassTimeTeacher", req -> AppServer.ok(distinct(s, classes(s, req), "teacherId",
                "teachers", "teacherId")));
        s.route("/class/queryAreaAndServiceCenter", req -> {
            Map<String, JsonObject> areas = new LinkedHashMap<>();
            Set<String> centres = new HashSet<>();
            for (JsonObject c : classes(s, req)) {
                JsonObject area = areas.get(c.get("areaId").getAsString());
                if (area == null) {
                    area = new JsonObject();
                    area.add("areaId", c.get("areaId"));
                    area.add("areaName", c.get("areaName"));
                    area.add("serverCenter", new JsonArray());
                    areas.put(c.get("areaId").getAsString(), area);
                }
                if (centres.add(c.get("serviceCenterId").getAsString())) {
                    JsonObject centre = new JsonObject();
                    centre.add("serviceCenterId", c.get("serviceCenterId"));
                    centre.add("servicecenterName", c.get("servicecenterName"));
                    area.getAsJsonArray("serverCenter").add(centre);
                }
            }
            JsonArray list = new JsonArray();
            for (JsonObject a : areas.values()) {
                list.add(a);
            }
            return AppServer.ok(list);
        });

        // The classes on offer by the request's filters, marked registed/isPay for the student, with the count of
        // the student's classes waiting for checkout.
        s.route("/class/queryClassInfo", req -> {
            String studentId = student(req);
            JsonArray rows = new JsonArray();
            for (JsonObject c : classes(s, req)) {
                rows.add(baoBan(s, c, studentId));
            }
            JsonObject page = new JsonObject();
            page.addProperty("pageNo", req.param("pageNo"));
            page.addProperty("pageSize", req.param("pageSize"));
            page.addProperty("totalCount", String.valueOf(rows.size()));
            page.add("rows", rows);
            JsonObject data = new JsonObject();
            data.add("page", page);
            data.addProperty("notPayNum", String.valueOf(waiting(s, studentId).size()));
            return AppServer.ok(data);
        });

        s.route("/class/queryClassDetails", req -> {
            JsonObject c = find(reg(s).getAsJsonArray("classes"), "id", req.param("classId"));
            if (c == null) {
                return AppServer.fail("班级不存在");
            }
            JsonObject data = classDto(c);
            JsonArray lessons = new JsonArray();
            long day = 24L * 3600 * 1000;
            Date start = date(c.get("startDate").getAsString());
            for (int i = 0; i < c.get("lessonCount").getAsInt(); i++) {
                JsonObject lesson = new JsonObject();
                lesson.addProperty("classNum", String.valueOf(i + 1));
                lesson.addProperty("classDate", new SimpleDateFormat("yyyy-MM-dd").format(new Date(start.getTime() + 7 * day * i)));
                lesson.addProperty("status", "0");
                lessons.add(lesson);
            }
            data.add("curriculumDtos", lessons);
            return AppServer.ok(data);
        });

        // Registers the student for a class (one registration a class, while places are left); the result is
        // then asked for by its tracking id.
        s.route("/regist/addRegist", req -> {
            String studentId = req.param("studentId");
            JsonObject c = find(reg(s).getAsJsonArray("classes"), "id", req.param("clazzId"));
            if (c == null || find(reg(s).getAsJsonArray("students"), "studentId", studentId) == null) {
                return AppServer.fail("班级或学员不存在");
            }
            if (registOf(s, studentId, c.get("id").getAsString()) != null) {
                return AppServer.fail("您已报名该班级");
            }
            if (c.get("enrolled").getAsInt() >= c.get("capacity").getAsInt()) {
                return AppServer.fail("该班级名额已满");
            }
            c.addProperty("enrolled", c.get("enrolled").getAsInt() + 1);
            String id = "R" + next(s);
            JsonObject r = new JsonObject();
            r.addProperty("id", id);
            r.addProperty("studentId", studentId);
            r.addProperty("clazzId", c.get("id").getAsString());
            r.addProperty("status", "0");
            r.addProperty("remainChangeTimes", 1);
            r.addProperty("createDate", now(0));
            r.addProperty("trackingId", "TR" + id);
            reg(s).getAsJsonArray("regists").add(r);
            JsonObject data = new JsonObject();
            data.addProperty("trackingIdForRegistMQ", "TR" + id);
            return AppServer.ok(data);
        });
        s.route("/regist/queryResultOfRegist", req -> {
            if (find(reg(s).getAsJsonArray("regists"), "trackingId", req.param("trackingIdForRegistMQ")) == null) {
                return AppServer.fail("报名处理中");
            }
            return message(AppServer.ok(null), "报名成功");
        });

        // The student's classes waiting for checkout (ispay "0": unpaid and in no unpaid order) or paid (ispay "1").
        s.route("/regist/queryClassesOfStudent", req -> {
            String studentId = student(req);
            List<JsonObject> regists = "1".equals(req.param("ispay")) ? paid(s, studentId) : waiting(s, studentId);
            JsonArray rows = new JsonArray();
            for (JsonObject r : regists) {
                JsonObject row = new JsonObject();
                row.add("id", r.get("id"));
                row.add("finshDate", r.get("createDate"));
                row.addProperty("isdeleted", "0");
                row.add("xesClassDto", classDto(find(reg(s).getAsJsonArray("classes"), "id", r.get("clazzId").getAsString())));
                rows.add(row);
            }
            JsonObject data = new JsonObject();
            data.addProperty("pageNo", req.param("pageNo"));
            data.addProperty("pageSize", req.param("pageSize"));
            data.addProperty("totalCount", String.valueOf(rows.size()));
            data.add("rows", rows);
            return AppServer.ok(data);
        });

        // Withdraws a registration still waiting for checkout.
        s.route("/regist/notPayStudentBatch", req -> {
            JsonObject r = find(reg(s).getAsJsonArray("regists"), "id", req.param("registId"));
            if (r == null || !student(req).equals(r.get("studentId").getAsString())) {
                return AppServer.fail("报名记录不存在");
            }
            if (!"0".equals(r.get("status").getAsString()) || openOrderOf(s, r.get("id").getAsString()) != null) {
                return AppServer.fail("该班级已提交订单，不能撤销");
            }
            JsonObject c = find(reg(s).getAsJsonArray("classes"), "id", r.get("clazzId").getAsString());
            c.addProperty("enrolled", c.get("enrolled").getAsInt() - 1);
            reg(s).getAsJsonArray("regists").remove(r);
            return message(AppServer.ok(null), "撤销成功");
        });

        // Before checkout: every chosen registration is the passport's student's and still waiting for checkout.
        s.route("/orderInfo/checkOrderInfo", req -> {
            String studentId = studentOfPassport(s, req.param("passportId"));
            JsonArray ids = req.json == null ? null : req.json.getAsJsonArray("registIds");
            if (studentId == null || ids == null || ids.size() == 0) {
                return AppServer.fail("请选择要结算的班级");
            }
            for (JsonElement id : ids) {
                JsonObject r = find(reg(s).getAsJsonArray("regists"), "id", id.getAsString());
                if (r == null || !waiting(s, studentId).contains(r)) {
                    return AppServer.fail("班级已支付或已在待缴费订单中");
                }
            }
            return AppServer.ok(null);
        });

        // The student's coupons (ifUse filters when given); a coupon in an unpaid order is not offered.
        s.route("/coupon/queryCoupons", req -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : reg(s).getAsJsonArray("coupons")) {
                JsonObject cp = e.getAsJsonObject();
                if (cp.get("studentId").getAsString().equals(student(req))
                        && (req.param("ifUse").isEmpty() || req.param("ifUse").equals(cp.get("ifUse").getAsString()))
                        && !inOpenOrder(s, cp.get("id").getAsString())) {
                    JsonObject copy = cp.deepCopy();
                    copy.remove("studentId");
                    list.add(copy);
                }
            }
            return AppServer.ok(list);
        });

        // Coupons chosen for one class: flag "true" (with a warning) when they come to more than its price.
        s.route("/coupon/queryCouponClassPay", req -> {
            JsonObject dto = new JsonObject();
            String error = req.json == null ? "没有要结算的班级"
                    : priceRegist(s, student(req), req.json, new HashSet<String>(), dto);
            if (error != null) {
                return AppServer.fail(error);
            }
            double sum = 0;
            for (JsonElement id : req.json.getAsJsonArray("couponIds")) {
                sum += find(reg(s).getAsJsonArray("coupons"), "id", id.getAsString()).get("couponPrice").getAsDouble();
            }
            JsonObject data = new JsonObject();
            boolean over = sum > dto.getAsJsonObject("xesClassDto").get("claPrice").getAsDouble();
            data.addProperty("flag", String.valueOf(over));
            data.addProperty("msg", over ? "优惠券金额超过班级价格，超出部分不予退还，确定使用吗？" : "");
            return AppServer.ok(data);
        });

        // Prices the checkout: tuition, coupons (each once, at most the class's price) and the total.
        s.route("/regist/queryOrderClass", req -> {
            JsonObject priced = new JsonObject();
            String error = price(s, student(req), req, priced);
            return error != null ? AppServer.fail(error) : AppServer.ok(priced);
        });

        // Adds the unpaid order of the checkout.
        s.route("/orderInfo/addOrderInfo", req -> {
            String studentId = student(req);
            JsonObject priced = new JsonObject();
            String error = price(s, studentId, req, priced);
            if (error != null) {
                return AppServer.fail(error);
            }
            JsonArray orders = reg(s).getAsJsonArray("orders");
            JsonObject order = new JsonObject();
            order.addProperty("orderInfoId", new SimpleDateFormat("'BB'yyyyMMdd").format(new Date()) + next(s));
            order.addProperty("studentId", studentId);
            order.add("regists", req.json.getAsJsonArray("regists").deepCopy());
            for (String key : new String[]{"tuition", "couponPrice", "regFeeOffers", "standardRegFee", "totalPrice"}) {
                order.add(key, priced.get(key));
            }
            order.addProperty("finishStatus", "0");
            order.addProperty("createDate", now(0));
            order.addProperty("expireTime", now(30));
            orders.add(order);
            JsonObject data = new JsonObject();
            data.add("orderId", order.get("orderInfoId"));
            data.add("totalPrice", order.get("totalPrice"));
            data.addProperty("canAliPay", "1");
            data.addProperty("canWeChatPay", "1");
            data.addProperty("useUnionpay", "0");
            return AppServer.ok(data);
        });

        // Pays an unpaid order at once when its price is zero.
        s.route("/coupon/queryClassPayIfZero", req -> {
            JsonObject order = order(s, req, req.param("orderId"));
            if (order == null || !"0".equals(order.get("finishStatus").getAsString())) {
                return AppServer.fail("订单不存在或已处理");
            }
            JsonObject data = new JsonObject();
            if (order.get("totalPrice").getAsDouble() > 0) {
                data.addProperty("flag", "false");
                data.addProperty("msg", "订单金额不为0，请选择支付方式");
                return AppServer.ok(data);
            }
            order.addProperty("finishStatus", "1");
            for (JsonElement e : order.getAsJsonArray("regists")) {
                JsonObject r = e.getAsJsonObject();
                find(reg(s).getAsJsonArray("regists"), "id", r.get("registId").getAsString()).addProperty("status", "1");
                for (JsonElement id : r.getAsJsonArray("couponIds")) {
                    find(reg(s).getAsJsonArray("coupons"), "id", id.getAsString()).addProperty("ifUse", "1");
                }
            }
            data.addProperty("flag", "true");
            data.addProperty("msg", "支付成功");
            return AppServer.ok(data);
        });

        // The pay parameters of an unpaid order; the order stays unpaid until a payment is confirmed (never here).
        s.route("/orderInfo/addOrderAlipay", req -> {
            JsonObject order = payable(s, req);
            if (order == null) {
                return AppServer.fail("订单不存在或已处理");
            }
            JsonObject data = new JsonObject();
            data.addProperty("sign", "out_trade_no=" + order.get("orderInfoId").getAsString() + "&total_amount="
                    + order.get("totalPrice").getAsString() + "&subject=报班缴费&sign_type=RSA2");
            return AppServer.ok(data);
        });
        s.route("/orderInfo/addOrderWeChat", req -> {
            JsonObject order = payable(s, req);
            if (order == null) {
                return AppServer.fail("订单不存在或已处理");
            }
            JsonObject data = new JsonObject();
            data.addProperty("appid", "wx-parent");
            data.addProperty("mch_id", "1900000001");
            data.addProperty("prepay_id", "wx" + order.get("orderInfoId").getAsString());
            data.addProperty("nonce_str", order.get("orderInfoId").getAsString());
            data.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            data.addProperty("sign", Integer.toHexString(order.toString().hashCode()));
            data.addProperty("out_trade_no", order.get("orderInfoId").getAsString());
            return AppServer.ok(data);
        });

        // The student's orders with the given finish status (and id, when given), newest first.
        s.route("/orderInfo/queryPayOrder", req -> {
            JsonArray list = new JsonArray();
            JsonArray orders = reg(s).getAsJsonArray("orders");
            for (int i = orders.size() - 1; i >= 0; i--) {
                JsonObject o = orders.get(i).getAsJsonObject();
                if (o.get("studentId").getAsString().equals(student(req))
                        && o.get("finishStatus").getAsString().equals(req.param("finishStatus"))
                        && (req.param("orderInfoId").isEmpty() || req.param("orderInfoId").equals(o.get("orderInfoId").getAsString()))) {
                    list.add(orderList(s, o));
                }
            }
            return AppServer.ok(list);
        });

        // Cancels an unpaid order; its classes wait for checkout again.
        s.route("/orderInfo/cancelOrderInfo", req -> {
            JsonObject order = order(s, req, req.param("orderInfoId"));
            if (order == null || !"0".equals(order.get("finishStatus").getAsString())) {
                return AppServer.fail("订单不存在或不能取消");
            }
            order.addProperty("finishStatus", "2");
            return message(AppServer.ok(null), "取消订单成功");
        });

        // Change of class: the student's paid classes, the filters and classes it may change to, then the change.
        s.route("/changeClass/querySourceClass", req -> {
            JsonArray list = new JsonArray();
            for (JsonObject r : paid(s, req.param("studentId"))) {
                JsonObject c = find(reg(s).getAsJsonArray("classes"), "id", r.get("clazzId").getAsString());
                JsonObject sc = new JsonObject();
                sc.add("registId", r.get("id"));
                sc.add("clazzId", c.get("id"));
                sc.add("clazzName", c.get("name"));
                sc.add("gradeId", c.get("gradeId"));
                sc.add("termId", c.get("termId"));
                sc.add("subjectIds", c.get("subjectId"));
                sc.add("classlevelId", c.get("classLevelId"));
                sc.add("teacherName", c.get("teacherNames"));
                sc.add("startDate", c.get("startDate"));
                sc.add("endDate", c.get("endDate"));
                sc.add("clazzTimeName", c.get("classTimeNames"));
                sc.addProperty("position", c.get("servicecenterName").getAsString() + "-" + c.get("classroomName").getAsString());
                sc.addProperty("remainChangeTimes", r.get("remainChangeTimes").getAsString());
                list.add(sc);
            }
            return AppServer.ok(list);
        });
        s.route("/class/queryCanChangeClassDto", req -> {
            List<JsonObject> targets = targets(s, req.param("classId"), req);
            JsonObject data = new JsonObject();
            data.add("classLevels", items(distinct(s, targets, "classLevelId", "classLevels", "classlevelId"), "classlevelId", "classlevelName"));
            data.add("periodTypes", items(distinct(s, targets, "periodType", "periodTypes", "periodType"), "periodType", "periodName"));
            data.add("teachers", items(distinct(s, targets, "teacherId", "teachers", "teacherId"), "teacherId", "teacherName"));
            JsonArray centres = new JsonArray();
            Set<String> seen = new HashSet<>();
            for (JsonObject c : targets) {
                if (seen.add(c.get("serviceCenterId").getAsString())) {
                    JsonObject item = new JsonObject();
                    item.add("id", c.get("serviceCenterId"));
                    item.add("name", c.get("servicecenterName"));
                    centres.add(item);
                }
            }
            data.add("serviceCenters", centres);
            return AppServer.ok(data);
        });
        s.route("/class/queryCanChangeClasses", req -> {
            JsonArray list = new JsonArray();
            for (JsonObject c : targets(s, req.param("classId"), req)) {
                JsonObject b = baoBan(s, c, student(req));
                b.add("startDateString", b.remove("startDate"));
                b.add("endDateString", b.remove("endDate"));
                list.add(b);
            }
            return AppServer.ok(list);
        });
        s.route("/changeClass/validateChangeClass", req -> {
            String error = checkChange(s, req);
            return error != null ? AppServer.fail(error) : AppServer.ok(null);
        });
        s.route("/changeClass/newChangeClass", req -> {
            String error = checkChange(s, req);
            if (error != null) {
                return AppServer.fail(error);
            }
            JsonObject r = find(reg(s).getAsJsonArray("regists"), "id", req.param("registId"));
            JsonObject from = find(reg(s).getAsJsonArray("classes"), "id", r.get("clazzId").getAsString());
            JsonObject to = find(reg(s).getAsJsonArray("classes"), "id", req.param("targetClassId"));
            from.addProperty("enrolled", from.get("enrolled").getAsInt() - 1);
            to.addProperty("enrolled", to.get("enrolled").getAsInt() + 1);
            r.add("clazzId", to.get("id"));
            r.addProperty("remainChangeTimes", r.get("remainChangeTimes").getAsInt() - 1);
            JsonObject change = new JsonObject();
            change.addProperty("trackingId", "TC" + next(s));
            change.add("registId", r.get("id"));
            change.add("fromClassId", from.get("id"));
            change.add("toClassId", to.get("id"));
            change.addProperty("createDate", now(0));
            reg(s).getAsJsonArray("changes").add(change);
            JsonObject data = new JsonObject();
            data.add("trackingIdForChangeClassMQ", change.get("trackingId"));
            return AppServer.ok(data);
        });
        s.route("/changeClass/queryResultOfChangeClass", req -> {
            if (find(reg(s).getAsJsonArray("changes"), "trackingId", req.param("trackingIdForChangeClassMQ")) == null) {
                return AppServer.fail("转班处理中");
            }
            return message(AppServer.ok(null), "转班成功");
        });
    }

    private static JsonObject reg(AppServer s) {
        return s.state().getAsJsonObject("registration");
    }

    private static String student(AppServer.Req req) {
        String id = req.headers.get("h-student-id");
        return id == null || id.isEmpty() ? req.param("studentId") : id;
    }

    private static String studentOfPassport(AppServer s, String passportId) {
        JsonObject st = find(reg(s).getAsJsonArray("students"), "passportId", passportId);
        return st == null ? null : st.get("studentId").getAsString();
    }

    private static JsonObject find(JsonArray array, String field, String value) {
        for (JsonElement e : array) {
            JsonElement f = e.getAsJsonObject().get(field);
            if (f != null && f.getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static int next(AppServer s) {
        int n = reg(s).get("seq").getAsInt() + 1;
        reg(s).addProperty("seq", n);
        return n;
    }

    private static JsonObject message(JsonObject answer, String message) {
        answer.addProperty("message", message);
        return answer;
    }

    /** The classes the request's filters leave (an empty filter leaves all). */
    private static List<JsonObject> classes(AppServer s, AppServer.Req req) {
        String[][] filters = {{"termId", "termId"}, {"gradeId", "gradeId"}, {"classLevelId", "classLevelId"},
                {"subjectId", "subjectId"}, {"gradeType", "gradeType"}, {"areaId", "areaId"},
                {"periodType", "periodType"}, {"serviceCenterId", "serviceCenterId"}, {"teacherId", "teacherId"}};
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : reg(s).getAsJsonArray("classes")) {
            JsonObject c = e.getAsJsonObject();
            boolean ok = true;
            for (String[] f : filters) {
                String want = req.param(f[1]);
                ok &= want.isEmpty() || want.equals(c.get(f[0]).getAsString());
            }
            if (ok) {
                list.add(c);
            }
        }
        return list;
    }

    /** The entries of the named list whose key appears in the classes' field, in the list's order. */
    private static JsonArray distinct(AppServer s, List<JsonObject> classes, String field, String listName, String key) {
        Set<String> used = new HashSet<>();
        for (JsonObject c : classes) {
            used.add(c.get(field).getAsString());
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : reg(s).getAsJsonArray(listName)) {
            if (used.contains(e.getAsJsonObject().get(key).getAsString())) {
                out.add(e.deepCopy());
            }
        }
        return out;
    }

    private static JsonArray items(JsonArray list, String id, String name) {
        JsonArray out = new JsonArray();
        for (JsonElement e : list) {
            JsonObject item = new JsonObject();
            item.add("id", e.getAsJsonObject().get(id));
            item.add("name", e.getAsJsonObject().get(name));
            out.add(item);
        }
        return out;
    }

    private static JsonObject classDto(JsonObject c) {
        JsonObject dto = new JsonObject();
        for (String key : new String[]{"id", "name", "teacherNames", "startDate", "endDate", "classTimeNames",
                "areaName", "servicecenterName", "claPrice", "classroomName"}) {
            dto.add(key, c.get(key));
        }
        return dto;
    }

    private static JsonObject baoBan(AppServer s, JsonObject c, String studentId) {
        JsonObject b = classDto(c);
        JsonObject r = registOf(s, studentId, c.get("id").getAsString());
        b.addProperty("registed", r == null ? "0" : "1");
        b.addProperty("isPay", r != null && "1".equals(r.get("status").getAsString()) ? "1" : "0");
        return b;
    }

    private static JsonObject registOf(AppServer s, String studentId, String classId) {
        for (JsonElement e : reg(s).getAsJsonArray("regists")) {
            JsonObject r = e.getAsJsonObject();
            if (r.get("studentId").getAsString().equals(studentId) && r.get("clazzId").getAsString().equals(classId)) {
                return r;
            }
        }
        return null;
    }

    /** The student's unpaid registrations that are in no unpaid order. */
    private static List<JsonObject> waiting(AppServer s, String studentId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : reg(s).getAsJsonArray("regists")) {
            JsonObject r = e.getAsJsonObject();
            if (r.get("studentId").getAsString().equals(studentId) && "0".equals(r.get("status").getAsString())
                    && openOrderOf(s, r.get("id").getAsString()) == null) {
                list.add(r);
            }
        }
        return list;
    }

    private static List<JsonObject> paid(AppServer s, String studentId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : reg(s).getAsJsonArray("regists")) {
            JsonObject r = e.getAsJsonObject();
            if (r.get("studentId").getAsString().equals(studentId) && "1".equals(r.get("status").getAsString())) {
                list.add(r);
            }
        }
        return list;
    }

    private static JsonObject openOrderOf(AppServer s, String registId) {
        for (JsonElement e : reg(s).getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject();
            if ("0".equals(o.get("finishStatus").getAsString())) {
                for (JsonElement r : o.getAsJsonArray("regists")) {
                    if (r.getAsJsonObject().get("registId").getAsString().equals(registId)) {
                        return o;
                    }
                }
            }
        }
        return null;
    }

    private static boolean inOpenOrder(AppServer s, String couponId) {
        for (JsonElement e : reg(s).getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject();
            if ("0".equals(o.get("finishStatus").getAsString())) {
                for (JsonElement r : o.getAsJsonArray("regists")) {
                    for (JsonElement id : r.getAsJsonObject().getAsJsonArray("couponIds")) {
                        if (id.getAsString().equals(couponId)) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /** The request's "regists" entries ({registId, couponIds}). */
    private static List<JsonObject> regists(AppServer.Req req) {
        List<JsonObject> list = new ArrayList<>();
        if (req.json != null && req.json.has("regists")) {
            for (JsonElement e : req.json.getAsJsonArray("regists")) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    /** Prices the request's registrations into priced; the reason when it can't be done, else null. */
    private static String price(AppServer s, String studentId, AppServer.Req req, JsonObject priced) {
        List<JsonObject> regists = regists(req);
        if (regists.isEmpty()) {
            return "没有要结算的班级";
        }
        double tuition = 0;
        double coupons = 0;
        Set<String> usedCoupons = new HashSet<>();
        JsonArray dtos = new JsonArray();
        for (JsonObject r : regists) {
            JsonObject dto = new JsonObject();
            String error = priceRegist(s, studentId, r, usedCoupons, dto);
            if (error != null) {
                return error;
            }
            tuition += dto.getAsJsonObject("xesClassDto").get("claPrice").getAsDouble();
            coupons += dto.get("couponPrice").getAsDouble();
            dtos.add(dto);
        }
        priced.addProperty("tuition", money(tuition));
        priced.addProperty("couponPrice", money(coupons));
        priced.addProperty("regFeeOffers", "0");
        priced.addProperty("standardRegFee", "0");
        priced.addProperty("totalPrice", money(tuition - coupons));
        priced.add("registDtos", dtos);
        return null;
    }

    /** One registration of a checkout: the student's, waiting, with usable coupons not used twice. */
    private static String priceRegist(AppServer s, String studentId, JsonObject arg, Set<String> usedCoupons, JsonObject dto) {
        JsonObject r = arg.has("registId") ? find(reg(s).getAsJsonArray("regists"), "id", arg.get("registId").getAsString()) : null;
        if (r == null || !waiting(s, studentId).contains(r)) {
            return "班级已支付或已在待缴费订单中";
        }
        JsonObject c = find(reg(s).getAsJsonArray("classes"), "id", r.get("clazzId").getAsString());
        double sum = 0;
        JsonArray ids = arg.has("couponIds") ? arg.getAsJsonArray("couponIds") : new JsonArray();
        for (JsonElement id : ids) {
            JsonObject cp = find(reg(s).getAsJsonArray("coupons"), "id", id.getAsString());
            if (cp == null || !cp.get("studentId").getAsString().equals(studentId)
                    || !"2".equals(cp.get("ifUse").getAsString()) || inOpenOrder(s, cp.get("id").getAsString())) {
                return "优惠券不可用";
            }
            if (!usedCoupons.add(cp.get("id").getAsString())) {
                return "同一张优惠券只能使用一次";
            }
            sum += cp.get("couponPrice").getAsDouble();
        }
        if (ids.size() > 2) {
            return "最多使用2张优惠券";
        }
        dto.add("id", r.get("id"));
        dto.addProperty("couponPrice", money(Math.min(sum, c.get("claPrice").getAsDouble())));
        // ifCoupon: whether the student has coupons to choose from for this class
        boolean usable = ids.size() > 0;
        for (JsonElement e : reg(s).getAsJsonArray("coupons")) {
            JsonObject cp = e.getAsJsonObject();
            usable |= cp.get("studentId").getAsString().equals(studentId) && "2".equals(cp.get("ifUse").getAsString())
                    && !inOpenOrder(s, cp.get("id").getAsString());
        }
        dto.addProperty("ifCoupon", String.valueOf(usable));
        dto.add("xesClassDto", classDto(c));
        return null;
    }

    private static JsonObject order(AppServer s, AppServer.Req req, String orderId) {
        JsonObject o = find(reg(s).getAsJsonArray("orders"), "orderInfoId", orderId);
        return o != null && o.get("studentId").getAsString().equals(student(req)) ? o : null;
    }

    /** The request's unpaid order (its price is the order's own, whatever amount the app sends), else null. */
    private static JsonObject payable(AppServer s, AppServer.Req req) {
        JsonObject o = order(s, req, req.param("orderId"));
        return o != null && "0".equals(o.get("finishStatus").getAsString()) ? o : null;
    }

    private static JsonObject orderList(AppServer s, JsonObject o) {
        JsonObject item = new JsonObject();
        for (String key : new String[]{"createDate", "orderInfoId", "expireTime", "finishStatus", "totalPrice",
                "couponPrice", "regFeeOffers", "tuition", "standardRegFee"}) {
            item.add(key, o.get(key));
        }
        item.addProperty("ifExpire", false);
        item.addProperty("useUnionpay", "0");
        item.addProperty("canOnlinePay", "1");
        item.addProperty("canAliPay", "1");
        item.addProperty("canWeChatPay", "1");
        JsonArray dtos = new JsonArray();
        for (JsonElement e : o.getAsJsonArray("regists")) {
            JsonObject r = find(reg(s).getAsJsonArray("regists"), "id", e.getAsJsonObject().get("registId").getAsString());
            JsonObject dto = classDto(find(reg(s).getAsJsonArray("classes"), "id", r.get("clazzId").getAsString()));
            dto.remove("classroomName");
            dtos.add(dto);
        }
        item.add("registDtos", dtos);
        return item;
    }

    /** The classes a registration's class may change to: same grade, subject and term, by the request's filters. */
    private static List<JsonObject> targets(AppServer s, String classId, AppServer.Req req) {
        JsonObject from = find(reg(s).getAsJsonArray("classes"), "id", classId);
        List<JsonObject> list = new ArrayList<>();
        if (from == null) {
            return list;
        }
        for (JsonObject c : classes(s, req)) {
            if (!c.get("id").getAsString().equals(classId) && c.get("gradeId").equals(from.get("gradeId"))
                    && c.get("subjectId").equals(from.get("subjectId")) && c.get("termId").equals(from.get("termId"))) {
                list.add(c);
            }
        }
        return list;
    }

    /** Why the request's change of class can't be made, or null. */
    private static String checkChange(AppServer s, AppServer.Req req) {
        JsonObject r = find(reg(s).getAsJsonArray("regists"), "id", req.param("registId"));
        if (r == null || !"1".equals(r.get("status").getAsString()) || !r.get("studentId").getAsString().equals(student(req))) {
            return "没有可转出的已缴费班级";
        }
        JsonObject to = null;
        for (JsonObject c : targets(s, r.get("clazzId").getAsString(), new AppServer.Req("GET", ""))) {
            if (c.get("id").getAsString().equals(req.param("targetClassId"))) {
                to = c;
            }
        }
        if (to == null) {
            return "该班级不能转入";
        }
        if (r.get("remainChangeTimes").getAsInt() <= 0) {
            return "转班次数已用完";
        }
        if (registOf(s, r.get("studentId").getAsString(), to.get("id").getAsString()) != null) {
            return "您已报名该班级";
        }
        if (to.get("enrolled").getAsInt() >= to.get("capacity").getAsInt()) {
            return "目标班级名额已满";
        }
        return null;
    }

    private static String money(double v) {
        return v == Math.floor(v) ? String.valueOf((long) v) : String.format("%.2f", v);
    }

    private static String now(int plusMinutes) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + plusMinutes * 60000L));
    }

    private static Date date(String text) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd").parse(text);
        } catch (java.text.ParseException e) {
            return new Date();
        }
    }
}
