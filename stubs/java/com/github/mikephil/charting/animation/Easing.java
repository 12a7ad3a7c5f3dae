// Stands in for MPAndroidChart (com.github.mikephil.charting.animation.Easing): the easing names the code passes.
package com.github.mikephil.charting.animation;

/**
 * Only one easing value here, unlike the library's many.
 */
public class Easing {

    public enum EasingOption {
        EaseInOutQuad
    }
}
