/*
 * Connects RewardSetFragment's annotated fields and click methods to the views of its layout. The
 * constructor looks up each required view by id; if a view is absent, the lookup fails and names
 * the quoted field or method. It fills the target's fields, including the three-element tx_s array
 * in declaration order. Each click view gets a debouncing listener that forwards to the matching
 * fragment method, and the four clicked views are kept for unbind. unbind clears the bound fields
 * and detaches those listeners, and calling it a second time throws IllegalStateException.
 */
package com.talvorix.parent.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvorix.parent.R;
import com.talvorix.parent.views.MyListView;

public class RewardSetFragment_ViewBinding<T extends RewardSetFragment> implements Unbinder {
  /**
   * Set to null by unbind, so a null value means the bindings are already cleared.
   */
  protected T target;

  private View view2131231299;

  private View view2131231963;

  private View view2131231907;

  private View view2131231906;

  @UiThread
  public RewardSetFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.renwu_recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_fragment_rewaedset_renwuliebiao, "field 'renwu_recyclerView'", MyListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout_rewardset, "field 'refreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.linearLayout_rewrdset_tianjiajiangli, "method 'putguize'");
    view2131231299 = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap does not start AddRewardActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.putguize(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textView_rewrdset_goumaidaibi, "method 'goumai'");
    view2131231963 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goumai(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textView_fragemnt_rewardset_jianglijilu, "method 'jianglijilu'");
    view2131231907 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jianglijilu(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textView_fragemnt_rewardset_goumaijilu, "method 'goumaijilu'");
    view2131231906 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goumaijilu(p0);
      }
    });
    // Array order must match the @BindViews list, because the fragment writes totalVcoin,
    // weekVcoin and totalRewardVcoin to indexes 0, 1 and 2.
    target.tx_s = Utils.arrayOf(
        Utils.findRequiredViewAsType(source, R.id.textView_fragemnt_rewardset_daibinumber, "field 'tx_s'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.textView_fragemnt_rewardset_daibibenzhou, "field 'tx_s'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.textView_fragemnt_rewardset_yijiangli, "field 'tx_s'", TextView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.renwu_recyclerView = null;
    target.refreshLayout = null;
    target.tx_s = null;

    // Each listener is removed before its reference is dropped, so the view no longer calls into
    // the fragment after unbind.
    view2131231299.setOnClickListener(null);
    view2131231299 = null;
    view2131231963.setOnClickListener(null);
    view2131231963 = null;
    view2131231907.setOnClickListener(null);
    view2131231907 = null;
    view2131231906.setOnClickListener(null);
    view2131231906 = null;

    this.target = null;
  }
}
