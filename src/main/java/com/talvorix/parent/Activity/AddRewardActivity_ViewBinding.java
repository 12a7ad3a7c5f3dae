/*
 * Copies the required hint TextView into AddRewardActivity.tx_tishi after the base binding runs,
 * and clears it again on unbind. findRequiredViewAsType throws if the view is missing or of
 * another type.
 */
package com.talvorix.parent.Activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.talvorix.parent.Base.BaseActivity_ViewBinding;
import com.talvorix.parent.R;

public class AddRewardActivity_ViewBinding<T extends AddRewardActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public AddRewardActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.tx_tishi = Utils.findRequiredViewAsType(source, R.id.textView_spinner_dialog_rewardset_tishi, "field 'tx_tishi'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.tx_tishi = null;
  }
}
