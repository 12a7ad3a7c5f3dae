/*
 * Stacks three child panels (loading, empty and error) and shows at most one of them at a time,
 * hiding the whole container when loading ends. The constructor builds the panels and reads styled
 * attributes for colors, background and messages, then starts GONE. Each state call hides the
 * other panels through setStatus, makes the container visible and fills in a message. A message
 * passed in replaces the stored one, so later calls without an argument repeat it. finishLoading
 * hides only the container and leaves the last panel's state for the next show.
 */
package com.talvorix.parent.Chat.loadingView;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.talvorix.parent.R;
import com.talvorix.parent.Utils.StringUtils;

/***
 * 界面加载过程中的显示View
 * 带加载状态，加载成功无内容状态，加载失败状态
 */
public class LoadingView extends FrameLayout implements LoadView {
    LoadingLoadView mLoadingView;
    LoadingEmptyView mEmptyView;
    LoadingErrorView mErrorView;
    private int mBgNormal;
    private int mBgError;
    /**
     * Stored messages used by the state calls made without an argument. init may replace the info
     * and error messages from attributes, and a non-empty message passed to a state call
     * overwrites the matching one.
     */
    private String mStrInfoMsg = "";
    private String mStrErrorMsg = "网络异常，请稍后重试";
    private String mStrEmptyMsg = "暂时没有数据";
    private static final int LOADINGVIEW_STATUS_LOADING = 1;
    private static final int LOADINGVIEW_STATUS_ERROR = LOADINGVIEW_STATUS_LOADING+1;
    private static final int LOADINGVIEW_STATUS_EMPTY = LOADINGVIEW_STATUS_LOADING+2;
    private int status; // 当前状态
    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    /**
     * Set once an attribute background drawable is applied to the loading panel; while it is true,
     * no state call paints a background color on any panel.
     */
    boolean mHasBgDrawable = false;
    boolean disloading;
    private void init(AttributeSet attrs) {
        // In the layout editor no panels are built and no attributes are read; only the final GONE
        // applies.
        if(!isInEditMode()){
            mLoadingView = new LoadingLoadView(getContext());
            addView(mLoadingView);
            mEmptyView = new LoadingEmptyView(getContext());
            addView(mEmptyView);
            mErrorView = new LoadingErrorView(getContext());
            addView(mErrorView);

            Resources res = getResources();
            res.getDimension(R.dimen.default_text_size);
            int defaultTxtColor = res.getColor(R.color.default_text_color);
            if(attrs!=null){
                // Attributes are read by index into the LoadingView styleable array.
                TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.LoadingView, 0, 0);
                disloading = typedArray.getBoolean(5, false);
                int textColor = typedArray.getColor(6, defaultTxtColor);
                mLoadingView.setTextColor(textColor);
                //if have bg drawable, set bg drawable
                Drawable bgDrawable = typedArray.getDrawable(0);
                if(bgDrawable != null){
                    // If setBackground throws, the flag stays false, so the color fallback below
                    // applies.
                    try {
                        mLoadingView.setBackground(bgDrawable);
                        mHasBgDrawable = true;
                    }catch (Exception e){
                        mHasBgDrawable = false;
                    }
                }
                // The default 0xffffff has a zero alpha byte, so without the attribute the loading
                // panel's color is fully transparent.
                mBgNormal = typedArray.getColor(1, 0xffffff);
                if(!mHasBgDrawable){
                    mLoadingView.setBackgroundColor(mBgNormal);
                }
                // -1 is the color int 0xFFFFFFFF, opaque white, and is used for both the error and
                // the empty panels when the attribute is absent.
                mBgError = typedArray.getColor(3, -1);

                mStrInfoMsg = typedArray.getString(8);
                setText(mStrInfoMsg);
                String errorMsg = typedArray.getString(4);
                if(errorMsg != null){
                    mStrErrorMsg = errorMsg;
                }
                // Attribute 2 takes precedence over attribute 4; with neither set, the default
                // message stays.
                errorMsg = typedArray.getString(2);
                if(errorMsg != null){
                    mStrErrorMsg = errorMsg;
                }

                typedArray.recycle();
            }
        }
        // Starts hidden until a state method shows it.
        setVisibility(GONE);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
            super.addView(child, index, params);
    }

    public void setEmptyImg(int res) {
        mEmptyView.setEmptyImg(res);
    }
    public void setErrorImg(int res) {
        mErrorView.setEmptyImg(res);
    }
    /**
     * Hides all three panels, then shows the one for the status; a value outside the three
     * constants leaves every panel hidden.
     */
    private void setStatus(int status){
        mLoadingView.setVisibility(GONE);
        mEmptyView.setVisibility(GONE);
        mErrorView.setVisibility(GONE);
        switch (status) {
            case LOADINGVIEW_STATUS_LOADING:
                mLoadingView.setVisibility(VISIBLE);
                break;
            case LOADINGVIEW_STATUS_ERROR:
                mErrorView.setVisibility(VISIBLE);
                break;
            case LOADINGVIEW_STATUS_EMPTY:
                mEmptyView.setVisibility(VISIBLE);
                break;
        }
    }

    public void setText(int stringResourceId) {
        mLoadingView.setText(stringResourceId);
    }

    public void setText(String text) {
        mLoadingView.setText(text);
    }

    public void setEmptyText(String text){
        mEmptyView.setText(text);
    }

    @Override
    public void startLoading() {
        startLoading(null);
    }

    @Override
    public void startLoading(String msg) {
        setStatus(LOADINGVIEW_STATUS_LOADING);
        setVisibility(VISIBLE);
        // A message that StringUtils.isEmpty rejects keeps the stored one: startLoading("Syncing")
        // followed by startLoading() shows "Syncing" both times.
        if(!StringUtils.isEmpty(msg)){
            mStrInfoMsg = msg;
        }
        mLoadingView.setText(mStrInfoMsg);
        mLoadingView.setProgressVisiable(false);
        if(!mHasBgDrawable){
            mLoadingView.setBackgroundColor(mBgNormal);
        }
    }

    @Override
    public void finishLoading() {
        // Only the container is hidden; the visible child panel stays as it was until the next
        // state call replaces it.
        setVisibility(GONE);
    }

    @Override
    public void loadingError() {
        loadingError(null);
    }

    @Override
    public void loadingError(String info) {
        setStatus(LOADINGVIEW_STATUS_ERROR);
        setVisibility(VISIBLE);
        if(!StringUtils.isEmpty(info)){
            mStrErrorMsg = info;
        }
        mErrorView.setText(mStrErrorMsg);
        if(!mHasBgDrawable){
            mErrorView.setBackgroundColor(mBgError);
        }
    }

    @Override
    public void loadingEmpty() {
        loadingEmpty(null);
    }

    @Override
    public void loadingEmpty(String info) {
        setVisibility(VISIBLE);
        setStatus(LOADINGVIEW_STATUS_EMPTY);
        if(!StringUtils.isEmpty(info)){
            mStrEmptyMsg = info;
        }
        mEmptyView.setText(mStrEmptyMsg);
        if(!mHasBgDrawable){
            // The empty panel uses the same background color as the error panel.
            mEmptyView.setBackgroundColor(mBgError);
        }
    }

    /**
     * Handles clicks on the whole error panel, unlike setUpdateViewOnclickListener, which targets
     * only its update text.
     */
    public void setLoadErrorViewOnclickListener(OnClickListener onclickListener) {
        mErrorView.setOnClickListener(onclickListener);
    }

    public void setUpdateViewOnclickListener(OnClickListener onclickListener) {
        mErrorView.setUpdateOnclickListener(onclickListener);
    }

    public void showUpdateView(boolean show) {
        mErrorView.showUpdateView(show);
    }
}
