// Stand-in for MPAndroidChart's Easing (com.github.mikephil.charting), which is not served: animation easing functions.
package com.github.mikephil.charting.animation;

public class Easing {
    public interface EasingFunction {
        float getInterpolation(float input);
    }

    public static final EasingFunction Linear = input -> input;
}
