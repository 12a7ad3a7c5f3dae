/*
 * Selection callback that passes the chosen option's index together with its String value.
 */
package com.talvorix.parent.Interactiveteaching.view;

public interface ErrorCollectShaiXuanView {
    void onOptioned(int index, String option);
}
