/*
 * One state view of LoadingView. It inflates view_loading_load into itself, fills its parent, and
 * offers setters for the message text, its color, and whether the spinner shows. The message hides
 * with INVISIBLE rather than GONE, so it keeps its space in the layout.
 */
package com.talvorix.parent.Chat.loadingView;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvorix.parent.R;

/**
 * The loading state of LoadingView: the spinner and a message; it fills its parent and inflates
 * its own layout, like its empty and error siblings.
 */
public class LoadingLoadView extends LinearLayout {
    private TextView mTvInfoMsg;
    private ProgressView mProgressView;

    public LoadingLoadView(Context context) {
        super(context);
        // Set before inflating so the view fills its container; a container that applies its own
        // params on addView replaces these.
        this.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // attachToRoot true makes the layout's children direct children of this view, where the
        // findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.view_loading_load, this, true);
        mTvInfoMsg = (TextView) findViewById(R.id.tv_loading_load);
        mProgressView = (ProgressView) findViewById(R.id.progress_loading_load);
    }

    public void setText(int stringResourceId) {
        // The resource version always shows the message, even after an empty setText has hidden
        // it.
        mTvInfoMsg.setVisibility(VISIBLE);
        mTvInfoMsg.setText(stringResourceId);
    }

    /** Null or empty text makes the message INVISIBLE, as in the sibling views. */
    public void setText(String loadingText) {
        if (TextUtils.isEmpty(loadingText)) {
            mTvInfoMsg.setVisibility(INVISIBLE);
        } else {
            mTvInfoMsg.setVisibility(VISIBLE);
            mTvInfoMsg.setText(loadingText);
        }
    }

    public void setTextColor(int color) {
        mTvInfoMsg.setTextColor(color);
    }

    /** The flag means hide, as setImgVisiable in the sibling views: false shows the spinner. */
    public void setProgressVisiable(boolean hide) {
        // true gives GONE, so the spinner takes no space, unlike the message's INVISIBLE.
        mProgressView.setVisibility(hide ? GONE : VISIBLE);
    }
}
