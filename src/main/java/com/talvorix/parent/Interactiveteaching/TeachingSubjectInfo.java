package com.talvorix.parent.Interactiveteaching;

import java.util.List;

/**
 * Server answer of the teaching-aid subject list.
 */
public class TeachingSubjectInfo {

    private boolean success;
    private String code;
    private String message;
    private List<TeachingSubject> data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<TeachingSubject> getData() {
        return data;
    }

    public void setData(List<TeachingSubject> data) {
        this.data = data;
    }
}
