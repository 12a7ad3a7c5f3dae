/*
 * Full-size panel for the no-data state that inflates its layout into itself and holds a message
 * text and an image. The constructor looks up both views, and every setter below works on them.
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

public class LoadingEmptyView extends LinearLayout{
    private TextView mTvInfoMsg;
    private ImageView img;

    public LoadingEmptyView(Context context) {
        super(context);
        this.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // With attachToRoot true, the inflated views become children of this panel, so the
        // findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.view_loading_empty, this, true);
        mTvInfoMsg = (TextView) findViewById(R.id.tv_loadingview_empty);
        img = (ImageView) findViewById(R.id.img_loading_empty);
    }

    public void setText(int stringResourceId) {
        mTvInfoMsg.setVisibility(VISIBLE);
        mTvInfoMsg.setText(stringResourceId);

    }
    public void setEmptyImg(int res) {
        img.setImageResource(res);
    }


    public void setText(String loadingText) {
        // Null or empty text makes the message INVISIBLE, which keeps its layout space, rather
        // than showing a blank line.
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

    /**
     * Passing true removes the image with GONE so its space collapses; false shows it again.
     */
    public void setImgVisiable(boolean hide) {
        if (hide) {
            img.setVisibility(GONE);
        } else {
            img.setVisibility(VISIBLE);
        }
    }
}
