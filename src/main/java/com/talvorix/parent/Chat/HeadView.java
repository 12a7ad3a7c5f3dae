/*
 * Custom title bar that inflates its own layout into itself, caches the child views, and exposes
 * setters for title text, colors, back icon, click listeners and visibility. Both constructors run
 * the same setup, so every instance starts with the right text view hidden and the back button
 * shown. Showing or hiding the back button also changes the title color, so a call to
 * setTitleTextColor must come after those calls for its color to stick.
 */
package com.talvorix.parent.Chat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvorix.parent.R;
import com.talvorix.parent.Utils.StringUtils;

public class HeadView extends RelativeLayout {

    private Context mContext;
    private LayoutInflater mLayoutInflater;

    private View tvRight;
    private View btnBack;
    private TextView tvTittle;
    private View rootView;
    private ImageView imgBak;

    public HeadView(Context context) {
        super(context);
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
        initView();
    }

    public HeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
        initView();
    }

    /**
     * Inflates with attachToRoot true so the layout's views become children of this view, which
     * lets the findViewById lookups below find them.
     */
    private void initView() {
        mLayoutInflater.inflate(R.layout.view_head, this, true);
        tvTittle = (TextView) findViewById(R.id.tv_title);
        btnBack = findViewById(R.id.imgBtn_back);
        tvRight = findViewById(R.id.tv_headview_right);
        rootView = findViewById(R.id.rl_header_bar);
        imgBak = (ImageView) findViewById(R.id.img_bak);
        hiddenTvRight();
        showBackBtn();
    }

    public void setTitle(String title) {
        // Null or empty titles clear the text rather than leaving the previous title in place.
        if (!StringUtils.isEmpty(title)) {
            tvTittle.setText(title);
        } else {
            tvTittle.setText("");
        }
    }

    public void setTitle(int res) {
        tvTittle.setText(res);
    }

    public void setTitleBgColor(int res) {
        // res is a color resource id, not a color value; it is resolved through the resources
        // before being applied.
        rootView.setBackgroundColor(getResources().getColor(res));
    }

    public void setTitleTextColor(int res) {
        tvTittle.setTextColor(getResources().getColor(res));
    }

    public void setTitleOnclick(OnClickListener onclick) {
        tvTittle.setOnClickListener(onclick);
    }

    public void setBackIcon(int resId) {
        imgBak.setImageResource(resId);
    }

    public void setBtnBackOnclick(OnClickListener onclick) {
        btnBack.setOnClickListener(onclick);
    }

    public void hiddenBackBtn() {
        btnBack.setVisibility(GONE);
        tvTittle.setTextColor(getResources().getColor(R.color.color_44a8ff));
    }

    public void showBackBtn() {
        btnBack.setVisibility(VISIBLE);
        tvTittle.setTextColor(getResources().getColor(R.color.color_474747));
    }

    public void setTvRightOnclick(OnClickListener onClick) {
        tvRight.setOnClickListener(onClick);
    }

    public void showTvRight() {
        tvRight.setVisibility(VISIBLE);
    }

    public void hiddenTvRight() {
        tvRight.setVisibility(GONE);
    }
}
