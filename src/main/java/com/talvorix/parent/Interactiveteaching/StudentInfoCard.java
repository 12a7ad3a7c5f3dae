/*
 * Keeps the coin count as text, so anything that needs a number must parse it.
 */
package com.talvorix.parent.Interactiveteaching;

/**
 * The student's card: the coin (vcoin) count, a number as text.
 */
public class StudentInfoCard {

    private String vcoinCount;

    public String getVcoinCount() {
        return vcoinCount;
    }
}
