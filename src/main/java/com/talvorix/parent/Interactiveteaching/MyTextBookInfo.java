/*
 * Holds the success flag and the student's textbook list; unlike the other answers here, it
 * carries no code or message.
 */
package com.talvorix.parent.Interactiveteaching;

import java.util.List;

/**
 * Server answer of the student's own textbooks.
 */
public class MyTextBookInfo {

    private boolean success;
    private List<MyTextBook> data;

    public boolean isSuccess() {
        return success;
    }

    public List<MyTextBook> getData() {
        return data;
    }
}
