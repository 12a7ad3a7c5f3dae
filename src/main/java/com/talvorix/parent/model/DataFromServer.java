/*
 * parse() reads a server answer, and the getters hand out its parts. parse must run first; until
 * then the getters return false and nulls.
 */
package com.talvorix.parent.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A server answer read with org.json: success, code, message and the data object, which callers
 * read field by field.
 */
public class DataFromServer {

    private boolean success;
    private String code;
    private String message;
    private JSONObject data;

    /**
     * Reads the answer; text that is not a JSON object leaves it unsuccessful.
     */
    public void parse(String s) {
        try {
            JSONObject json = new JSONObject(s);
            // A missing success field reads as false.
            success = json.optBoolean("success");
            // isNull: a JSON null stays null (optString would give "null")
            code = json.isNull("code") ? null : json.optString("code");
            message = json.isNull("message") ? null : json.optString("message");
            // data is null when the field is absent, is a JSON null, or is not an object, such as
            // an array.
            data = json.optJSONObject("data");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public boolean isSuccess() {
        return success;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public JSONObject getData() {
        return data;
    }
}
