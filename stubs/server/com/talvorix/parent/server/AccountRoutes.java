/*
 * The server stand-in's paths for: Forgot and change password, the Me tab, personal settings, switching student or institution (see AppServer).
 */
package com.talvorix.parent.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;

final class AccountRoutes {

    private static final SecureRandom RANDOM = new SecureRandom();

    private AccountRoutes() {
    }

    static void register(final AppServer s) {
        // Forgot password, step 1: is the phone registered?
        s.route("/rest/studentPassport/validateMobileIsRegist", req -> {
            if (s.find("passports", "mobile", req.param("mobile")) == null) {
                return AppServer.fail("该手机号未注册");
            }
            return AppServer.ok(null);
        });

        // Step 2: a six-digit code for the phone, remembered under the app's sms token (state "smsCodes").
        s.route("/rest/sms/sendSms4VerificationRetrievePassword", req -> {
            String phone = req.param("phoneNumber");
            if (s.find("passports", "mobile", phone) == null) {
                return AppServer.fail("该手机号未注册");
            }
            JsonObject code = new JsonObject();
            code.addProperty("smsToken", req.param("smsToken"));
            code.addProperty("phoneNumber", phone);
            code.addProperty("code", String.format("%06d", RANDOM.nextInt(1000000)));
            code.addProperty("checked", false);
            codes(s).add(code);
            return AppServer.ok(null);
        });

        // Step 3: the code sent under the token; a right one lets the phone set a new password.
        s.route("/rest/sms/checkVerificationCodeForRetrievePassword", req -> {
            JsonObject code = s.find("smsCodes", "smsToken", req.param("smsToken"));
            if (code == null || !code.get("code").getAsString().equals(req.param("verificationCode"))) {
                return AppServer.fail("验证码错误");
            }
            code.addProperty("checked", true);
            return AppServer.ok(null);
        });

        // Step 4: the new password for a phone whose code was checked; the code is used up.
        s.route("/rest/studentPassport/modifyStudentPassportPasswordForRetrieve", req -> {
            String phone = req.param("phoneNumber");
            JsonObject code = null;
            for (JsonElement e : codes(s)) {
                JsonObject c = e.getAsJsonObject();
                if (c.get("phoneNumber").getAsString().equals(phone) && c.get("checked").getAsBoolean()) {
                    code = c;
                }
            }
            JsonObject passport = s.find("passports", "mobile", phone);
            if (passport == null || code == null) {
                return AppServer.fail("请先验证手机号");
            }
            String error = newPasswordError(req);
            if (error != null) {
                return AppServer.fail(error);
            }
            passport.addProperty("password", req.param("newPassword"));
            codes(s).remove(code);
            return AppServer.ok(null);
        });

        // Change password: the old one must be right.
        s.route("/rest/studentPassport/modifyStudentPassportPassword", req -> {
            JsonObject passport = s.find("passports", "studentPassportId", req.param("studentPassportId"));
            if (passport == null) {
                return AppServer.fail("学员不存在");
            }
            if (!passport.get("password").getAsString().equals(req.param("oldPassword"))) {
                return AppServer.fail("原密码错误");
            }
            String error = newPasswordError(req);
            if (error != null) {
                return AppServer.fail(error);
            }
            passport.addProperty("password", req.param("newPassword"));
            return AppServer.ok(null);
        });

        // Me tab: name, phone, gender, birthday and region of the passport.
        s.route("/rest/usercenter/query2CPersonalInfo", req -> {
            JsonObject p = s.find("passports", "studentPassportId", req.param("studentPassportId"));
            if (p == null) {
                return AppServer.fail("学员不存在");
            }
            JsonObject data = new JsonObject();
            data.add("name", p.get("studentName"));
            for (String f : new String[]{"mobile", "gender", "birthday", "provinceId", "cityId", "districtId"}) {
                data.add(f, p.get(f));
            }
            return AppServer.ok(data);
        });

        // Personal settings: the fields sent non-empty replace the stored ones (the name screen sends only the name).
        s.route("/rest/usercenter/modify2CPersonalInfo", req -> {
            JsonObject p = s.find("passports", "studentPassportId", req.param("studentPassportId"));
            if (p == null) {
                return AppServer.fail("学员不存在");
            }
            if (!req.param("name").isEmpty()) {
                p.addProperty("studentName", req.param("name"));
            }
            for (String f : new String[]{"gender", "birthday", "provinceId", "cityId", "districtId"}) {
                if (!req.param(f).isEmpty()) {
                    p.addProperty(f, req.param(f));
                }
            }
            return AppServer.ok(null);
        });

        // Head image: the uploaded image is kept and served at the URL answered, which the passport keeps.
        s.route("/rest/studentPassport/uploadHeadImg", req -> {
            JsonObject p = s.find("passports", "studentPassportId", req.param("studentPassportId"));
            if (p == null || req.bytes.length == 0) {
                return AppServer.fail(p == null ? "学员不存在" : "请选择图片");
            }
            String path = "/headImg/" + p.get("studentPassportId").getAsString() + "-" + s.files.size() + ".jpg";
            s.files.put(path, req.bytes);
            p.addProperty("headImgUrl", s.url() + path);
            return AppServer.ok(p.get("headImgUrl"));
        });

        // Study info: the chosen school, stage, grade, class and textbook with their names, and the choices
        // (grades of the chosen stage, textbooks of the chosen grade).
        s.route("/rest/usercenter/queryStudyInfo", req -> {
            JsonObject p = s.find("passports", "studentPassportId", req.param("studentId"));
            if (p == null) {
                return AppServer.fail("学员不存在");
            }
            JsonObject study = p.getAsJsonObject("study");
            JsonObject data = study.deepCopy();
            data.addProperty("gradeTypeName", name(s, "gradeTypes", study.get("gradeTypeId").getAsString()));
            data.addProperty("gradeName", name(s, "grades", study.get("gradeId").getAsString()));
            data.addProperty("textbookName", name(s, "textbooks", study.get("textbookId").getAsString()));
            data.add("gradeTypeListtobeSelected", catalogue(s).get("gradeTypes"));
            data.add("gradeListtobeSelected", filter(catalogue(s).getAsJsonArray("grades"), "gradeTypeId", study.get("gradeTypeId").getAsString()));
            data.add("classsequenceListtobeSelected", catalogue(s).get("classes"));
            data.add("textbookListtobeSelected", filter(catalogue(s).getAsJsonArray("textbooks"), "gradeId", study.get("gradeId").getAsString()));
            return AppServer.ok(data);
        });

        // Stage, grade or textbook chosen in the settings: stored when they are known ids.
        s.route("/rest/usercenter/modifyStudyInfo", req -> {
            JsonObject p = s.find("passports", "studentPassportId", req.param("studentId"));
            if (p == null) {
                return AppServer.fail("学员不存在");
            }
            String[][] fields = {{"gradeTypeId", "gradeTypes"}, {"gradeId", "grades"}, {"textbookId", "textbooks"}};
            for (String[] f : fields) {
                if (!req.param(f[0]).isEmpty() && name(s, f[1], req.param(f[0])) == null) {
                    return AppServer.fail("选项不存在");
                }
            }
            JsonObject study = p.getAsJsonObject("study");
            for (String f : new String[]{"schoolName", "gradeTypeId", "gradeId", "classsequenceId", "textbookId", "classsequenceName"}) {
                study.addProperty(f, req.param(f));
            }
            return AppServer.ok(null);
        });

        s.route("/rest/usercenter/modifyClasssequenceName", req -> {
            JsonObject p = s.find("passports", "studentPassportId", req.param("studentPassportId"));
            if (p == null) {
                return AppServer.fail("学员不存在");
            }
            p.getAsJsonObject("study").addProperty("classsequenceName", req.param("classsequenceName"));
            return AppServer.ok(null);
        });

        s.route("/rest/usercenter/modifySchoolName", req -> {
            JsonObject p = s.find("passports", "studentPassportId", req.param("studentPassportId"));
            if (p == null) {
                return AppServer.fail("学员不存在");
            }
            p.getAsJsonObject("study").addProperty("schoolName", req.param("schoolName"));
            return AppServer.ok(null);
        });

        // The student's level; the request names the student only in its h-passport header.
        s.route("/rest/experience/getStudentExperience", req -> {
            JsonObject p = s.find("passports", "studentPassportId", req.headers.getOrDefault("h-passport", ""));
            if (p == null) {
                return AppServer.fail("学员不存在");
            }
            JsonObject data = new JsonObject();
            data.add("level", p.get("level"));
            return AppServer.ok(data);
        });

        // Practice figures of the Me tab's card.
        s.route("/practice/practiceAnaylse/getPracticeAnalyseWithStudentId", req -> {
            JsonObject p = s.find("passports", "studentPassportId", req.param("studentId"));
            if (p == null) {
                return AppServer.fail("学员不存在");
            }
            JsonObject data = p.getAsJsonObject("practice").deepCopy();
            data.addProperty("studentId", req.param("studentId"));
            return AppServer.ok(data);
        });

        // The parent app's menu entries under a parent menu at a level.
        s.route("/rest/parent/menu", req -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : filter(catalogue(s).getAsJsonArray("menus"), "parentId", req.param("parentId"))) {
                if (e.getAsJsonObject().get("level").getAsString().equals(req.param("level"))) {
                    out.add(e);
                }
            }
            return AppServer.ok(out);
        });
    }

    private static JsonArray codes(AppServer s) {
        if (!s.state().has("smsCodes")) {
            s.state().add("smsCodes", new JsonArray());
        }
        return s.state().getAsJsonArray("smsCodes");
    }

    private static String newPasswordError(AppServer.Req req) {
        String pwd = req.param("newPassword");
        if (pwd.length() < 6 || pwd.length() > 20) {
            return "请输入6-20位的新密码";
        }
        return pwd.equals(req.param("newPasswordAgain")) ? null : "两次输入密码不一致";
    }

    private static JsonObject catalogue(AppServer s) {
        return s.state().getAsJsonObject("account");
    }

    private static String name(AppServer s, String list, String id) {
        for (JsonElement e : catalogue(s).getAsJsonArray(list)) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject().get("name").getAsString();
            }
        }
        return null;
    }

    private static JsonArray filter(JsonArray items, String field, String value) {
        JsonArray out = new JsonArray();
        for (JsonElement e : items) {
            if (e.getAsJsonObject().get(field).getAsString().equals(value)) {
                out.add(e);
            }
        }
        return out;
    }
}
