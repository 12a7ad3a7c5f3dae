/*
 * Base for popups that inflate a layout chosen by the subclass, size it to its content and dim the
 * host activity. The constructor calls getLayoutRes and then initView, so both run before the
 * subclass's own field initializers. A listener set here restores full window opacity on
 * dismissal.
 */
package com.talvorix.parent.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

public abstract class CommonPopwindow extends PopupWindow{

    protected View conentView;
    /**
     * The hosting activity, whose window attributes are changed to dim and undim the screen.
     */
    protected Activity context;

    public abstract void initView();

    public abstract  int getLayoutRes();

    public CommonPopwindow(Activity context) {
        super();
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(getLayoutRes(), null);
        this.context = context;
        // 设置SelectPicPopupWindow的View
        this.setContentView(conentView);
        // 设置SelectPicPopupWindow弹出窗体的宽
        this.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        // 设置SelectPicPopupWindow弹出窗体的高
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // 设置SelectPicPopupWindow弹出窗体可点击
        this.setFocusable(true);
        // Lets touches outside the popup reach it, so a tap outside can close it.
        this.setOutsideTouchable(true);
        // 实例化一个ColorDrawable颜色为透明
        ColorDrawable dw = new ColorDrawable(0x00ffffff);
        // 设置SelectPicPopupWindow弹出窗体的背景
        this.setBackgroundDrawable(dw);
        // Dims the activity window to 0.7 alpha at construction; the dismiss listener below sets
        // it back to 1.
        changeBackGroudAlpha(0.7f);
        update();

        // A subclass that replaces this listener must reset the alpha itself, or the activity
        // stays dimmed after dismissal.
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                changeBackGroudAlpha(1f);
            }
        });
        initView();
    }

    //PopUpWindow弹出时设置背景颜色及亮度
    private void changeBackGroudAlpha(float alpha){
        WindowManager.LayoutParams layoutParams = context.getWindow().getAttributes();
        layoutParams.alpha = alpha;
        context.getWindow().setAttributes(layoutParams);
    }

    public void showBottonInScreen(View root){
        showAtLocation(root,Gravity.BOTTOM, 0, 0);
    }

    /**
     * Shows nothing while the activity is finishing or the anchor has no window token, cases where
     * showAtLocation cannot add the popup window.
     */
    public void showCenterInScreen(View root){
        if(context != null && !context.isFinishing()){
            if (root != null && root.getWindowToken() != null){
                showAtLocation(root,Gravity.CENTER, 0, 0);
            }
        }
    }
}
