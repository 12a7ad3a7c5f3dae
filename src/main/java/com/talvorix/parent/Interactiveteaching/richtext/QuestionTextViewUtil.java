/*
 * Renders question HTML into a TextView through the RichText builder. Every overload turns autoFix
 * off, passes an empty fix callback and uses the same no-network image on error. They differ only
 * in whether a local image path goes to into, and in whether an int resource, 0 or a
 * CreateViewUpdatePosition callback goes with the TextView.
 */
package com.talvorix.parent.Interactiveteaching.richtext;

import android.widget.TextView;

import com.talvorix.parent.Interactiveteaching.richtext.callback.CreateViewUpdatePosition;
import com.talvorix.parent.Interactiveteaching.richtext.callback.ImageFixCallback;
import com.talvorix.parent.R;

public class QuestionTextViewUtil {


//    从网上加载图片
    public static void setQuestionContent(String questionContent, TextView tvContent, int resid) {

        // onFix is empty, so no image holder is adjusted here before display.
        RichText.from(questionContent).autoFix(false)
                .fix(new ImageFixCallback() {
                    @Override public void onFix(ImageHolder holder, boolean imageReady) {
                    }
                }).error(R.mipmap.load_view_net_not_connect)
                .into(tvContent, resid);
    }

    /**
     * Same as the overload above, with 0 in the int argument.
     */
    public static void setQuestionContent( String questionContent, TextView tvContent) {

        RichText.from(questionContent).autoFix(false)
                .fix(new ImageFixCallback() {
                    @Override public void onFix(ImageHolder holder, boolean imageReady) {
                    }
                }).error(R.mipmap.load_view_net_not_connect)
                .into(tvContent, 0);
    }

//    从本地加载图片
    public static void setQuestionLoalImg(String questionContent, String imgLocalUrl, TextView tvContent, int resid) {

        // Passes imgLocalUrl ahead of the TextView, which selects the into overload that takes a
        // path first.
        RichText.from(questionContent).autoFix(false)
                .fix(new ImageFixCallback() {
                    @Override public void onFix(ImageHolder holder, boolean imageReady) {
                    }
                }).error(R.mipmap.load_view_net_not_connect)
                .into(imgLocalUrl,tvContent, resid);
    }

    /**
     * Path-first variant with 0 in the int argument.
     */
    public static void setQuestionLoalImg(String questionContent, String imgLocalUrl, TextView tvContent) {

        RichText.from(questionContent).autoFix(false)
                .fix(new ImageFixCallback() {
                    @Override public void onFix(ImageHolder holder, boolean imageReady) {
                    }
                }).error(R.mipmap.load_view_net_not_connect)
                .into(imgLocalUrl,tvContent, 0);
    }

    /**
     * Hands the position callback to into in place of the int argument, alongside the local path.
     */
    public static void setQuestionLoalImg(String questionContent, String imgLocalUrl, TextView tvContent, CreateViewUpdatePosition updatePosition) {

        RichText.from(questionContent).autoFix(false)
                .fix(new ImageFixCallback() {
                    @Override public void onFix(ImageHolder holder, boolean imageReady) {
                    }
                }).error(R.mipmap.load_view_net_not_connect)
                .into(imgLocalUrl,tvContent, updatePosition);
    }

    /**
     * Uses the same into overload as the callback variant above, with an empty string in the path
     * argument.
     */
    public static void setQuestionContent( String questionContent, TextView tvContent, CreateViewUpdatePosition updatePosition) {

        RichText.from(questionContent).autoFix(false)
                .fix(new ImageFixCallback() {
                    @Override public void onFix(ImageHolder holder, boolean imageReady) {
                    }
                }).error(R.mipmap.load_view_net_not_connect)
                .into("",tvContent, updatePosition);
    }
}
