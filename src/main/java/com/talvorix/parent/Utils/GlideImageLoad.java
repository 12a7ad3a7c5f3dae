/*
 * Holds one lazily created instance that loads image URLs into ImageViews through Glide, always
 * using the application context from SampleApplicationLike.
 */
package com.talvorix.parent.Utils;

import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.StreamEncoder;
import com.bumptech.glide.load.model.stream.StreamUriLoader;
import com.talvorix.parent.SampleApplicationLike;

import java.io.InputStream;

public class GlideImageLoad {

    public static GlideImageLoad imageLoad;


    private GlideImageLoad() {
        Glide
                .with(SampleApplicationLike.getInstance().getApplication())
                .using(new StreamUriLoader(SampleApplicationLike.getInstance().getApplication()), InputStream.class)
                .from(Uri.class)
                .as(BitmapFactory.Options.class)
                .sourceEncoder(new StreamEncoder())
                .diskCacheStrategy(DiskCacheStrategy.SOURCE);
    }

    /**
     * Creates the instance on the first call and returns the same one afterwards. The field is
     * also public, so it can be replaced directly.
     */
    public static GlideImageLoad getInstance() {
        if (imageLoad == null) {
            imageLoad = new GlideImageLoad();
        }

        return imageLoad;
    }

    /**
     * Loads url center-cropped into imageView. Using the application context ties the request to
     * the application rather than to a screen.
     */
    public void setImage(String url, ImageView imageView) {
        Glide.with(SampleApplicationLike.getInstance().getApplication()).load(url).centerCrop().into(imageView);
    }
}
