/*
 * The server stand-in's paths for: Study details: homework report, study log, class interaction, study report, ranking, subjective questions (see AppServer).
 * State: data.json "study" (classes, lessons with their assessments, ranks, interactions, use times relative to
 * today, daily questions, subjective practices, qiniu buckets).
 */
package com.talvorix.parent.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class StudyRoutes {

    private StudyRoutes() {
    }

    private static JsonObject study(AppServer s) {
        return s.state().getAsJsonObject("study");
    }

    /** The objects of the study array whose fields equal the given values (pairs of field, value). */
    private static List<JsonObject> where(AppServer s, String array, String... fieldValues) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : study(s).getAsJsonArray(array)) {
            JsonObject o = e.getAsJsonObject();
            boolean match = true;
            for (int i = 0; i < fieldValues.length; i += 2) {
                JsonElement f = o.get(fieldValues[i]);
                match &= f != null && f.getAsString().equals(fieldValues[i + 1]);
            }
            if (match) {
                out.add(o);
            }
        }
        return out;
    }

    private static JsonObject first(List<JsonObject> list) {
        return list.isEmpty() ? null : list.get(0);
    }

    private static JsonArray array(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        for (JsonObject o : list) {
            a.add(o);
        }
        return a;
    }

    private static JsonArray strings(JsonElement e) {
        return e == null ? new JsonArray() : e.getAsJsonArray();
    }

    private static String rate(double v) {
        return String.format("%.2f", v);
    }

    private static String hms(long seconds) {
        return String.format("%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    /** The day a use-time record belongs to: its daysAgo counted back from today, as yyyy-MM-dd. */
    private static String day(JsonObject o) {
        return LocalDate.now().minusDays(o.get("daysAgo").getAsInt()).toString();
    }

    static void register(final AppServer s) {
        // Homework report: the student's unfinished classes, then a class's assessment with its lessons.
        s.route("/rest/regist/studentUnfinishClazzs", req -> {
            JsonArray out = new JsonArray();
            for (JsonObject c : where(s, "classes", "studentId", req.param("studentId"))) {
                JsonObject o = c.deepCopy();
                o.remove("studentId");
                out.add(o);
            }
            return AppServer.ok(out);
        });
        s.route("/rest/parent/classAssessment", req -> {
            if (first(where(s, "classes", "clazzId", req.param("classId"), "registId", req.param("registId"))) == null) {
                return AppServer.fail("未找到报班信息");
            }
            JsonArray lessons = new JsonArray();
            double scores = 0;
            double classRates = 0;
            int right = 0;
            int total = 0;
            int done = 0;
            for (JsonObject l : where(s, "lessons", "clazzId", req.param("classId"))) {
                JsonObject o = new JsonObject();
                o.add("clazzId", l.get("clazzId"));
                o.add("lessonId", l.get("lessonId"));
                o.add("lessonNum", l.get("lessonNum"));
                o.add("lessonStatus", l.get("lessonStatus"));
                o.add("lessonAverageScore", l.get("score"));
                lessons.add(o);
                if (l.get("lessonStatus").getAsInt() == 3) {
                    done++;
                    scores += l.get("score").getAsDouble();
                    classRates += l.get("classCorrectRate").getAsDouble();
                    right += l.get("rightNum").getAsInt();
                    total += l.get("totalNum").getAsInt();
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("averageScore", done == 0 ? 0 : scores / done);
            data.addProperty("rightNum", right);
            data.addProperty("totalNum", total);
            data.addProperty("correctRate", total == 0 ? 0 : 100.0 * right / total);
            data.addProperty("classCorrectRate", done == 0 ? 0 : classRates / done);
            data.add("lessonAssessments", lessons);
            return AppServer.ok(data);
        });
        // Study report of one lesson: the lesson list, assessment, practice types, details and knowledge points.
        s.route("/rest/parent/studentLesson/list", req -> {
            if (first(where(s, "classes", "clazzId", req.param("clazzId"), "studentId", req.param("studentId"))) == null) {
                return AppServer.fail("未找到该班级");
            }
            JsonArray out = new JsonArray();
            for (JsonObject l : where(s, "lessons", "clazzId", req.param("clazzId"))) {
                JsonObject o = new JsonObject();
                o.add("clazzId", l.get("clazzId"));
                o.add("lessonId", l.get("lessonId"));
                o.add("lessonNum", l.get("lessonNum"));
                out.add(o);
            }
            return AppServer.ok(out);
        });
        s.route("/rest/parent/queryLessonAssessments", req -> {
            JsonObject l = first(where(s, "lessons", "clazzId", req.param("clazzId"), "lessonId", req.param("lessonId"), "lessonStatus", "3"));
            if (l == null) {
                return AppServer.fail("暂无本课次评估");
            }
            JsonObject data = new JsonObject();
            data.addProperty("academicRecord", l.get("score").getAsString());
            data.add("correctQuestionsCount", l.get("rightNum"));
            data.add("allQuestionsCount", l.get("totalNum"));
            data.addProperty("correctAnswerRate", l.get("correctRate").getAsString());
            data.addProperty("classAvgCorrectAnswerRate", l.get("classCorrectRate").getAsString());
            data.add("wrongPracticeCount", l.get("wrongPracticeCount"));
            data.add("summaryAndSuggestion", l.get("summaryAndSuggestion"));
            data.add("basicGrasp", strings(l.get("basicGrasp")));
            data.add("toImprove", strings(l.get("toImprove")));
            return AppServer.ok(data);
        });
        s.route("/rest/parent/queryPracticeTypeAssessments", req -> {
            JsonObject l = first(where(s, "lessons", "clazzId", req.param("clazzId"), "lessonId", req.param("lessonId")));
            if (l == null) {
                return AppServer.fail("暂无环节评估");
            }
            JsonObject data = new JsonObject();
            data.add("practiceTypeAssessments", l.get("practiceTypes"));
            return AppServer.ok(data);
        });
        s.route("/rest/exercise/detail", req -> {
            JsonObject l = first(where(s, "lessons", "clazzId", req.param("clazzId"), "lessonId", req.param("lessonId")));
            return l == null ? AppServer.fail("暂无练习详情") : AppServer.ok(l.get("details"));
        });
        s.route("/rest/gradeKnowledgePointGrasp/list", req -> {
            JsonObject l = first(where(s, "lessons", "clazzId", req.param("clazzId"), "lessonId", req.param("lessonId")));
            if (l == null) {
                return AppServer.fail("暂无知识点数据");
            }
            JsonArray out = new JsonArray();
            for (JsonElement e : l.getAsJsonArray("knowledgePoints")) {
                JsonObject k = e.getAsJsonObject().deepCopy();
                k.addProperty("clazzAvgCorrectRate", rate(k.get("clazzAvgCorrectRate").getAsDouble()));
                k.addProperty("ownCorrectRate", rate(k.get("ownCorrectRate").getAsDouble()));
                out.add(k);
            }
            return AppServer.ok(out);
        });
        // Ranking of a lesson's practice type: its levels, and the chosen level's results ranked by score.
        s.route("/rest/parent/rank/queryRankByLessonAndPracticeTypeAndLevel", req -> {
            List<JsonObject> all = where(s, "ranks", "lessonId", req.param("lessonId"), "practiceTypeId", req.param("practiceTypeId"));
            Map<String, String> levels = new LinkedHashMap<>();
            List<JsonObject> level = new ArrayList<>();
            for (JsonObject r : all) {
                levels.put(r.get("levelId").getAsString(), r.get("levelName").getAsString());
                if (r.get("levelId").getAsString().equals(req.param("practiceLevelId"))) {
                    level.add(r);
                }
            }
            level.sort((a, b) -> b.get("score").getAsInt() - a.get("score").getAsInt());
            JsonArray levelArray = new JsonArray();
            for (Map.Entry<String, String> e : levels.entrySet()) {
                JsonObject o = new JsonObject();
                o.addProperty("levelId", Integer.parseInt(e.getKey()));
                o.addProperty("levelName", e.getValue());
                levelArray.add(o);
            }
            JsonArray ranks = new JsonArray();
            long scores = 0;
            long times = 0;
            for (JsonObject r : level) {
                JsonObject o = new JsonObject();
                o.add("passsportId", r.get("passportId"));
                o.add("studentName", r.get("studentName"));
                o.addProperty("score", r.get("score").getAsString());
                o.addProperty("usedTime", hms(r.get("usedTime").getAsLong()));
                o.addProperty("rank", ranks.size() + 1);
                ranks.add(o);
                scores += r.get("score").getAsLong();
                times += r.get("usedTime").getAsLong();
            }
            JsonObject data = new JsonObject();
            data.addProperty("clazzAvgScore", level.isEmpty() ? "0" : String.valueOf(Math.round((double) scores / level.size())));
            data.addProperty("clazzAvgUsedTime", hms(level.isEmpty() ? 0 : times / level.size()));
            data.add("levels", levelArray);
            data.add("ranks", ranks);
            return AppServer.ok(data);
        });
        // Class interaction: a registration's interactive lessons with their totals, and one lesson's report.
        s.route("/rest/parentInteractivePracticeResult/queryAnalyseInteractivePracticeResultInfoBean", req -> {
            JsonObject c = first(where(s, "classes", "registId", req.param("registId")));
            if (c == null) {
                return AppServer.fail("未找到报班信息");
            }
            JsonArray lessons = new JsonArray();
            int score = 0;
            int right = 0;
            int total = 0;
            int classRate = 0;
            int joined = 0;
            for (JsonObject i : where(s, "interactions", "clazzId", c.get("clazzId").getAsString())) {
                JsonObject o = new JsonObject();
                o.add("clazzId", i.get("clazzId"));
                o.add("lessonId", i.get("lessonId"));
                o.add("lessonNum", i.get("lessonNum"));
                o.add("status", i.get("status"));
                if (i.get("status").getAsInt() == 1) {
                    int r = i.get("ownCorrectQuestionCount").getAsInt();
                    int t = i.get("totalCount").getAsInt();
                    o.addProperty("correct_rate", 100 * r / t);
                    joined++;
                    score += i.get("score").getAsInt();
                    right += r;
                    total += t;
                    classRate += i.get("classRate").getAsInt();
                }
                lessons.add(o);
            }
            JsonObject data = new JsonObject();
            if (joined > 0) {
                JsonObject basic = new JsonObject();
                basic.addProperty("allScore", score / joined);
                basic.addProperty("correctQuestionCount", right);
                basic.addProperty("allQuestionCount", total);
                basic.addProperty("ownCorrectRate", 100 * right / total);
                basic.addProperty("classCorrectRate", classRate / joined);
                data.add("analyseInteractiveBasicResultBean", basic);
            }
            data.add("interactiveLessonAndAnalyseInfoBeans", lessons);
            return AppServer.ok(data);
        });
        s.route("/rest/parentInteractivePracticeResult/list", req -> {
            JsonObject i = first(where(s, "interactions", "clazzId", req.param("classId"), "lessonNum", req.param("lessonNum"), "status", "1"));
            if (i == null) {
                return AppServer.fail("本课次暂无互动报告");
            }
            JsonObject data = new JsonObject();
            for (String f : new String[]{"lessonNum", "score", "levelName", "ownCorrectQuestionCount", "totalCount", "usedTime", "suggest", "basicGrasp", "toImprove"}) {
                data.add(f, i.get(f));
            }
            data.add("studentReportTypeDtos", i.get("types"));
            data.add("studentReportKnowledgePointDtos", i.get("knowledgePoints"));
            data.add("studentReportDifficultyDtos", i.get("difficulties"));
            return AppServer.ok(data);
        });
        // Study log: use time per day of the last seven days, per subject and per module of a day; the day's questions.
        s.route("/userlog/usetime/getTotalUseTimeReport", req -> {
            Map<String, Integer> days = new LinkedHashMap<>();
            for (int ago = 7; ago >= 1; ago--) {
                days.put(LocalDate.now().minusDays(ago).toString(), 0);
            }
            for (JsonObject u : where(s, "useTimes", "passportId", req.param("passportId"))) {
                days.computeIfPresent(day(u), (k, v) -> v + u.get("usetime").getAsInt());
            }
            JsonArray out = new JsonArray();
            for (Map.Entry<String, Integer> e : days.entrySet()) {
                JsonObject o = new JsonObject();
                o.addProperty("dateStr", e.getKey());
                o.addProperty("usetime", e.getValue());
                out.add(o);
            }
            return AppServer.ok(out);
        });
        s.route("/userlog/usetime/getSubjectUseTimeReport", req -> AppServer.ok(useTimeBy(s, req, "subject", "subjectName")));
        s.route("/userlog/usetime/getModuleUseTimeReport", req -> AppServer.ok(useTimeBy(s, req, "module", "moduleName")));
        s.route("/studentFinishQuestionEveryday/queryStudentFinishQuestionEverydayInfo", req -> {
            for (JsonObject q : where(s, "dailyQuestions", "passportId", req.param("passportId"))) {
                if (day(q).equals(req.param("time"))) {
                    JsonObject data = new JsonObject();
                    data.add("finishQuestionCount", q.get("finishQuestionCount"));
                    data.add("correctRate", q.get("correctRate"));
                    return AppServer.ok(data);
                }
            }
            return AppServer.fail("当天没有定题记录");
        });
        // Subjective questions of the student in the request headers: counts, pages of undone and done, answer, read.
        s.route("/rest/parent/subjective/querySubjectiveCount", req -> {
            int unread = 0;
            int undone = 0;
            for (JsonObject q : subjective(s, req)) {
                if (!q.get("submitted").getAsBoolean()) {
                    undone++;
                } else if (!q.get("read").getAsBoolean()) {
                    unread++;
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("submittedUnReadCount", unread);
            data.addProperty("unSubmittedCount", undone);
            return AppServer.ok(data);
        });
        s.route("/rest/parent/subjective/queryUnSubmittedPracticePage", req -> page(s, req, false));
        s.route("/rest/parent/subjective/querySubmittedPracticePage", req -> page(s, req, true));
        s.route("/rest/parent/subjective/modifySubjectivePracticeReadStatus", req -> {
            int marked = 0;
            for (JsonObject q : subjective(s, req)) {
                if (q.get("submitted").getAsBoolean() && !q.get("read").getAsBoolean()) {
                    q.addProperty("read", true);
                    marked++;
                }
            }
            return AppServer.ok(new JsonPrimitive(marked));
        });
        s.route("/rest/parent/subjective/submitParentSubjectivePractice", req -> {
            JsonObject q = first(where(s, "subjective", "studentLessonPracticeId", req.param("studentLessonPracticeId"),
                    "practiceId", req.param("practiceId")));
            JsonArray imgs = req.json == null || req.json.get("answerImgList") == null ? new JsonArray() : req.json.getAsJsonArray("answerImgList");
            if (q == null) {
                return AppServer.fail("练习不存在");
            }
            if (q.get("submitted").getAsBoolean()) {
                return AppServer.fail("该练习已提交");
            }
            if (imgs.size() == 0) {
                return AppServer.fail("请上传作答图片");
            }
            for (JsonElement img : imgs) {
                String url = img.getAsJsonObject().get("content").getAsString();
                if (!issued(s, "uploads").contains(new JsonPrimitive(url.substring(url.lastIndexOf('/') + 1)))) {
                    return AppServer.fail("作答图片未上传");
                }
            }
            q.addProperty("submitted", true);
            q.addProperty("submitedTime", imgs.get(0).getAsJsonObject().get("uploadTime").getAsString());
            q.add("fileBeans", imgs);
            return AppServer.ok(new JsonObject());
        });
        // Qiniu: an upload token for a known bucket (access key, signature, url-safe base64 policy), and the form
        // upload itself, which reaches this server when the JVM's http proxy points at it (the app's qiniu hosts
        // are fixed in its code): the token must be one issued here; the file is kept under the form's key.
        s.route("/dfs/qiniu/getToken", req -> {
            for (JsonElement b : study(s).getAsJsonArray("qiniuBuckets")) {
                if (b.getAsString().equals(req.param("bucket"))) {
                    String policy = "{\"scope\":\"" + req.param("bucket") + "\",\"deadline\":"
                            + (System.currentTimeMillis() / 1000 + 3600) + "}";
                    // A real Qiniu upload token is the access key, a url-safe base64 HMAC-SHA1
                    // signature of the encoded policy and the encoded policy; here the middle part
                    // is a random UUID, so no signature can be checked and a token is accepted
                    // later only because it is listed in uploadTokens.
                    String token = "standin:" + UUID.randomUUID() + ":"
                            + Base64.getUrlEncoder().encodeToString(policy.getBytes(StandardCharsets.UTF_8));
                    issued(s, "uploadTokens").add(token);
                    return AppServer.ok(new JsonPrimitive(token));
                }
            }
            return AppServer.fail("存储空间不存在");
        });
        s.route("/", req -> {
            String token = formField(req.body, "token");
            String key = formField(req.body, "key");
            JsonObject answer = new JsonObject();
            // Qiniu rejects a token after its policy deadline and, when the form has no key, names
            // the file after its content hash or the policy's saveKey; here the deadline is never
            // read, so a listed token never expires, and an empty key is refused just like an
            // unknown token.
            if (!issued(s, "uploadTokens").contains(new JsonPrimitive(token)) || key.isEmpty()) {
                answer.addProperty("error", "invalid upload token");
                return answer;
            }
            issued(s, "uploads").add(key);
            answer.addProperty("key", key);
            // Qiniu answers with an etag computed from the file's bytes; this hash is the hex of
            // the Java hashCode of the whole multipart body, boundary and other form fields
            // included, so the same file sent twice can give different hashes.
            answer.addProperty("hash", Integer.toHexString(req.body.hashCode()));
            return answer;
        });
    }

    private static JsonArray issued(AppServer s, String name) {
        if (!study(s).has(name)) {
            study(s).add(name, new JsonArray());
        }
        return study(s).getAsJsonArray(name);
    }

    /** A text field of a multipart form body, or "". */
    private static String formField(String body, String name) {
        int at = body.indexOf("name=\"" + name + "\"");
        if (at < 0) {
            return "";
        }
        int start = body.indexOf("\r\n\r\n", at) + 4;
        return body.substring(start, body.indexOf("\r\n", start));
    }

    private static JsonArray useTimeBy(AppServer s, AppServer.Req req, String field, String name) {
        Map<String, Integer> sums = new LinkedHashMap<>();
        for (JsonObject u : where(s, "useTimes", "passportId", req.param("passportId"))) {
            if (day(u).equals(req.param("queryDay"))) {
                sums.merge(u.get(field).getAsString(), u.get("usetime").getAsInt(), Integer::sum);
            }
        }
        JsonArray out = new JsonArray();
        for (Map.Entry<String, Integer> e : sums.entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty(name, e.getKey());
            o.addProperty("usetime", e.getValue());
            out.add(o);
        }
        return out;
    }

    private static List<JsonObject> subjective(AppServer s, AppServer.Req req) {
        String student = req.headers.containsKey("h-student-id") ? req.headers.get("h-student-id") : "";
        String merchant = req.headers.containsKey("h-merchant-id") ? req.headers.get("h-merchant-id") : "";
        return where(s, "subjective", "studentId", student, "merchantId", merchant);
    }

    private static JsonObject page(AppServer s, AppServer.Req req, boolean submitted) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject q : subjective(s, req)) {
            if (q.get("submitted").getAsBoolean() == submitted) {
                rows.add(q);
            }
        }
        int no = Integer.parseInt(req.param("pageNo"));
        int size = Integer.parseInt(req.param("pageSize"));
        JsonArray page = new JsonArray();
        for (int i = (no - 1) * size; i < Math.min(rows.size(), no * size); i++) {
            page.add(rows.get(i));
        }
        JsonObject data = new JsonObject();
        data.addProperty("total", rows.size());
        data.add("rows", page);
        return AppServer.ok(data);
    }
}
