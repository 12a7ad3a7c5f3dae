package com.talvorix.parent.Interactiveteaching.richtext;

/**
 * One image of a rich text: the size (pixels) it is drawn at. RichText hands it to
 * the ImageFixCallback once the image is loaded; the callback may change the size.
 */
public class ImageHolder {

    private int width;
    private int height;

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
