/*
 * Binds RecordActivity's single RecyclerView after the base binding runs and clears that field
 * again in unbind; there are no listeners to detach.
 */
package com.talvorix.parent.Activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.talvorix.parent.Base.BaseActivity_ViewBinding;
import com.talvorix.parent.R;

public class RecordActivity_ViewBinding<T extends RecordActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public RecordActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_record_list, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // Read before super.unbind() so the field can still be cleared afterwards.
    T target = this.target;
    super.unbind();

    target.recyclerView = null;
  }
}
