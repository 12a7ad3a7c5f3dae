/*
 * Holds one question and its answers for display, and checks whether the student's answer is
 * right. The questionType string is parsed into an int code and matched against the TYPE_
 * constants by the is* predicates. checkResult2 uses those predicates to pick a comparison:
 * fill-in answers are matched in order through equalFillBanks2 and checkFillResult,
 * multiple-choice answers are matched as sets, and single-choice and judgment answers are matched
 * on their first element. Several getters merge paired fields (stem and sem, options and
 * questionOptions, answers and answer), so callers see whichever one was filled. A question group
 * nests its sub-questions as further QuestionsBean instances.
 */
package com.talvorix.parent.Interactiveteaching.data;

import android.util.Log;

import com.talvorix.parent.Utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements Serializable, so Java serialization of an instance only succeeds if every non-null
 * field value it reaches is serializable too.
 */
public class QuestionsBean implements Serializable {

    private String id;
    private String num;
    private String subjectName;
    private String score;// 本题分数
    /**
     * Kept as a string; getTypeInt parses it on every predicate call, and a value that does not
     * parse counts as code 0, which no predicate accepts.
     */
    private String questionType;// 题目类型
    private String questionStem;// 题干
    /**
     * getQuestionSem and getQuestionStem each fall back to the other field when their own is
     * empty, so setting either one is enough to show a stem.
     */
    private String questionSem;
    private String result;// 参考解答
    private String resultCount;
    private String guideThink;// 引导思路
    private String analysis;// 题目分析
    private String correctResult;// 正确结果
    /**
     * These two fill lists are only stored; the fill-in check in checkResult2 compares
     * AnswerOption lists, not these.
     */
    private List<FillBanksResult> fillCorrectResult;// 填空题多个正确结果
    private List<FillBanksResult> fillResult;// 填空题多个回答
    /**
     * When set, its user answers take precedence over the userAnswers field in checkResult2.
     */
    private QuestionResult resultsBean;// 学生的回答或展示的回答
    /**
     * Stored as given; checkResult2 computes its verdict on its own and never writes this field.
     */
    private int correct;
    /**
     * getAnswers returns this list when it has entries and otherwise returns answer.
     */
    private List<AnswerOption> answers;// 选择题多个正确选项
    private List<QueryQuestionInfo.KnowledgePoint> knowledgePoint;// 对应知识点
    /**
     * Independent of knowledgePoint; neither getter falls back to the other list.
     */
    private List<QueryQuestionInfo.KnowledgePoint> knowledgePoints;// 对应知识点
    private List<QuestionsBean> questions;// 题组
    private List<OptionsBean> options;// 选项
    private List<OptionsBean> questionOptions;
    /**
     * The list checkResult2 grades against, read through getAnswer rather than the merged
     * getAnswers.
     */
    private List<AnswerOption> answer;// 答案
    private List<AnswerOption> displayAnswers;// 展现给用户的回答
    private List<AnswerOption> userAnswers;// 用户的回答
    private int interactCorrect = 2;// 0、1 已有结果  2未知

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public List<AnswerOption> getAnswer() {
        return answer;
    }

    public void setAnswer(List<AnswerOption> answer) {
        this.answer = answer;
    }

    public List<AnswerOption> getDisplayAnswers() {
        return displayAnswers;
    }

    public void setDisplayAnswers(List<AnswerOption> displayAnswers) {
        this.displayAnswers = displayAnswers;
    }

    public List<AnswerOption> getUserAnswers() {
        return userAnswers;
    }

    public void setUserAnswers(List<AnswerOption> userAnswers) {
        this.userAnswers = userAnswers;
    }

    public String getQuestionSem() {
        return StringUtils.isEmpty(questionSem) ? questionStem : questionSem;
    }

    public void setQuestionSem(String questionSem) {
        this.questionSem = questionSem;
    }

    /**
     * Any value other than 0 or 1 means no result, not only the default 2.
     */
    public boolean hasResult() {
        return interactCorrect == 0 || interactCorrect == 1;
    }

    public int getInteractCorrect() {
        return interactCorrect;
    }

    public void setInteractCorrect(int interactCorrect) {
        this.interactCorrect = interactCorrect;
    }

    /**
     * options wins whenever it is non-null, even when it is an empty list; questionOptions is used
     * only when options is null.
     */
    public List<OptionsBean> getOptions() {
        return options == null ? questionOptions : options;
    }

    public void setOptions(List<OptionsBean> options) {
        this.options = options;
    }

    public List<OptionsBean> getQuestionOptions() {
        return questionOptions;
    }

    public void setQuestionOptions(List<OptionsBean> questionOptions) {
        this.questionOptions = questionOptions;
        // Mirrors the list into options, so getOptions returns it until a later setOptions call
        // replaces it.
        options = questionOptions;
    }

    public List<QueryQuestionInfo.KnowledgePoint> getKnowledgePoint() {
        return knowledgePoint;
    }

    public void setKnowledgePoint(List<QueryQuestionInfo.KnowledgePoint> knowledgePoint) {
        this.knowledgePoint = knowledgePoint;
    }

    public List<AnswerOption> getAnswers() {
        // An empty answers list counts as absent: with answers=[] and answer=[A], the result is
        // [A].
        return answers != null && answers.size() != 0 ? answers : answer;
    }

    public void setAnswers(List<AnswerOption> answers) {
        this.answers = answers;
    }

    public int getCorrect() {
        return correct;
    }

    public void setCorrect(int correct) {
        this.correct = correct;
    }

    public String getGuideThink() {
        return guideThink;
    }

    public void setGuideThink(String guideThink) {
        this.guideThink = guideThink;
    }

    public List<QueryQuestionInfo.KnowledgePoint> getKnowledgePoints() {
        return knowledgePoints;
    }

    public void setKnowledgePoints(List<QueryQuestionInfo.KnowledgePoint> knowledgePoints) {
        this.knowledgePoints = knowledgePoints;
    }

    public String getAnalysis() {
        return analysis;
    }

    public void setAnalysis(String analysis) {
        this.analysis = analysis;
    }

    public String getCorrectResult() {
        return correctResult;
    }

    public void setCorrectResult(String correctResult) {
        this.correctResult = correctResult;
    }

    public List<FillBanksResult> getFillCorrectResult() {
        return fillCorrectResult;
    }

    public void setFillCorrectResult(List<FillBanksResult> fillCorrectResult) {
        this.fillCorrectResult = fillCorrectResult;
    }

    public String getResultCount() {
        return resultCount;
    }

    public void setResultCount(String resultCount) {
        this.resultCount = resultCount;
    }

    public List<FillBanksResult> getFillResult() {
        return fillResult;
    }

    public void setFillResult(List<FillBanksResult> fillBanksResults) {
        this.fillResult = fillBanksResults;
    }

    public boolean isUserFillResult()
    {
        // True when there is no resultsBean at all, or when that bean's own isEmpty check reports
        // true.
        return resultsBean == null ? true : resultsBean.isEmpty();
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public QuestionResult getResultsBean() {
        return resultsBean;
    }

    public void setResultsBean(QuestionResult resultsBean) {
        this.resultsBean = resultsBean;
    }


    /**
     * Returns true only when the user answers match the correct answers under the rule for this
     * question type. Types 8 and 10 have no rule, so they return false. Any exception thrown while
     * comparing is caught and also returns false.
     */
    public boolean checkResult2() {
        boolean checkrspt = false;
        try {
            Log.e("setUserVisibleHint", "checkResult2");
            List<AnswerOption> answer_1 = getAnswer();
            List<AnswerOption> result = null;
            // A present resultsBean is preferred even if its list is empty; the userAnswers field
            // is read only when resultsBean is null.
            if (getResultsBean() == null) {
                result = getUserAnswers();
            } else {
                result = getResultsBean().getUserAnswers();
            }
            // No answer is always wrong, whatever the type, so later branches can read
            // result.get(0).
            if (result == null || result.size() == 0) {
                return false;
            }
            // Covers codes 3, 4, 6, 7 and 9, and compares the lists position by position.
            if (isFillInBanks()) {
                checkrspt = equalFillBanks2(answer_1, result);
            } else if (isMutiChoiceQuestion()) {
                if (answer_1 == null) {
                    checkrspt = false;
                } else if (answer_1.size() != result.size()) {
                    checkrspt = false;
                } else {
                    List<String> mCorrectAnswerIds = new ArrayList<String>();
                    List<String> mUserAnswerIds = new ArrayList<String>();
                    for (int i = 0; i < answer_1.size(); i++) {

                        // b stays true unless the user entry at this index has an empty id. In
                        // that case both the user entry and the correct entry at the same index
                        // are compared by name instead of id.
                        boolean b = true;
                        if (i < result.size() && result.get(i) != null) {
                            String id = result.get(i).getId();
                            if (StringUtils.isEmpty(id)) {
                                b = false;
                                id = result.get(i).getName();
                            }
                            if (!StringUtils.isEmpty(id)) {
                                mUserAnswerIds.add(id);
                            }
                        }

                        if (answer_1.get(i) != null) {
                            String id = answer_1.get(i).getId();
                            if (!b) {
                                id = answer_1.get(i).getName();
                            }
                            if (!StringUtils.isEmpty(id)) {
                                mCorrectAnswerIds.add(id);
                            }
                        }
                    }
                    if (mCorrectAnswerIds.size() == 0) {
                        checkrspt = false;
                    } else {
                        // With equal counts, every user id must appear among the correct ids. For
                        // example, correct [A, C] and user [C, A]: C is found, then A is found, so
                        // the result is true. User [C, B] stops at B and returns false.
                        if (mUserAnswerIds.size() == mCorrectAnswerIds.size()) {
                            checkrspt = false;
                            for (int i = 0; i < mUserAnswerIds.size(); i++) {
                                checkrspt = false;
                                for (int j = 0; j < mCorrectAnswerIds.size(); j++) {
                                    if (mUserAnswerIds.get(i).equals(mCorrectAnswerIds.get(j))) {
                                        checkrspt = true;
                                        break;
                                    }
                                }
                                if (!checkrspt) break;
                            }
                        } else {
                            checkrspt = false;
                        }
                    }
                }
            } else if (isSingleChoiceQuestion()) {
                // Only the first entries are compared. If the correct entry has no id, both sides
                // switch to name, so a user who sent only an id then fails on an empty name.
                String correctID = answer_1.get(0).getId();
                String userId = result.get(0).getId();
                if (StringUtils.isEmpty(correctID)) {
                    correctID = answer_1.get(0).getName();
                    userId = result.get(0).getName();
                }
                if (StringUtils.isEmpty(userId)) {
                    checkrspt = false;
                } else {
                    checkrspt = correctID.equals(userId);
                }

            } else if (isJudChoiceQuestion()) {
                // Judgment questions use exactly the same first-entry rule as single choice.
                String correctID = answer_1.get(0).getId();
                String userId = result.get(0).getId();
                if (StringUtils.isEmpty(correctID)) {
                    correctID = answer_1.get(0).getName();
                    userId = result.get(0).getName();
                }
                if (StringUtils.isEmpty(userId)) {
                    checkrspt = false;
                } else {
                    checkrspt = correctID.equals(userId);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception thrown while comparing counts as a wrong answer.
            checkrspt = false;
        }
        return checkrspt;
    }

    /**
     * Both null gives true, one null gives false, and different sizes give false. Otherwise each
     * correct entry is paired with the user entry at the same index, and the first mismatching
     * pair ends the loop with false.
     */
    private boolean equalFillBanks2(List<AnswerOption> correct, List<AnswerOption> result2) {
        boolean checkrspts = false;
        if (correct == null && result2 == null) {
            checkrspts = true;
        } else if (correct == null && result2 != null) {
            checkrspts = false;
        } else if (correct != null && result2 == null) {
            checkrspts = false;
        } else {
            if (correct.size() == result2.size()) {
                checkrspts = true;
                for (int i = 0; i < correct.size(); i++) {
                    AnswerOption result_2 = correct.get(i);
                    AnswerOption answ = result2.get(i);
                    checkrspts = checkFillResult(result_2, answ);
                    if (!checkrspts) {
                        break;// 如果同一填空中有一个答案不相符，就是错的
                    }
                }
            } else {
                checkrspts = false;
            }
        }
        return checkrspts;
    }

    /**
     * Returns false if either content is empty. Both strings first have every match of the pattern
     * removed, including all whitespace runs, so "x = 3" and "x=3" compare equal.
     */
    private boolean checkFillResult(AnswerOption result_2, AnswerOption answ) {
        Log.v("checkResult", "checkResult" + result_2.getContent() + ":" + answ.getContent());
        boolean checkrspt = false;
        String content = result_2.getContent();
        String content2 = answ.getContent();
        if (!StringUtils.isEmpty(content) && !StringUtils.isEmpty(content2)) {
            content2 = content2.replaceAll("\\s+|/n+", "");
            content = content.replaceAll("\\s+|/n+", "");
            // Without the ** marker there is one accepted answer, and both sides pass through
            // StringUtils.toDBC before an exact equals.
            if (!content.contains("**")) {
                content = StringUtils.toDBC(content);
                String strCon = StringUtils.toDBC(content2);
                Log.v("checkFillResult", content + " : " + strCon);
                checkrspt = content.equals(strCon);
                Log.v("checkFillResult", "" + checkrspt);
            } else {
                // With the marker, the correct text lists alternatives. "3**three" gives "3" and
                // "three", and the user's text passes if it equals any one of them after toDBC.
                String[] split = splite(content);
                String strCon;
                if (split != null) {
                    for (String str : split) {
                        content = StringUtils.toDBC(str);
                        strCon = StringUtils.toDBC(content2);
                        if (content.equals(strCon)) {
                            checkrspt = true;
                            break;
                        }
                    }
                } else {
                    checkrspt = false;
                }
            }


        }
        return checkrspt;
    }

    /**
     * Splits on the literal two-character marker **. Returns null when the content is empty or has
     * no marker.
     */
    private String[] splite(String content) {
        String[] split = null;
        if (!StringUtils.isEmpty(content) && content.contains("**")) {
            split = content.split("\\*\\*");
            Log.v("checkResult", "splite" + split.toString());
        }
        return split;
    }

    /**
     * True for codes 3, 4, 6, 7 and 9; this is exactly isFillBanks or isFillInBanksOthers.
     */
    public boolean isFillInBanks() {
        switch (getTypeInt()) {
            case TYPE_QUESTION_FILL_IN_THE_BANKS:
            case TYPE_QUESTION_PROBLEMS:
            case TYPE_QUESTION_CAL:
            case TYPE_QUESTION_SOLVE:
            case TYPE_QUESTION_PROOF:
                return true;
        }
        return false;
    }

    /**
     * Only code 3, the plain fill-in type.
     */
    public boolean isFillBanks() {
        switch (getTypeInt()) {
            case TYPE_QUESTION_FILL_IN_THE_BANKS:

                return true;
        }
        return false;
    }

    /**
     * Codes 4, 6, 7 and 9: the non-fill types that checkResult2 still grades positionally like
     * fill-ins.
     */
    public boolean isFillInBanksOthers() {
        switch (getTypeInt()) {
            case TYPE_QUESTION_PROBLEMS:
            case TYPE_QUESTION_CAL:
            case TYPE_QUESTION_SOLVE:
            case TYPE_QUESTION_PROOF:
                return true;

        }
        return false;
    }

    /**
     * Int codes that questionType must parse to. Code 0, produced by an unparsable type, matches
     * none of them.
     */
    public static final int TYPE_QUESTION_CHOICE = 1;
    public static final int TYPE_QUESTION_MUTI_CHOICE = 2;
    public static final int TYPE_QUESTION_FILL_IN_THE_BANKS = 3;
    public static final int TYPE_QUESTION_PROBLEMS = 4;
    public static final int TYPE_QUESTION_JUD = 5;
    public static final int TYPE_QUESTION_CAL = 6;
    public static final int TYPE_QUESTION_SOLVE = 7;
    public static final int TYPE_QUESTION_READING_COMPREHENSION = 8;
    public static final int TYPE_QUESTION_PROOF = 9;
    public static final int TYPE_QUESTION_OTHERS = 10;

    /**
     * Integer.parseInt throws on null, empty or non-numeric text; the exception is caught, so the
     * method returns 0 instead.
     */
    private int getTypeInt() {
        String type = getQuestionType();
        int typeInt = 0;
        try {
            typeInt = Integer.parseInt(type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return typeInt;
    }

    /**
     * Codes 1, 2 and 5; only this method groups judgment questions with the choice types.
     */
    public boolean isChoiceQuestion() {
        switch (getTypeInt()) {
            case TYPE_QUESTION_CHOICE:// 选择题
            case TYPE_QUESTION_MUTI_CHOICE:// 多选
            case TYPE_QUESTION_JUD:// 判断
                return true;
        }
        return false;
    }

    public boolean isSingleChoiceQuestion() {
        switch (getTypeInt()) {
            case TYPE_QUESTION_CHOICE:// 选择题
                return true;
        }
        return false;
    }

    public boolean isJudChoiceQuestion() {
        switch (getTypeInt()) {
            case TYPE_QUESTION_JUD:// 判断
                return true;
        }
        return false;
    }

    /**
     * Only code 7. Note that checkResult2 grades code 7 through the fill-in path.
     */
    public boolean isShortAnswerQuestion() {
        switch (getTypeInt()) {
            case TYPE_QUESTION_SOLVE:// 解答
                return true;
        }
        return false;
    }


    public boolean isMutiChoiceQuestion() {
        switch (getTypeInt()) {
            case TYPE_QUESTION_MUTI_CHOICE:// 多选
                return true;
        }
        return false;
    }

    public List<QuestionsBean> getQuestions() {
        return questions;
    }

    public void setQuestions(List<QuestionsBean> questions) {
        this.questions = questions;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getQuestionType() {
        return questionType;
    }

    public void setQuestionType(String questionType) {
        this.questionType = questionType;
    }

    /**
     * Mirror of getQuestionSem with the priority reversed: questionStem first, questionSem as
     * fallback.
     */
    public String getQuestionStem() {
        return StringUtils.isEmpty(questionStem) ? questionSem : questionStem;
    }

    public void setQuestionStem(String questionStem) {
        this.questionStem = questionStem;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }
}
