/*
 * Click callback that delivers the tapped item's key and value as strings.
 */
package com.talvorix.parent.Interactiveteaching.view;

public interface PersonalInfoItemView {
     void onItemClick(String key, String value);
}
