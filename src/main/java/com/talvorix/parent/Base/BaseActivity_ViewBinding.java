/*
 * Binds BaseActivity's six title bar fields to views found by id in a source view, and clears them
 * again on unbind.
 */
package com.talvorix.parent.Base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvorix.parent.R;

public class BaseActivity_ViewBinding<T extends BaseActivity> implements Unbinder {
  protected T target;

  @UiThread
  public BaseActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view is missing or has the wrong type, and names the
    // field in the message. A layout lacking any of these ids therefore fails at bind time.
    target.tx_name = Utils.findRequiredViewAsType(source, R.id.base_textView_name, "field 'tx_name'", TextView.class);
    target.tx_zuo = Utils.findRequiredViewAsType(source, R.id.base_textView_zuo, "field 'tx_zuo'", TextView.class);
    target.im_zuo = Utils.findRequiredViewAsType(source, R.id.base_imageView_zuo, "field 'im_zuo'", ImageView.class);
    target.tx_you = Utils.findRequiredViewAsType(source, R.id.base_textView_you, "field 'tx_you'", TextView.class);
    target.tx_classname = Utils.findRequiredViewAsType(source, R.id.base_textView_classname, "field 'tx_classname'", TextView.class);
    target.activity_base = Utils.findRequiredViewAsType(source, R.id.activity_base, "field 'activity_base'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind may run once; a second call throws because target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tx_name = null;
    target.tx_zuo = null;
    target.im_zuo = null;
    target.tx_you = null;
    target.tx_classname = null;
    target.activity_base = null;

    // Dropping the target reference lets the activity be collected and marks the binding as used.
    this.target = null;
  }
}
