/*
 * FrameLayout that inflates its loading layout once in the constructor, without attaching it. The
 * layout becomes visible only when addView(View) is called.
 */
package com.talvorix.parent.yinlianpay;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.talvorix.parent.R;

public class LoadingProgressDialog extends FrameLayout {
 
 private Context mContext = null;
 private LayoutInflater inflater = null;
 private View viewLayout ;
 
 public LoadingProgressDialog(Context context) {
  super(context);
  mContext = context;
  inflater = LayoutInflater.from(mContext);
 
  // A null parent means the inflated layout is not attached yet; the addView override below
  // attaches it.
  viewLayout = inflater.inflate(R.layout.loading_progress_dialog_layout, null);
 }
 
 
 @Override
 public void addView(View child) {
  // The child passed in is ignored, and the pre-inflated loading layout is added in its place.
  super.addView(viewLayout); 
 }
 

}
