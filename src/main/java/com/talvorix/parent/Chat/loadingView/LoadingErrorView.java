/*
 * Full-size panel for the failure state that inflates its layout into itself and exposes a
 * message, an image and an extra clickable update text. The update text starts hidden and appears
 * only after showUpdateView(true). Its click handler is set separately through
 * setUpdateOnclickListener, so a caller usually sets the listener and then shows the text.
 */
package com.talvorix.parent.Chat.loadingView;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvorix.parent.R;

public class LoadingErrorView extends LinearLayout{
    private TextView mTvInfoMsg;
    private ImageView img;
    private TextView tvUpdateView;

    public LoadingErrorView(Context context) {
        super(context);
        this.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        LayoutInflater.from(context).inflate(R.layout.view_loading_error, this, true);
        mTvInfoMsg = (TextView) findViewById(R.id.tv_loading_error);
        img = (ImageView) findViewById(R.id.img_loading_error);
        tvUpdateView = (TextView) findViewById(R.id.tv_update_UI);
        // Hidden by default, so the panel shows only its message and image until a caller opts in.
        tvUpdateView.setVisibility(GONE);
    }

    public void setText(int stringResourceId) {
        mTvInfoMsg.setVisibility(VISIBLE);
        mTvInfoMsg.setText(stringResourceId);

    }
    /**
     * Sets this panel's error image; LoadingView.setErrorImg calls it.
     */
    public void setEmptyImg(int res) {
        img.setImageResource(res);
    }


    public void setText(String loadingText) {
        // Null or empty text makes the message INVISIBLE and keeps its space.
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
    public void setTextSize(float size) {
        mTvInfoMsg.setTextSize(size);
    }

    public void setImgVisiable(boolean hide) {
        if (hide) {
            img.setVisibility(GONE);
        } else {
            img.setVisibility(VISIBLE);
        }
    }
    public void showUpdateView(boolean show) {
        tvUpdateView.setVisibility(show ? VISIBLE : GONE);
    }

    public void setUpdateOnclickListener(OnClickListener onclickListener) {
            tvUpdateView.setOnClickListener(onclickListener);
    }
}
