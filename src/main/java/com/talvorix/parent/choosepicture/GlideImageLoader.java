/*
 * Loads a path into an ImageView with Glide. It picks a network or file source from the path's
 * prefix, and a GIF or bitmap request from its extension. Both display methods build the same
 * request, cache it fully on disk and bind it to the view. An empty path leaves the view
 * untouched.
 */
package com.talvorix.parent.choosepicture;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.GenericRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.talvorix.parent.R;
import com.talvorix.parent.Utils.StringUtils;
import com.talvorix.parent.imagepicker.loader.ImageLoader;

import java.io.File;

public class GlideImageLoader implements ImageLoader {

    /**
     * Builds the request in two choices, source then format, so the cache setting and the target
     * are applied once to whichever builder was chosen.
     */
    @Override
    public void displayImage(Activity activity, String url, ImageView imageView, int width, int height) {
        if (!StringUtils.isEmpty(url)) {
            GenericRequestBuilder mgenericRequestBuilder = null;
            if (url.startsWith("http") || url.startsWith("ftp") || url.startsWith("https")) {
                if (isGif(url)) {
                    mgenericRequestBuilder = Glide.with(activity).load(url).asGif();
                } else {
                    // Only bitmap requests get the fallback drawable; GIF requests set no error
                    // image.
                    mgenericRequestBuilder = Glide.with(activity).load(url).asBitmap().error(R.drawable.ic_default_image);
                }
            } else {
                // 本地
                File file = new File(url);
                if (isGif(url)) {
                    mgenericRequestBuilder = Glide.with(activity).load(file).asGif();
                } else {
                    mgenericRequestBuilder = Glide.with(activity).load(file).asBitmap().error(R.drawable.ic_default_image);
                }
            }
            // into() starts the load for this view; DiskCacheStrategy.ALL keeps both the fetched
            // data and the resized result on disk.
            mgenericRequestBuilder
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imageView);
        }
    }

    /**
     * Repeats displayImage line for line, so a change to one usually needs the same change here.
     */
    @Override
    public void displayImagePreview(Activity activity, String url, ImageView imageView, int width, int height) {
        if (!StringUtils.isEmpty(url)) {
            GenericRequestBuilder mgenericRequestBuilder = null;
            if (url.startsWith("http") || url.startsWith("ftp") || url.startsWith("https")) {
                if (isGif(url)) {
                    mgenericRequestBuilder = Glide.with(activity).load(url).asGif();
                } else {
                    mgenericRequestBuilder = Glide.with(activity).load(url).asBitmap().error(R.drawable.ic_default_image);
                }
            } else {
                // 本地
                File file = new File(url);
                if (isGif(url)) {
                    mgenericRequestBuilder = Glide.with(activity).load(file).asGif();
                } else {
                    mgenericRequestBuilder = Glide.with(activity).load(file).asBitmap().error(R.drawable.ic_default_image);
                }
            }
            mgenericRequestBuilder
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imageView);
        }
    }

    @Override
    public void clearMemoryCache() {
    }

    /**
     * Compares the text after the last dot with gif, ignoring case. photo.GIF gives true, while
     * .gif gives false because its dot sits at index 0, and a path with no dot also gives false.
     */
    private static boolean isGif(String url) {
        int i = url.lastIndexOf('.');
        if (i > 0 && "gif".toUpperCase().equals(url.substring(i + 1).toUpperCase())) {
            return true;
        }
        return false;
    }
}
