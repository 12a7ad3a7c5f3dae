/*
 * Serializable model of one dynamic message: id, title, module name and type, date, read state,
 * level codes, a jump parameter and a content object. Categories are kept as int constants and
 * event kinds as string constants that dynamicType is compared against. hasReward is the only
 * method with logic; every other method is a plain getter or setter.
 */
package com.talvorix.parent.model;

import com.talvorix.parent.Utils.StringUtils;

import java.io.Serializable;

public class DynamicMessageInfo implements Serializable {
    /**
     * 互动
     */
    public final static int TYPE_INTERACT = 1;

    /**
     * 我的班级
     */
    public final static int TYPE_MY_CLASS = 2;

    /**
     * 教务通知
     */
    public final static int TYPE_JIAOWU = 3;

    /**
     * 班级提醒
     */
    public final static int TYPE_CLASS_REMINDER = 4;

    /**
     * 班级类动态
     */
    public final static int TYPE_INTERACT_CLASS = 5;


    /**
     * Continues the int category codes after a gap: 1 to 5, then 7 to 9, with no constant for 6.
     */
    public final static int TYPE_MESSAGE = 7;

    public final static int TYPE_HOMEWORK = 8;
    public final static int TYPE_REWARD = 9;

    /**
     * Read state is kept as a string rather than a boolean and is passed through unchanged.
     */
    private String readState;
    private int operationBit;
    private String id; //  消息id
    private String simpleModuleName; //  标签名
    private String title; // 消息内容
    private String moduleName; //  消息标题
    private int moduleType;
    private String formatDate; // 消息日期
    /**
     * Event kind as a string; hasReward recognises only exact matches with the constants below.
     */
    private String dynamicType; // 消息类型
    public final static String PRACTICE_BEGIN = "PRACTICE_BEGIN";  //  练习开始
    public final static String PRACTICE_END = "PRACTICE_END";  //  练习结束

    public final static String TEXTBOOK_BUY = "TEXTBOOK_BUY";  //  课本购买
    public final static String TEXTBOOK_TAG = "TEXTBOOK_TAG";  //  课本标记
    public final static String TEXTBOOK_BOUNTY = "TEXTBOOK_BOUNTY";  //  课本点赞
    public final static String TEXTBOOK_A_WEEK_STATISTICS = "TEXTBOOK_A_WEEK_STATISTICS";  //  课本一周统计

    public final static String TEXTBOOK_FINISH = "TEXTBOOK_FINISH";  // 课本完成

    public final static String TIKU_FOUND_THE_WRONG = "TIKU_FOUND_THE_WRONG"; // 有错题
    public final static String COMPLETE_ASSIGNMENT = "COMPLETE_ASSIGNMENT"; // 完成一个作业
    public final static String TIKU_ERROR_REWARD_DAY = "TIKU_ERROR_REWARD_DAY";  //  作业每天总结
    public final static String REWARD_RECEIVE_AWARD = "REWARD_RECEIVE_AWARD";   //  奖励＞积分＞领取奖励
    public final static String REWARD_SYSTEM_TASK = "REWARD_SYSTEM_TASK";

    public String getReadState() {
        return readState;
    }

    public void setReadState(String readState) {
        this.readState = readState;
    }

    /**
     * Level and its increment code are plain strings set from outside; nothing here parses them.
     */
    private String level;
    private String levelIncCode;

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getLevelIncCode() {
        return levelIncCode;
    }

    public void setLevelIncCode(String levelIncCode) {
        this.levelIncCode = levelIncCode;
    }

    public int getOperationBit() {
        return operationBit;
    }

    public void setOperationBit(int operationBit) {
        this.operationBit = operationBit;
    }

    /**
     * True only for six exact, case-sensitive matches: weekly textbook statistics, completed
     * assignment, received award, found wrong answer, finished textbook and practice end. A null
     * or empty type, PRACTICE_BEGIN, TEXTBOOK_BUY, REWARD_SYSTEM_TASK or a lowercase practice_end
     * all give false.
     */
    public boolean hasReward() {
        if (!StringUtils.isEmpty(dynamicType)) {
            if ((dynamicType.equals(TEXTBOOK_A_WEEK_STATISTICS) ||
                    dynamicType.equals(COMPLETE_ASSIGNMENT) ||
                    dynamicType.equals(REWARD_RECEIVE_AWARD) ||
                    dynamicType.equals(TIKU_FOUND_THE_WRONG) ||
                    dynamicType.equals(TEXTBOOK_FINISH) || dynamicType.equals(PRACTICE_END))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Typed as Object, so callers must cast it; when this model is serialized, the object it holds
     * must itself be Serializable, or writing throws NotSerializableException.
     */
    private Object jumpParam;

    /**
     * The same rule holds when serializing: the content object must be serializable as well.
     */
    private DynamicMessageContent content;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSimpleModuleName() {
        return simpleModuleName;
    }

    public void setSimpleModuleName(String simpleModuleName) {
        this.simpleModuleName = simpleModuleName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public int getModuleType() {
        return moduleType;
    }

    public void setModuleType(int moduleType) {
        this.moduleType = moduleType;
    }

    public String getFormatDate() {
        return formatDate;
    }

    public void setFormatDate(String formatDate) {
        this.formatDate = formatDate;
    }

    public String getDynamicType() {
        return dynamicType;
    }

    public void setDynamicType(String dynamicType) {
        this.dynamicType = dynamicType;
    }

    public Object getJumpParam() {
        return jumpParam;
    }

    public void setJumpParam(Object jumpParam) {
        this.jumpParam = jumpParam;
    }

    public DynamicMessageContent getContent() {
        return content;
    }

    public void setContent(DynamicMessageContent content) {
        this.content = content;
    }
}
