/*
 * Connects PayActivity to its inflated layout. The constructor finds each required view by id and
 * stores it in the target's fields. It also attaches debounced listeners that call zhifu or
 * xz_zffangshi. The views carrying listeners are kept so unbind can detach those listeners and
 * clear every reference after the base class unbinds.
 */
package com.talvorix.parent.Activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvorix.parent.Base.BaseActivity_ViewBinding;
import com.talvorix.parent.R;

public class PayActivity_ViewBinding<T extends PayActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Held only so unbind can remove the listener from the confirm view.
   */
  private View view2131231959;

  private View view2131231297;

  private View view2131231298;

  @UiThread
  public PayActivity_ViewBinding(final T target, View source) {
    super(target, source);

    // findRequiredViewAsType throws if the id is missing from source or the view has the wrong
    // type; the quoted text names the field in that error.
    target.tx_daibi = Utils.findRequiredViewAsType(source, R.id.textView_pay_daibinumber, "field 'tx_daibi'", TextView.class);
    target.tx_jiage = Utils.findRequiredViewAsType(source, R.id.textView_pay_jiage, "field 'tx_jiage'", TextView.class);
    target.im_icon = Utils.findRequiredViewAsType(source, R.id.textView_pay_icon, "field 'im_icon'", ImageView.class);
    target.im_wx_icon = Utils.findRequiredViewAsType(source, R.id.imageView_pay_weixin_icon, "field 'im_wx_icon'", ImageView.class);
    target.im_zfb_icon = Utils.findRequiredViewAsType(source, R.id.imageView_pay_zhifubao_icon, "field 'im_zfb_icon'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.textView_pay_isok, "method 'zhifu'");
    view2131231959 = view;
    // Debounced so a rapid repeat tap on confirm does not immediately call zhifu a second time.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.zhifu(p0);
      }
    });
    // Both payment rows route to the same method, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.linearLayout_pay_weixinzhifu, "method 'xz_zffangshi'");
    view2131231297 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.xz_zffangshi(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linearLayout_pay_zhifubaozhifu, "method 'xz_zffangshi'");
    view2131231298 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.xz_zffangshi(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Read before super.unbind() so the local copy stays usable for the clearing below, whatever
    // the base class does with its field.
    T target = this.target;
    super.unbind();

    target.tx_daibi = null;
    target.tx_jiage = null;
    target.im_icon = null;
    target.im_wx_icon = null;
    target.im_zfb_icon = null;

    // Detaching listeners lets the views stop referencing the target once it is gone.
    view2131231959.setOnClickListener(null);
    view2131231959 = null;
    view2131231297.setOnClickListener(null);
    view2131231297 = null;
    view2131231298.setOnClickListener(null);
    view2131231298 = null;
  }
}
