package com.talvorix.parent.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

import java.io.Serializable;

/**
 * 图片加载器接口，外部可以通过实现该接口完成自己的图片加载器，默认提供 Glide{@link com.talvorix.parent.choosepicture.GlideImageLoader} 加载类
 */
public  interface  ImageLoader extends Serializable {

    /**
     * @param viewRoot 根界面
     * @param path     网络或本地图片路径
     * @param itemView 显示图片控件
     * @param width    要显示的宽
     * @param height   要显示的高
     */
    void displayImage(Activity viewRoot, String path, ImageView itemView, int width, int height);

    /**
     * @param viewRoot 根界面
     * @param path     网络或本地图片路径
     * @param itemView 显示图片控件
     * @param width    要显示的宽
     * @param height   要显示的高
     */
    void displayImagePreview(Activity viewRoot, String path, ImageView itemView, int width, int height);

    /**
     * Implementations may leave this empty.
     */
    void clearMemoryCache();
}
