/*
 * Holds the answer images of one practice for the commit request. The practice and student fields
 * say what is being answered. Each CommitImg carries one image's uploaded address, its upload time
 * and its file type, set through setters only.
 */
package com.talvorix.parent.model;

import java.util.List;

/**
 * The answer images of one practice, sent as JSON when the parent commits them.
 */
public class CommitImgs {

    public String practiceId;
    public String practiceName;
    public String lessonNum;
    public String studentName;
    public String studentLessonPracticeId;
    public List<CommitImg> answerImgList;

    public static class CommitImg {
        private String content; //上传后的图片地址
        private String uploadTime;
        private int fileType;

        public void setContent(String content) {
            this.content = content;
        }

        public void setUploadTime(String uploadTime) {
            this.uploadTime = uploadTime;
        }

        public void setFileType(int fileType) {
            this.fileType = fileType;
        }
    }
}
