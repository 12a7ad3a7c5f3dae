/*
 * Option callback that gives the chosen index together with its String value.
 */
package com.talvorix.parent.Interactiveteaching.view;

public interface PersonalSettingShaiXuanView {
    void onOptioned(int index, String option);
}
