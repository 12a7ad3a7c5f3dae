/*
 * Wires three layout views of a StudyDetailsFragment to its single onclik handler, storing two of
 * them in the fragment's fields, and undoes all of it in unbind. Each view is also kept here so
 * that unbind can detach its listener, including the third view, which has no field on the target.
 */
package com.talvorix.parent.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvorix.parent.R;

public class StudyDetailsFragment_ViewBinding<T extends StudyDetailsFragment> implements Unbinder {
  protected T target;

  private View zybgView;

  private View ktbgView;

  private View xxrzView;

  @UiThread
  public StudyDetailsFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails fast when the id is absent from source, and the quoted text only
    // names what needed the view in that error. The debouncing listener ignores a click that
    // follows another before it has re-enabled itself.
    view = Utils.findRequiredView(source, R.id.linearLayout_study_details_zybg, "field 'view_zuoye' and method 'onclik'");
    target.view_zuoye = view;
    zybgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclik(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linearLayout_study_details_ktbg, "field 'view_ketang' and method 'onclik'");
    target.view_ketang = view;
    ktbgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclik(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linearLayout_study_details_xxrz, "method 'onclik'");
    xxrzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclik(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind must be called exactly once, because a second call throws. Afterwards the fragment's
    // two fields are null and no view keeps a listener that reaches the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.view_zuoye = null;
    target.view_ketang = null;

    zybgView.setOnClickListener(null);
    zybgView = null;
    ktbgView.setOnClickListener(null);
    ktbgView = null;
    xxrzView.setOnClickListener(null);
    xxrzView = null;

    this.target = null;
  }
}
