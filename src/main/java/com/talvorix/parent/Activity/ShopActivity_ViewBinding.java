/*
 * Binds the shop screen's views for ButterKnife: the constructor looks up the recycler list and
 * the pull-to-refresh layout by id and stores them in the activity's fields, and unbind() releases
 * them after the base binding has unbound.
 */
package com.talvorix.parent.Activity;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.talvorix.parent.Base.BaseActivity_ViewBinding;
import com.talvorix.parent.R;

public class ShopActivity_ViewBinding<T extends ShopActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public ShopActivity_ViewBinding(T target, View source) {
    super(target, source);

    // A missing id makes this required lookup fail when binding, rather than leaving the field
    // null.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_shop, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout_shop, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
