/*
 * Holds one folder of picker images: its name, path, cover item and image list. Two folders are
 * equal when both path and name match, ignoring case; any other object is caught as a
 * ClassCastException and compared by identity.
 */
package com.talvorix.parent.imagepicker.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 图片文件夹
 */
public class ImageFolder implements Serializable{

    public String name; //当前文件夹的名字
    public String path; //当前文件夹的路径
    public ImageItem cover; //第一张图片作为封面
    public ArrayList<ImageItem> images; //当前文件夹下所有图片的集合

    @Override
    public boolean equals(Object o) {
        try {
            ImageFolder other = (ImageFolder) o;
            return this.path.equalsIgnoreCase(other.path)&&
                    this.name.equalsIgnoreCase(other.name);
        }catch (ClassCastException e){
            e.printStackTrace();
        }
        return super.equals(o);
    }
}
