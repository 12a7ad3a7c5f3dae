/*
 * Square-root easing: fast start, slowing near 0.5, then a fast finish; input 0.125 gives
 * sqrt(0.25)*0.5 = 0.25.
 */
package com.talvorix.parent.dialog;

import android.view.animation.Interpolator;

class HesitateInterpolator implements Interpolator {

    private static double POW = 0.5;

    @Override
    public float getInterpolation(float input) {
        if (input < 0.5) {
            return (float) Math.pow(input * 2, POW) * 0.5f;
        } else {
            return (float) Math.pow((1 - input) * 2, POW) * -0.5f + 1;
        }
    }

}
