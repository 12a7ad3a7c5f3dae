/*
 * Binds and releases the class list view of SelectionMenuActivity, on top of the base activity's
 * bindings.
 */
package com.talvorix.parent.Activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.talvorix.parent.Base.BaseActivity_ViewBinding;
import com.talvorix.parent.R;

public class SelectionMenuActivity_ViewBinding<T extends SelectionMenuActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public SelectionMenuActivity_ViewBinding(T target, View source) {
    super(target, source);

    // Binding fails if the layout has no view with this id or if that view is not a RecyclerView.
    target.class_recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_selection_menu_class, "field 'class_recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.class_recyclerView = null;
  }
}
