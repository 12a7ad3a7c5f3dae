/*
 * Represents one answer option, with an id, content, and a label kept in two fields, name and
 * optionNum. Each label setter writes both fields. Each label getter falls back to the other field
 * when its own is empty, so both getters normally return the same label.
 */
package com.talvorix.parent.Interactiveteaching.data;

import com.talvorix.parent.Utils.StringUtils;

import java.io.Serializable;

public class AnswerOption implements Serializable{
    protected String id; // 答案选项的Id
    protected String optionNum; // 选项对应的数字或者字母
    protected String name; // 选项对应的数字或者字母
    protected String content; // 答案选项的内容


    public AnswerOption() {

    }
    /**
     * The parameters map by position: optionPrefix becomes content, questionId becomes id, and
     * optionName becomes both name and optionNum.
     */
    public AnswerOption(String optionPrefix, String questionId, String optionName){
        this.content = optionPrefix;
        this.id = questionId;
        this.name = optionName;
        this.optionNum = this.name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        // Example: if name is "" and optionNum is "B", this returns "B".
        return StringUtils.isEmpty(name) ? optionNum : name;
    }

    public void setName(String name) {
        this.name = name;
        this.optionNum = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getOptionNum() {
        return StringUtils.isEmpty(optionNum) ? name : optionNum;
    }

    public void setOptionNum(String optionNum) {
        this.optionNum = optionNum;
        this.name = optionNum;
    }
}
