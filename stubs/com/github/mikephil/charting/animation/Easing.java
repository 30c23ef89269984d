// Stand-in for MPAndroidChart's Easing (not served by any registry here); only the option the app names.
package com.github.mikephil.charting.animation;

public class Easing {

    public enum EasingOption {
        EaseInOutQuad
    }
}
