/*
 * Shrinks ViewPager pages vertically by their distance from the centred slot and leaves width
 * alone. Pages more than one slot away get 80% height. Nearer pages lose 0.2 of their height per
 * unit of offset.
 */
package com.talvorix.parent.Interactiveteaching.fragment;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

public class ScaleTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.95f;
    private float elevation;

    public ScaleTransformer(Context context) {
        elevation = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, context.getResources().getDisplayMetrics());
    }

    @Override
    public void transformPage(View page, float position) {
        if (position < -1 || position > 1) {
            page.setScaleY(0.80f);
        } else if (position <= 1) {

            float scaleFation = Math.max(MIN_SCALE, 1 - Math.abs(position));
            // Both branches compute 1 - 0.2 × |position|: position -0.5 gives 0.9, and ±1 gives
            // 0.8, which matches the off-screen value.
            if (position < 0) {
                //左边
                float scaleX = 1 + 0.2f * position;

                Log.d("scale_transformer", "transformPage: scaleX:" + scaleX);
                page.setScaleY(scaleX );
            } else {
                //右边
                float scaleX = 1 - 0.2f * position;
                page.setScaleY(scaleX);
            }
        }
    }
}
