package com.talvorix.parent.Interactiveteaching.richtext;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.talvorix.parent.Interactiveteaching.richtext.callback.CreateViewUpdatePosition;
import com.talvorix.parent.Interactiveteaching.richtext.callback.ImageFixCallback;
import com.talvorix.parent.Interactiveteaching.richtext.parser.Html2SpannedParser;

import java.io.File;

/**
 * Renders a question's HTML into a TextView through Html2SpannedParser. Images come from the local
 * image folder when one is given, else from the network (Glide); a failed image shows the error
 * drawable. With autoFix an image is scaled to the maximum width; without it the image keeps the
 * size the fix callback leaves in its ImageHolder, narrowed to the maximum width if wider.
 */
public class RichText {

    private String source;
    private boolean autoFix = true;
    private ImageFixCallback fixCallback;
    private int errorImage;

    private RichText(String source) {
        this.source = source;
    }

    public static RichText from(String source) {
        return new RichText(source);
    }

    public RichText autoFix(boolean autoFix) {
        this.autoFix = autoFix;
        return this;
    }

    public RichText fix(ImageFixCallback fixCallback) {
        this.fixCallback = fixCallback;
        return this;
    }

    public RichText error(int errorImage) {
        this.errorImage = errorImage;
        return this;
    }

    /**
     * @param maxWidth widest an image may be, in pixels; 0 for no limit
     */
    public void into(TextView textView, int maxWidth) {
        into("", textView, maxWidth);
    }

    public void into(String imageDir, TextView textView, int maxWidth) {
        render(imageDir, textView, maxWidth, null);
    }

    /**
     * The callback learns where each blank of the text is drawn.
     */
    public void into(String imageDir, TextView textView, CreateViewUpdatePosition updatePosition) {
        render(imageDir, textView, 0, updatePosition);
    }

    private void render(final String imageDir, final TextView textView, final int maxWidth, CreateViewUpdatePosition updatePosition) {
        Html2SpannedParser parser = new Html2SpannedParser();
        parser.setUpdatePosition(updatePosition);
        textView.setText(parser.parse(source, new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String src) {
                return loadImage(src, imageDir, textView, maxWidth);
            }
        }));
    }

    private Drawable loadImage(String src, String imageDir, final TextView textView, final int maxWidth) {
        final ImageHolder holder = new ImageHolder();
        final HolderDrawable drawable = new HolderDrawable();
        if (!TextUtils.isEmpty(imageDir)) {
            Bitmap bitmap = BitmapFactory.decodeFile(new File(imageDir, src).getPath());
            if (bitmap == null) {
                showError(drawable, textView);
            } else {
                show(drawable, holder, new BitmapDrawable(textView.getResources(), bitmap), maxWidth);
            }
        } else {
            Glide.with(textView.getContext().getApplicationContext()).load(src).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    show(drawable, holder, new BitmapDrawable(textView.getResources(), resource), maxWidth);
                    // lays the text out again with the image's size
                    textView.setText(textView.getText());
                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    showError(drawable, textView);
                    textView.setText(textView.getText());
                }
            });
        }
        return drawable;
    }

    private void show(HolderDrawable drawable, ImageHolder holder, Drawable image, int maxWidth) {
        holder.setWidth(image.getIntrinsicWidth());
        holder.setHeight(image.getIntrinsicHeight());
        if (fixCallback != null) {
            fixCallback.onFix(holder, false);
        }
        int width = holder.getWidth();
        int height = holder.getHeight();
        if (maxWidth > 0 && width > 0 && (autoFix || width > maxWidth)) {
            height = height * maxWidth / width;
            width = maxWidth;
        }
        drawable.setImage(image, width, height);
    }

    private void showError(HolderDrawable drawable, TextView textView) {
        if (errorImage == 0) {
            return;
        }
        Drawable error = textView.getResources().getDrawable(errorImage);
        drawable.setImage(error, error.getIntrinsicWidth(), error.getIntrinsicHeight());
    }

    /**
     * Stands in the text for an image until it is loaded, then draws it.
     */
    private static class HolderDrawable extends Drawable {

        private Drawable image;

        void setImage(Drawable image, int width, int height) {
            this.image = image;
            image.setBounds(0, 0, width, height);
            setBounds(0, 0, width, height);
        }

        @Override
        public void draw(Canvas canvas) {
            if (image != null) {
                image.draw(canvas);
            }
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
