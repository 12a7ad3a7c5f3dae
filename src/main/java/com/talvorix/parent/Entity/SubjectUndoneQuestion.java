/*
 * Holds one student practice submission: its ids, class and lesson labels, per-question
 * correctness codes, locally picked images and the content lists returned by the server. A private
 * map records which local file paths have already been uploaded and the URL each upload got.
 * setUploadUrl fills that map, and uploadImage and getUploadUrl read it. QuestionBeanResult turns
 * its integer correct code into yes/no checks, and ContentInfo does the same for fileType.
 * ImageInfo only carries three strings.
 */
package com.talvorix.parent.Entity;

import com.talvorix.parent.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SubjectUndoneQuestion {
    private String practiceId;//练习的id
    private String studentLessonPracticeId;
    private String className;//班级名称
    private String lessonNum;//总节数
    private String practiceName;//那一节
    private String submitedTime;//提交时间
    private int questionCount;//题目数量

    /**
     * Null until setQuestionBeans is called; nothing in this class creates the list.
     */
    private List<QuestionBeanResult> questionBeans;

    /**
     * The constructor creates this list, so getImgs returns an empty list rather than null unless
     * setImgs(null) is called later.
     */
    private List<ImageItem> imgs;//作品拍照之后的图片

    /**
     * fileBeans, imgsFromServer and audioAndTxts get no default and stay null until their setters
     * run.
     */
    private List<ContentInfo> fileBeans;//字符串类型的文件数组

    private List<ContentInfo> imgsFromServer;

    private List<ContentInfo> audioAndTxts;
    private String level;
    private String levelTypeName;

    /**
     * Defaults to 0; this class gives no meaning to any status value.
     */
    private int status;


    /**
     * Created at declaration and never reassigned, so the three upload methods never see a null
     * map. Keys are local file paths and values are the URLs returned for them.
     */
    private HashMap<String, String> urls = new HashMap<>(); //上传Image到别的服务器，返回的地址

    public SubjectUndoneQuestion() {
        imgs = new ArrayList<>();
    }

    public List<QuestionBeanResult> getQuestionBeans() {
        return questionBeans;
    }

    public void setQuestionBeans(List<QuestionBeanResult> questionBeans) {
        this.questionBeans = questionBeans;
    }

    public String getLevelTypeName() {
        return levelTypeName;
    }

    public void setLevelTypeName(String levelTypeName) {
        this.levelTypeName = levelTypeName;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public List<ContentInfo> getImgsFromServer() {
        return imgsFromServer;
    }

    public void setImgsFromServer(List<ContentInfo> imgsFromServer) {
        this.imgsFromServer = imgsFromServer;
    }

    public List<ContentInfo> getAudioAndTxts() {
        return audioAndTxts;
    }

    public void setAudioAndTxts(List<ContentInfo> audioAndTxts) {
        this.audioAndTxts = audioAndTxts;
    }

    public String getStudentLessonPracticeId() {
        return studentLessonPracticeId;
    }

    public void setStudentLessonPracticeId(String studentLessonPracticeId) {
        this.studentLessonPracticeId = studentLessonPracticeId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<ContentInfo> getFileBeans() {
        return fileBeans;
    }

    public void setFileBeans(List<ContentInfo> fileBeans) {
        this.fileBeans = fileBeans;
    }

    /**
     * Putting the same path again replaces the earlier URL, so the last call wins.
     */
    public void setUploadUrl(String filePath, String url) {
        urls.put(filePath, url);
    }

    /**
     * Returns null both for a path never recorded and for one recorded with a null URL;
     * uploadImage tells the two cases apart.
     */
    public String getUploadUrl(String filePath) {
        return urls.get(filePath);
    }

    /**
     * Only checks the map and uploads nothing: it is true once setUploadUrl ran with this exact
     * path string, even if the URL stored was null.
     */
    public boolean uploadImage(String filePath) {
        return urls.containsKey(filePath);
    }

    public String getLessonNum() {
        return lessonNum;
    }

    public void setLessonNum(String lessonNum) {
        this.lessonNum = lessonNum;
    }

    public String getPracticeName() {
        return practiceName;
    }

    public void setPracticeName(String practiceName) {
        this.practiceName = practiceName;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getSubmitedTime() {
        return submitedTime;
    }

    public void setSubmitedTime(String submitedTime) {
        this.submitedTime = submitedTime;
    }

    public int getQuestionCount() {
        return questionCount;
    }

    public void setQuestionCount(int questionCount) {
        this.questionCount = questionCount;
    }

    public String getPracticeId() {
        return practiceId;
    }

    public void setPracticeId(String practiceId) {
        this.practiceId = practiceId;
    }

    public List<ImageItem> getImgs() {
        return imgs;
    }

    public void setImgs(List<ImageItem> imgs) {
        this.imgs = imgs;
    }

    public static class QuestionBeanResult {
        private String questionId;
        private int questionNo;

        public int getQuestionNo() {
            return questionNo;
        }

        public void setQuestionNo(int questionNo) {
            this.questionNo = questionNo;
        }

        public String getQuestionId() {
            return questionId;
        }

        public void setQuestionId(String questionId) {
            this.questionId = questionId;
        }

        /**
         * Returns the raw code; the four is* checks below read the same field.
         */
        public int getCorrect() {
            return correct;
        }

        public void setCorrect(int correct) {
            this.correct = correct;
        }

        /**
         * 是否正确
         */
        public boolean isCorrect() {
            // For codes 0 to 3 exactly one of the four checks is true, for example correct = 3
            // makes only isHalfCorrectHalfError true. Any other value makes all four false.
            return correct == 1;
        }
        /**
         * 是否错误
         */
        public boolean isError() {
            return correct == 0;
        }

        public boolean isNotJudge() {
            return correct == 2;
        }

        public boolean isHalfCorrectHalfError() {
            return correct == 3;
        }

        /**
         * Declared after the methods but still an instance field; an unset bean keeps 0, so
         * isError returns true for it.
         */
        private int correct; //(1:正确,0:错误,2:未批改，3:改错)
    }

    public static class ContentInfo {
        /**
         * The is* checks in this class compare fileType with the literals 1 to 4 rather than these
         * constants, so changing a constant's value does not change those checks.
         */
        public static final int TYPE_PICTURE = 1;//图片
        public static final int TYPE_VOICE = 2;//语音
        public static final int TYPE_LABEL = 3;//标签
        public static final int TYPE_TXT = 4;//文本
        private String content;
        private String uploadTime;
        /**
         * Defaults to 0, which matches no type, so all four is* checks return false until a type
         * is set.
         */
        private int fileType;//1:图片,2:语音,3:标签,4:文字

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getUploadTime() {
            return uploadTime;
        }

        public void setUploadTime(String uploadTime) {
            this.uploadTime = uploadTime;
        }

        public int getFileType() {
            return fileType;
        }

        public void setFileType(int fileType) {
            this.fileType = fileType;
        }

        public boolean isText() {
            return fileType == 4;
        }

        public boolean isLabel() {
            return fileType == 3;
        }

        public boolean isVoice() {
            return fileType == 2;
        }

        public boolean isImage() {
            return fileType == 1;
        }
    }

    /**
     * Plain holder for url, imgUrl and createTime strings; each field is declared just below its
     * getter and setter.
     */
    public static class ImageInfo {
        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        private String url;

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        private String imgUrl;

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        private String createTime;
    }

}
