/*
 * The server stand-in's paths for: Teaching aids: textbooks, details, progress, results, error questions (see AppServer).
 * State: "teaching" in data.json (grades, subjects, banners, textbooks with their chapters, the textbooks each passport
 * bought with its progress per chapter, error questions); buying pays from the passport's wallet in "reward".
 */
package com.talvorix.parent.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class TeachingRoutes {

    private TeachingRoutes() {
    }

    private static JsonObject teaching(AppServer s) {
        return s.state().getAsJsonObject("teaching");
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

    private static String str(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static int num(JsonObject o, String field) {
        String v = str(o, field);
        return v.isEmpty() ? 0 : Integer.parseInt(v);
    }

    /** The grade filter: empty, unknown or a stage-0 grade ("全部") takes every grade. */
    private static boolean gradeMatches(AppServer s, String gradeId, JsonObject book) {
        JsonObject grade = find(teaching(s).getAsJsonArray("grades"), "gradeId", gradeId);
        return grade == null || str(grade, "stage").equals("0") || str(book, "gradeId").equals(gradeId);
    }

    private static boolean subjectMatches(String subjectId, JsonObject book) {
        return subjectId.isEmpty() || str(book, "subjectId").equals(subjectId);
    }

    private static JsonObject bought(AppServer s, String passportId, String textbookId) {
        for (JsonElement e : teaching(s).getAsJsonArray("bought")) {
            JsonObject b = e.getAsJsonObject();
            if (str(b, "passportId").equals(passportId) && str(b, "textbookId").equals(textbookId)) {
                return b;
            }
        }
        return null;
    }

    /** The passport's progress in the chapter with the given number, or null when not started. */
    private static JsonObject progress(JsonObject bought, int chapterNo) {
        return bought == null ? null : find(bought.getAsJsonArray("progress"), "chapterNo", String.valueOf(chapterNo));
    }

    /** The textbook's summary as the lists show it (without introduction and chapters). */
    private static JsonObject summary(JsonObject book) {
        JsonObject o = book.deepCopy();
        for (String f : new String[]{"chapters", "introduction", "learningObjectives", "targetPopulations"}) {
            o.remove(f);
        }
        return o;
    }

    /** The detail fields both detail paths share, with the passport's purchase. */
    private static JsonObject detail(JsonObject book, JsonObject bought) {
        JsonObject o = book.deepCopy();
        o.remove("chapters");
        o.addProperty("ifBuy", bought == null ? 0 : 1);
        o.addProperty("buyVersion", bought == null ? 0 : num(bought, "buyVersion"));
        o.addProperty("buyVersionId", bought == null ? "" : str(bought, "buyVersionId"));
        int total = 0;
        int done = 0;
        for (JsonElement e : book.getAsJsonArray("chapters")) {
            JsonObject c = e.getAsJsonObject();
            JsonObject p = progress(bought, num(c, "chapterNo"));
            total += num(c, "questionCount");
            done += p == null ? 0 : num(p, "doneCount");
        }
        o.addProperty("totalCount", String.valueOf(total));
        o.addProperty("doneCount", String.valueOf(done));
        return o;
    }

    private static int rate(int part, int whole) {
        return whole == 0 ? 0 : part * 100 / whole;
    }

    static void register(final AppServer s) {
        s.route("/textbook/grade/list", req -> AppServer.ok(teaching(s).getAsJsonArray("grades").deepCopy()));

        s.route("/textbook/subject/list", req -> AppServer.ok(teaching(s).getAsJsonArray("subjects").deepCopy()));

        s.route("/textbook/book/listBanner", req -> AppServer.ok(teaching(s).getAsJsonArray("banners").deepCopy()));

        // One page (pageNo from 0) of the textbooks of the grade and subject.
        s.route("/textbook/book/listTextbook", req -> {
            int pageNo = req.param("pageNo").isEmpty() ? 0 : Integer.parseInt(req.param("pageNo"));
            int pageSize = req.param("pageSize").isEmpty() ? 30 : Integer.parseInt(req.param("pageSize"));
            JsonArray all = new JsonArray();
            for (JsonElement e : teaching(s).getAsJsonArray("textbooks")) {
                JsonObject book = e.getAsJsonObject();
                if (gradeMatches(s, req.param("gradeId"), book) && subjectMatches(req.param("subjectId"), book)) {
                    all.add(summary(book));
                }
            }
            JsonArray page = new JsonArray();
            for (int i = pageNo * pageSize; i < all.size() && i < (pageNo + 1) * pageSize; i++) {
                page.add(all.get(i));
            }
            return AppServer.ok(page);
        });

        // The textbook with its chapters and its latest version; the purchase is the caller's (h-passport).
        s.route("/textbook/book/detail", req -> {
            JsonObject book = find(teaching(s).getAsJsonArray("textbooks"), "textbookId", req.param("textbookId"));
            if (book == null) {
                return AppServer.fail("教辅不存在");
            }
            JsonObject o = detail(book, bought(s, req.headers.getOrDefault("h-passport", ""), req.param("textbookId")));
            JsonArray chapters = new JsonArray();
            for (JsonElement e : book.getAsJsonArray("chapters")) {
                JsonObject c = e.getAsJsonObject().deepCopy();
                c.addProperty("textbookId", str(book, "textbookId"));
                chapters.add(c);
            }
            o.add("chapters", chapters);
            return AppServer.ok(o);
        });

        // The textbook with the passport's progress in each chapter.
        s.route("/textbook/student/getTextbookInfoAndMyProgress", req -> {
            JsonObject book = find(teaching(s).getAsJsonArray("textbooks"), "textbookId", req.param("textbookId"));
            if (book == null) {
                return AppServer.fail("教辅不存在");
            }
            JsonObject bought = bought(s, req.param("passportId"), req.param("textbookId"));
            JsonObject o = detail(book, bought);
            JsonArray chapters = new JsonArray();
            for (JsonElement e : book.getAsJsonArray("chapters")) {
                JsonObject c = e.getAsJsonObject();
                JsonObject p = progress(bought, num(c, "chapterNo"));
                JsonObject ch = new JsonObject();
                ch.addProperty("chapterName", str(c, "chapterName"));
                ch.addProperty("questionCount", str(c, "questionCount"));
                ch.addProperty("totalCount", p == null ? str(c, "questionCount") : str(p, "totalCount"));
                ch.addProperty("doneCount", p == null ? "0" : str(p, "doneCount"));
                ch.addProperty("correctQuestionCount", p == null ? "0" : str(p, "correctQuestionCount"));
                ch.addProperty("usetime", p == null ? "0" : str(p, "usetime"));
                chapters.add(ch);
            }
            o.add("chapters", chapters);
            return AppServer.ok(o);
        });

        // Buying: a book already bought answers at once; otherwise its price (none when saleType is 1, free for a
        // while) is paid from the passport's wallet, refused when the coins don't cover it.
        s.route("/textbook/student/download", req -> {
            String passportId = req.param("passportId");
            JsonObject book = find(teaching(s).getAsJsonArray("textbooks"), "textbookId", req.param("textbookId"));
            if (book == null || s.find("passports", "studentPassportId", passportId) == null) {
                return AppServer.fail("教辅或学员不存在");
            }
            if (bought(s, passportId, str(book, "textbookId")) == null) {
                int price = str(book, "saleType").equals("1") ? 0 : num(book, "vcoin");
                JsonObject wallet = s.state().has("reward")
                        ? find(s.state().getAsJsonObject("reward").getAsJsonArray("wallets"), "passportId", passportId) : null;
                int coins = wallet == null ? 0 : num(wallet, "totalVcoin");
                if (coins < price) {
                    return AppServer.fail("金币不足");
                }
                if (wallet != null) {
                    wallet.addProperty("totalVcoin", coins - price);
                }
                JsonObject b = new JsonObject();
                b.addProperty("passportId", passportId);
                b.addProperty("textbookId", str(book, "textbookId"));
                b.addProperty("studentTextbookId", "ST" + System.nanoTime());
                b.addProperty("buyVersion", num(book, "lastestVersion"));
                b.addProperty("buyVersionId", str(book, "textbookId") + "-V" + num(book, "lastestVersion"));
                b.add("progress", new JsonArray());
                teaching(s).getAsJsonArray("bought").add(b);
                book.addProperty("sellCount", String.valueOf(num(book, "sellCount") + 1));
            }
            return AppServer.ok(new JsonObject());
        });

        // The passport's textbooks of the grade and subject, with its progress.
        s.route("/textbook/student/myTextbookList", req -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : teaching(s).getAsJsonArray("bought")) {
                JsonObject b = e.getAsJsonObject();
                JsonObject book = find(teaching(s).getAsJsonArray("textbooks"), "textbookId", str(b, "textbookId"));
                if (!str(b, "passportId").equals(req.param("passportId")) || !gradeMatches(s, req.param("gradeId"), book)
                        || !subjectMatches(req.param("subjectId"), book)) {
                    continue;
                }
                JsonObject d = detail(book, b);
                JsonObject o = new JsonObject();
                for (String f : new String[]{"textbookId", "textbookName", "logoUrl", "gradeId", "subjectId", "totalCount", "doneCount"}) {
                    o.addProperty(f, str(d, f));
                }
                int correct = 0;
                for (JsonElement p : b.getAsJsonArray("progress")) {
                    correct += num(p.getAsJsonObject(), "correctQuestionCount");
                }
                o.addProperty("studentTextbookId", str(b, "studentTextbookId"));
                o.addProperty("questionCount", str(d, "totalCount"));
                o.addProperty("totalQuestionCount", str(d, "totalCount"));
                o.addProperty("doneQuestionCount", str(d, "doneCount"));
                o.addProperty("correctQuestionCount", String.valueOf(correct));
                list.add(o);
            }
            return AppServer.ok(list);
        });

        // How many of the caller's (h-passport) textbooks are finished (every question done) and unfinished.
        s.route("/textbook/student/finish/description", req -> {
            int finished = 0;
            int unfinished = 0;
            for (JsonElement e : teaching(s).getAsJsonArray("bought")) {
                JsonObject b = e.getAsJsonObject();
                if (!str(b, "passportId").equals(req.headers.getOrDefault("h-passport", ""))) {
                    continue;
                }
                JsonObject d = detail(find(teaching(s).getAsJsonArray("textbooks"), "textbookId", str(b, "textbookId")), b);
                if (num(d, "doneCount") >= num(d, "totalCount")) {
                    finished++;
                } else {
                    unfinished++;
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("finishedCount", String.valueOf(finished));
            o.addProperty("unfinishedCount", String.valueOf(unfinished));
            return AppServer.ok(o);
        });

        // A bought textbook's statistics: the passport's correct rate, everyone's average, per chapter for the chart.
        s.route("/textbook/student/textbookDetail", req -> {
            JsonObject b = bought(s, req.param("passportId"), req.param("textbookId"));
            if (b == null) {
                return AppServer.fail("未购买该教辅");
            }
            JsonObject book = find(teaching(s).getAsJsonArray("textbooks"), "textbookId", str(b, "textbookId"));
            JsonObject o = new JsonObject();
            for (String f : new String[]{"textbookId", "textbookName", "logoUrl", "ownerName", "modifyDate"}) {
                o.addProperty(f, str(book, f));
            }
            o.addProperty("textbookVersionId", str(b, "buyVersionId"));
            o.addProperty("ifReward", num(book, "rewardCoin") > 0 ? "1" : "0");
            o.addProperty("ifFeatured", str(book, "featured").equals("true") ? "1" : "0");
            o.addProperty("ifRecommend", str(book, "recommend").equals("true") ? "1" : "0");
            int done = 0;
            int correct = 0;
            int average = 0;
            JsonArray stats = new JsonArray();
            for (JsonElement e : b.getAsJsonArray("progress")) {
                JsonObject p = e.getAsJsonObject();
                done += num(p, "doneCount");
                correct += num(p, "correctQuestionCount");
                average += num(p, "averageCorrectQuestionRate");
                JsonObject st = new JsonObject();
                st.addProperty("chapterNo", str(p, "chapterNo"));
                st.addProperty("correctQuestionRate", String.valueOf(rate(num(p, "correctQuestionCount"), num(p, "doneCount"))));
                st.addProperty("averageCorrectQuestionRate", str(p, "averageCorrectQuestionRate"));
                stats.add(st);
            }
            int errors = 0;
            for (JsonElement e : teaching(s).getAsJsonArray("errorQuestions")) {
                JsonObject q = e.getAsJsonObject();
                if (str(q, "passportId").equals(str(b, "passportId")) && str(q, "textbookId").equals(str(b, "textbookId"))) {
                    errors++;
                }
            }
            o.addProperty("questionCount", String.valueOf(done));
            o.addProperty("correctQuestionCount", String.valueOf(correct));
            o.addProperty("correctQuestionRate", String.valueOf(rate(correct, done)));
            o.addProperty("averageCorrectQuestionRate", String.valueOf(stats.size() == 0 ? 0 : average / stats.size()));
            o.addProperty("errorQuestionCount", String.valueOf(errors));
            o.add("studentChapterStatisticsResponses", stats);
            return AppServer.ok(o);
        });

        // One page of the passport's error questions in the textbook.
        s.route("/textbook/student/error/question", req -> {
            int pageNo = req.param("pageNo").isEmpty() ? 0 : Integer.parseInt(req.param("pageNo"));
            int pageSize = req.param("pageSize").isEmpty() ? 20 : Integer.parseInt(req.param("pageSize"));
            JsonArray all = new JsonArray();
            for (JsonElement e : teaching(s).getAsJsonArray("errorQuestions")) {
                JsonObject q = e.getAsJsonObject();
                if (str(q, "passportId").equals(req.param("passportId")) && str(q, "textbookId").equals(req.param("textbookId"))) {
                    all.add(q.deepCopy());
                }
            }
            JsonArray rows = new JsonArray();
            for (int i = pageNo * pageSize; i < all.size() && i < (pageNo + 1) * pageSize; i++) {
                rows.add(all.get(i));
            }
            JsonObject o = new JsonObject();
            o.add("rows", rows);
            return AppServer.ok(o);
        });
    }
}
