/*
 * Connects LogoActivity's progress views, overlay and exit button to its fields after the base
 * binding. Clicks on btn_exit go through a debouncing listener to guanbi(). unbind() clears the
 * fields and detaches that listener.
 */
package com.talvorix.parent.Activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvorix.parent.Base.BaseActivity_ViewBinding;
import com.talvorix.parent.R;
import com.talvorix.parent.views.NumberProgressBar;

public class LogoActivity_ViewBinding<T extends LogoActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Kept only so unbind() can remove the click listener from the exact view it was set on.
   */
  private View btnExitView;

  @UiThread
  public LogoActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.tv_progress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tv_progress'", TextView.class);
    target.pb_show = Utils.findRequiredViewAsType(source, R.id.pb_show, "field 'pb_show'", NumberProgressBar.class);
    target.rl_forceupdate = Utils.findRequiredViewAsType(source, R.id.rl_forceupdate, "field 'rl_forceupdate'", RelativeLayout.class);
    View view;
    // findRequiredView fails with the given description if the layout lacks this id, naming both
    // the field and guanbi.
    view = Utils.findRequiredView(source, R.id.btn_exit, "field 'btn_exit' and method 'guanbi'");
    target.btn_exit = Utils.castView(view, R.id.btn_exit, "field 'btn_exit'", Button.class);
    btnExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.guanbi(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The base unbind runs first, then this class clears its own fields and listener.
    super.unbind();

    target.tv_progress = null;
    target.pb_show = null;
    target.rl_forceupdate = null;
    target.btn_exit = null;

    btnExitView.setOnClickListener(null);
    btnExitView = null;
  }
}
