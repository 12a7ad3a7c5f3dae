/*
 * Binds RankingActivity's spinner, pager, tab strip and icon from the inflated layout. It also
 * sends taps on the ranking_zuo view to fanhui through a debounced listener. unbind clears those
 * fields and detaches the listener; view2131231560 is kept only for that purpose.
 */
package com.talvorix.parent.Activity;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvorix.parent.Base.BaseActivity_ViewBinding;
import com.talvorix.parent.R;
import com.talvorix.parent.views.PagerSlidingTabStrip;

public class RankingActivity_ViewBinding<T extends RankingActivity> extends BaseActivity_ViewBinding<T> {
  private View view2131231560;

  @UiThread
  public RankingActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner_ranking_you, "field 'spinner'", Spinner.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager_ranking, "field 'mViewPager'", ViewPager.class);
    target.pagerSlidingTabStrip = Utils.findRequiredViewAsType(source, R.id.tabs_ranking, "field 'pagerSlidingTabStrip'", PagerSlidingTabStrip.class);
    // Each lookup throws if the id is missing or the view has another type, so the layout must
    // contain all four.
    target.im_you = Utils.findRequiredViewAsType(source, R.id.imageView_ranking_you, "field 'im_you'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ranking_zuo, "method 'fanhui'");
    view2131231560 = view;
    // Debounced so a quick double tap does not call fanhui twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fanhui(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Captured before super.unbind() so the fields can still be cleared below.
    T target = this.target;
    super.unbind();

    target.spinner = null;
    target.mViewPager = null;
    target.pagerSlidingTabStrip = null;
    target.im_you = null;

    // Removing the listener drops its hidden reference to the target activity.
    view2131231560.setOnClickListener(null);
    view2131231560 = null;
  }
}
