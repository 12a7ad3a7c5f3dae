/*
 * Holds one banner picture, which TeachingViewpagerAdapter loads into a page.
 */
package com.talvorix.parent.Interactiveteaching;

/**
 * One banner above the textbook list; image is the picture's URL.
 */
public class ListBanner {

    private String image;

    public String getImage() {
        return image;
    }
}
