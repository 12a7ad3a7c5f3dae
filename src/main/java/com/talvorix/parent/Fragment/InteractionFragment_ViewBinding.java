/*
 * Connects InteractionFragment's annotated fields and click methods to an inflated view, and
 * releases them again. The constructor finds each required view by id and assigns it to the
 * matching field. It wires tx_banji to xzclazz and v_banji to ycclazz through debouncing click
 * listeners, and keeps those two views so their listeners can be removed later. unbind nulls every
 * field and listener, and it throws if called a second time.
 */
package com.talvorix.parent.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvorix.parent.R;
import com.talvorix.parent.views.MyListView;

public class InteractionFragment_ViewBinding<T extends InteractionFragment> implements Unbinder {
  /**
   * Set to null by unbind; a null value here is how a repeated unbind is detected.
   */
  protected T target;

  private View xzclazzView;

  private View ycclazzView;

  @UiThread
  public InteractionFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout_interaction, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.tx_fenshu = Utils.findRequiredViewAsType(source, R.id.textView_interaction_fragment_fenshu, "field 'tx_fenshu'", TextView.class);
    target.tx_zqzts = Utils.findRequiredViewAsType(source, R.id.textView_interaction_fragment_zqzts, "field 'tx_zqzts'", TextView.class);
    target.tx_zqlbjpj = Utils.findRequiredViewAsType(source, R.id.textView_interaction_fragment_zqlbjpj, "field 'tx_zqlbjpj'", TextView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar_interaction_fragment_jindu, "field 'seekBar'", SeekBar.class);
    // This view backs both a field and a click method, so it is found once, cast for the field and
    // then given the listener.
    view = Utils.findRequiredView(source, R.id.textView_interaction_fragment_xuanzebanji, "field 'tx_banji' and method 'xzclazz'");
    target.tx_banji = Utils.castView(view, R.id.textView_interaction_fragment_xuanzebanji, "field 'tx_banji'", TextView.class);
    xzclazzView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap
    // toggles the panel only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.xzclazz(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linearLayout_interaction_fragment_clazz, "field 'v_banji' and method 'ycclazz'");
    target.v_banji = view;
    ycclazzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ycclazz(p0);
      }
    });
    target.class_recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_interaction_menu_class, "field 'class_recyclerView'", RecyclerView.class);
    target.kclistView = Utils.findRequiredViewAsType(source, R.id.myListView_interaction_keci, "field 'kclistView'", MyListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails here instead of touching views that have already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.refreshLayout = null;
    target.tx_fenshu = null;
    target.tx_zqzts = null;
    target.tx_zqlbjpj = null;
    target.seekBar = null;
    target.tx_banji = null;
    target.v_banji = null;
    target.class_recyclerView = null;
    target.kclistView = null;

    // The listeners are removed before the references are dropped so the views no longer point
    // back to the fragment.
    xzclazzView.setOnClickListener(null);
    xzclazzView = null;
    ycclazzView.setOnClickListener(null);
    ycclazzView = null;

    this.target = null;
  }
}
