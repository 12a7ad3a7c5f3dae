/*
 * Holds the picker settings for the whole process. The grid and preview screens read the loader
 * and the select limit through getInstance, so setImageLoader must run before either screen draws
 * an image.
 */
package com.talvorix.parent.imagepicker;

import com.talvorix.parent.imagepicker.loader.ImageLoader;

/**
 * Shared settings of the photo picker: the image loader, cropping and how many images
 * ImageGridActivity lets the user choose.
 */
public class ImagePicker {

    private static ImagePicker mInstance;

    private ImageLoader imageLoader;
    private boolean crop;
    /**
     * Stays at 9 until setSelectLimit is called. ImageGridActivity reads it on every tap and every
     * label update.
     */
    private int selectLimit = 9;

    /**
     * The instance is created on the first call, and every later call returns that same object, so
     * the settings last for the process.
     */
    public static ImagePicker getInstance() {
        if (mInstance == null) {
            mInstance = new ImagePicker();
        }
        return mInstance;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public void setCrop(boolean crop) {
        this.crop = crop;
    }

    public int getSelectLimit() {
        return selectLimit;
    }

    public void setSelectLimit(int selectLimit) {
        this.selectLimit = selectLimit;
    }
}
