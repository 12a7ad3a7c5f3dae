package com.talvorix.parent.Utils;

import com.google.gson.Gson;

/**
 * JSON to bean and back with Gson.
 */
public class GsonTools {
    private static final Gson gson = new Gson();

    /** The bean read from the JSON text; null when the text is not JSON of that shape. */
    public static <T> T getPerson(String json, Class<T> cls) {
        try {
            return gson.fromJson(json, cls);
        } catch (Exception e) {
            Lg.mE("GsonTools: " + e.getMessage());
            return null;
        }
    }

    public static String GsonString(Object object) {
        return gson.toJson(object);
    }
}
