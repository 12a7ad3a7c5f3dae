/*
 * Connects MainActivity's five menu layouts, its root layout and two parallel arrays of icons and
 * labels to the activity's fields. Every menu click goes through a debouncing listener to the same
 * dj() method, which receives the clicked view. The five menu views are also kept privately so
 * unbind() can detach their listeners after nulling the target's fields.
 */
package com.talvorix.parent.Activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvorix.parent.Base.BaseActivity_ViewBinding;
import com.talvorix.parent.R;

public class MainActivity_ViewBinding<T extends MainActivity> extends BaseActivity_ViewBinding<T> {
  private View menu1View;
  private View menu2View;
  private View menu4View;
  private View menu5View;
  private View menu3View;

  @UiThread
  public MainActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.activity_base = Utils.findRequiredViewAsType(source, R.id.activity_base, "field 'activity_base'", RelativeLayout.class);
    View view;
    // Menus 1, 2, 4 and 5 each set a field and route clicks to dj(). They are bound in the order
    // 1, 2, 4, 5, 3, which does not affect the array order below.
    view = Utils.findRequiredView(source, R.id.relativeLayout_main_menu1, "field 'menu_1' and method 'dj'");
    target.menu_1 = view;
    menu1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dj(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relativeLayout_main_menu2, "field 'menu_2' and method 'dj'");
    target.menu_2 = view;
    menu2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dj(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relativeLayout_main_menu4, "field 'menu_4' and method 'dj'");
    target.menu_4 = view;
    menu4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dj(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relativeLayout_main_menu5, "field 'menu_5' and method 'dj'");
    target.menu_5 = view;
    menu5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dj(p0);
      }
    });
    // Menu 3 has a click handler but no target field, so only menu3View keeps a reference to it.
    view = Utils.findRequiredView(source, R.id.relativeLayout_main_menu3, "method 'dj'");
    menu3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dj(p0);
      }
    });
    // Array index follows the id number, not the bind order above: index 0 is main_menu_im1 and
    // index 2 is main_menu_im3, so im_v[i] pairs with menu i+1.
    target.im_v = Utils.arrayOf(
        Utils.findRequiredViewAsType(source, R.id.main_menu_im1, "field 'im_v'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.main_menu_im2, "field 'im_v'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.main_menu_im3, "field 'im_v'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.main_menu_im4, "field 'im_v'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.main_menu_im5, "field 'im_v'", ImageView.class));
    // Same index order as im_v, so tx_v[i] is the label under im_v[i].
    target.tx_v = Utils.arrayOf(
        Utils.findRequiredViewAsType(source, R.id.textView_main_menu_im1, "field 'tx_v'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.textView_main_menu_im2, "field 'tx_v'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.textView_main_menu_im3, "field 'tx_v'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.textView_main_menu_im4, "field 'tx_v'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.textView_main_menu_im5, "field 'tx_v'", TextView.class));
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The base unbind runs before this class clears its own fields.
    super.unbind();

    target.activity_base = null;
    target.menu_1 = null;
    target.menu_2 = null;
    target.menu_4 = null;
    target.menu_5 = null;
    target.im_v = null;
    target.tx_v = null;

    // Listeners are detached from all five saved views, including menu 3, which only this class
    // references.
    menu1View.setOnClickListener(null);
    menu1View = null;
    menu2View.setOnClickListener(null);
    menu2View = null;
    menu4View.setOnClickListener(null);
    menu4View = null;
    menu5View.setOnClickListener(null);
    menu5View = null;
    menu3View.setOnClickListener(null);
    menu3View = null;
  }
}
