/*
 * Holds a message body as two lists, text lines in textCopy and GraphContent entries of icon,
 * title and value, with getters only. Both the outer and nested classes are Serializable, so the
 * whole object can go into an Intent or Bundle.
 */
package com.talvorix.parent.model;

import java.io.Serializable;
import java.util.List;

/**
 * Body of a dynamic message: text rows and graph items (icon, title, value).
 */
public class DynamicMessageContent implements Serializable {
    private List<String> textCopy;
    private List<GraphContent> graphCopy;

    public List<String> getTextCopy() {
        return textCopy;
    }

    public List<GraphContent> getGraphCopy() {
        return graphCopy;
    }

    public static class GraphContent implements Serializable {
        private String icon;
        private String title;
        private String value;

        public String getIcon() {
            return icon;
        }

        public String getTitle() {
            return title;
        }

        public String getValue() {
            return value;
        }
    }
}
