/*
 * Carries one student answer record, its ids, the correct option value and a 0/1 correctness flag,
 * and can be passed between Android components as a Parcelable. writeToParcel and the private
 * Parcel constructor must handle the same fields in the same order, and CREATOR is what the
 * framework uses to rebuild instances.
 */
package com.talvorix.parent.Interactiveteaching;

import android.os.Parcel;
import android.os.Parcelable;

public class InteractResult implements Parcelable {
  private String questionId;//习题id
  private String id;//学生答题id
  private String chapterQuestionId;//章节习题id
  private int num;//正确选项值
  private int correct;//0错误，1正确，默认0
public static final  Creator<InteractResult> CREATOR=new Creator<InteractResult>() {
    @Override
    public InteractResult createFromParcel(Parcel source) {
        return new InteractResult(source);
    }

    @Override
    public InteractResult[] newArray(int size) {
        return new InteractResult[size];
    }
};

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
      dest.writeString(questionId);
      dest.writeString(id);
      dest.writeString(chapterQuestionId);
      // correct is written before num, and the Parcel constructor reads them in that same order;
      // swapping one side alone would mix the two ints.
      dest.writeInt(correct);
      dest.writeInt(num);

  }
  private InteractResult(Parcel in) {
      questionId=in.readString();
      id=in.readString();
      chapterQuestionId=in.readString();
      correct=in.readInt();
      num=in.readInt();
  }
    public InteractResult() {
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
  public String getQuestionId() {
    return questionId;
  }

  public void setQuestionId(String questionId) {
    this.questionId = questionId;
  }

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public String getChapterQuestionId() {
    return chapterQuestionId;
  }

  public void setChapterQuestionId(String chapterQuestionId) {
    this.chapterQuestionId = chapterQuestionId;
  }

  public int getCorrect() {
    return correct;
  }

  public void setCorrect(int correct) {
    this.correct = correct;
  }

  /**
   * correct defaults to 0, so a new instance reports isWrong; a value other than 0 or 1 makes both
   * isWrong and isRight false.
   */
  public boolean isWrong() {
    return correct == 0;

  }

  public boolean isRight() {
    return correct == 1;
  }
  /**
   * questionType is not written to the Parcel, so an instance rebuilt through CREATOR has it null.
   */
  private String questionType;
    public String getQuestionType() {
        return questionType;
    }

    public void setQuestionType(String questionType) {
        this.questionType = questionType;
    }
}
