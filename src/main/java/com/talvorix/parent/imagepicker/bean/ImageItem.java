/*
 * ImageItem is Serializable so lists of it can travel as Intent extras between the picker screens.
 */
package com.talvorix.parent.imagepicker.bean;

import java.io.Serializable;

/**
 * 图片信息：本地路径（或网络地址）和文件名
 */
public class ImageItem implements Serializable {

    public String name; //图片的名字
    public String path; //图片的路径
}
