/*
 * Holds one chapter's textbook ids, name, number, question count, question list and current
 * position. It can be passed between components as a Parcelable or as a Serializable.
 * writeToParcel and the Parcel constructor must read and write the fields in the same order.
 * CREATOR uses that constructor to rebuild instances.
 */
package com.talvorix.parent.Interactiveteaching;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class InteractChapter implements Parcelable, Serializable {

    private String textbookVersionId;
    private String textbookId;
    private String chapterId;
    private String chapterName;
    /**
     * chapterNo and currentNum are ints; questionCount is kept as a String.
     */
    private int chapterNo;
    private String questionCount;
    private String questionList;
    private int currentNum;

    /**
     * Sets every field from its argument; the list argument is not assigned to any field.
     */
    public InteractChapter(String textbookVersionId, String textbookId, String chapterId, String chapterName, int chapterNo, String questionCount, String questionList, int currentNum, List<Result> list) {
        this.textbookVersionId = textbookVersionId;
        this.textbookId = textbookId;
        this.chapterId = chapterId;
        this.chapterName = chapterName;
        this.chapterNo = chapterNo;
        this.questionCount = questionCount;
        this.questionList = questionList;
        this.currentNum = currentNum;

    }

    public String getTextbookVersionId() {
        return textbookVersionId;
    }

    public void setTextbookVersionId(String textbookVersionId) {
        this.textbookVersionId = textbookVersionId;
    }

    public String getTextbookId() {
        return textbookId;
    }

    public void setTextbookId(String textbookId) {
        this.textbookId = textbookId;
    }

    public String getChapterId() {
        return chapterId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public int getChapterNo() {
        return chapterNo;
    }

    public void setChapterNo(int chapterNo) {
        this.chapterNo = chapterNo;
    }

    public String getQuestionCount() {
        return questionCount;
    }

    public void setQuestionCount(String questionCount) {
        this.questionCount = questionCount;
    }

    public String getQuestionList() {
        return questionList;
    }

    public void setQuestionList(String questionList) {
        this.questionList = questionList;
    }

    public int getCurrentNum() {
        return currentNum;
    }

    public void setCurrentNum(int currentNum) {
        this.currentNum = currentNum;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes six strings and two ints in declaration order. A new field must be added at the same
     * point here and in the Parcel constructor, or every later read gets the wrong value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.textbookVersionId);
        dest.writeString(this.textbookId);
        dest.writeString(this.chapterId);
        dest.writeString(this.chapterName);
        dest.writeInt(this.chapterNo);
        dest.writeString(this.questionCount);
        dest.writeString(this.questionList);
        dest.writeInt(this.currentNum);
    }

    /**
     * Reads the values back in exactly the order writeToParcel wrote them.
     */
    public InteractChapter(Parcel in) {
        this.textbookVersionId = in.readString();
        this.textbookId = in.readString();
        this.chapterId = in.readString();
        this.chapterName = in.readString();
        this.chapterNo = in.readInt();
        this.questionCount = in.readString();
        this.questionList = in.readString();
        this.currentNum = in.readInt();
    }

    /**
     * Required by Parcelable so the framework can rebuild instances from a Parcel, or make typed
     * arrays of them.
     */
    public static final Parcelable.Creator<InteractChapter> CREATOR = new Parcelable.Creator<InteractChapter>() {
        @Override
        public InteractChapter createFromParcel(Parcel source) {
            return new InteractChapter(source);
        }

        @Override
        public InteractChapter[] newArray(int size) {
            return new InteractChapter[size];
        }
    };

    /**
     * Pairs a question id with an int number. It is not written to the parcel, and InteractChapter
     * keeps no field of this type.
     */
    public static class Result {
        private String questionId;
        private int num;

        public String getQuestionId() {
            return questionId;
        }

        public void setQuestionId(String questionId) {
            this.questionId = questionId;
        }




        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }
    }
}
