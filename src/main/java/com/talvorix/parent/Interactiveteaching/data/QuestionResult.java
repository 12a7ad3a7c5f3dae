/*
 * Records a user's answer to one question: start and finish times, time used, the confidence flag,
 * question type, right/wrong status, chosen options, and the knowledge points tied to a wrong
 * answer. Several setters keep pairs of fields in step. setQuestionType writes both type and
 * questionType. setQuestionId writes both questionId and id. setUserAnswers points answerDetails
 * at the same list. isEmpty decides whether the question counts as unanswered, using a different
 * rule for fill-in questions.
 */
package com.talvorix.parent.Interactiveteaching.data;

import com.talvorix.parent.Utils.StringUtils;

import java.io.Serializable;
import java.util.List;

public class QuestionResult implements Serializable {
    private String startTime;          // 答题开始时间
    private String finishTime;         // 答题结束时间
    private String usedTime;           // 答题总时间（秒）
    private String isSure;             // “1”表示敢答，“0”表示保守答，在形考模式下才有这个字段
    private int type;             // 题型，0：单选，1：多选，2：判断，3：填空
    private String questionId;
    private int questionType;          // 题型，0：单选，1：多选，2：判断，3：填空
    public static final int RIGHT = 1;
    public static final int WRONG = 0;
    public static final int NOT_INPUT = 2;

    private String id;
    /**
     * A new result counts as not answered until setStatus is called.
     */
    private int status = NOT_INPUT;      // 1 表示为非空且答对；0表示答错;NOT_INPUT表示没做；
    private List<AnswerOption> answerDetails;
    private List<AnswerOption> userAnswers;       // 题目下面被选中的答案选项对应的字母

    private List<QueryQuestionInfo.KnowledgePoint> errorKnowledgePoints;//这道题错题对应的知识点

    public List<AnswerOption> getAnswerDetails() {
        return answerDetails;
    }

    public void setAnswerDetails(List<AnswerOption> answerDetails) {
        this.answerDetails = answerDetails;
    }

    public String getUsedTime() {
        return usedTime;
    }

    public void setUsedTime(String usedTime) {
        this.usedTime = usedTime;
    }

    public String getIsSure() {
        return isSure;
    }

    public void setIsSure(String isSure) {
        this.isSure = isSure;
    }

    public int getQuestionType() {
        return questionType;
    }

    public void setQuestionType(int questionType) {
        // Only questionType has a getter; type is kept equal to it here.
        this.type = questionType;
        this.questionType = questionType;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(String finishTime) {
        this.finishTime = finishTime;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
        this.id = questionId;
    }

    public boolean isEmpty() {
        boolean flag;
        // Type 3 means fill-in. A fill-in question is empty unless at least one blank has
        // non-empty content, and a null answer list also leaves it empty. Example: answers with
        // contents "" and "5" give false at the second entry.
        if(this.questionType == 3){
            // 填空题只要有一个格子有内容就不算空
            flag = true;
            if (userAnswers != null) {
                for (int i = 0; i < userAnswers.size(); i++) {
                    AnswerOption fillBanksResult = userAnswers.get(i);
                    if(!StringUtils.isEmpty(fillBanksResult.getContent())){
                        flag = false;
                        break;
                    }
                }
            }
        }else{
            // For other types any chosen option counts as an answer, even one whose content is
            // empty. Only a null or empty list gives true.
            flag = userAnswers == null || userAnswers.size() == 0;
        }
        return flag;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }


    public List<AnswerOption> getUserAnswers() {
        return userAnswers;
    }

    public void setUserAnswers(List<AnswerOption> userAnswers) {
        this.userAnswers = userAnswers;
        // Both fields now hold the same list instance, so changes to it show through either
        // getter. A later setAnswerDetails replaces only answerDetails.
        this.answerDetails = this.userAnswers;
    }

    public List<QueryQuestionInfo.KnowledgePoint> getErrorKnowledgePoints() {
        return errorKnowledgePoints;
    }

    public void setErrorKnowledgePoints(List<QueryQuestionInfo.KnowledgePoint> errorKnowledgePoints) {
        this.errorKnowledgePoints = errorKnowledgePoints;
    }
}
