/*
 * Carries one chapter's name, question counts and practice time between screens, either as a
 * Parcel or through Java serialization. The Parcel form writes the six strings in a fixed order,
 * and the protected constructor reads them back in that same order. CREATOR is the entry point
 * Android uses to rebuild an instance.
 */
package com.talvorix.parent.Interactiveteaching;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * One chapter of a textbook with the student's progress in it. Counts and the practice time (in
 * milliseconds) are kept as strings as the server sends them. Parcelable for the catalogue's
 * argument list, Serializable for the result screen's argument.
 */
public class InteractChapterAndMyProgress implements Parcelable, Serializable {

    private String chapterName;
    private String totalCount;
    private String doneCount;
    private String questionCount;
    private String correctQuestionCount;
    private String usetime;

    public String getChapterName() {
        return chapterName;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public String getDoneCount() {
        return doneCount;
    }

    public String getQuestionCount() {
        return questionCount;
    }

    public String getCorrectQuestionCount() {
        return correctQuestionCount;
    }

    public String getUsetime() {
        return usetime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(chapterName);
        dest.writeString(totalCount);
        dest.writeString(doneCount);
        dest.writeString(questionCount);
        dest.writeString(correctQuestionCount);
        dest.writeString(usetime);
    }

    protected InteractChapterAndMyProgress(Parcel in) {
        chapterName = in.readString();
        totalCount = in.readString();
        doneCount = in.readString();
        questionCount = in.readString();
        correctQuestionCount = in.readString();
        usetime = in.readString();
    }

    public static final Creator<InteractChapterAndMyProgress> CREATOR = new Creator<InteractChapterAndMyProgress>() {
        @Override
        public InteractChapterAndMyProgress createFromParcel(Parcel source) {
            return new InteractChapterAndMyProgress(source);
        }

        @Override
        public InteractChapterAndMyProgress[] newArray(int size) {
            return new InteractChapterAndMyProgress[size];
        }
    };
}
