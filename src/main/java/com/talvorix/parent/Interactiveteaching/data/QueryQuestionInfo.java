/*
 * Extends QuestionsBean with two read-only strings, the result note and the source, so it can
 * stand wherever a QuestionsBean is expected.
 */
package com.talvorix.parent.Interactiveteaching.data;

import java.io.Serializable;

/**
 * A question as the server's query answers it: the question bean with the note on its result and
 * its source; KnowledgePoint is one knowledge point a question belongs to.
 */
public class QueryQuestionInfo extends QuestionsBean {

    private String resultDescriptor;
    private String source;

    public String getResultDescriptor() {
        return resultDescriptor;
    }

    public String getSource() {
        return source;
    }

    /**
     * Serializable, so it can be put in a Bundle or Intent extra.
     */
    public static class KnowledgePoint implements Serializable {

        private String name;

        public String getName() {
            return name;
        }
    }
}
