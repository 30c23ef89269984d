// Stand-in for MPAndroidChart's Highlight (not served by any registry here); the app only passes null.
package com.github.mikephil.charting.highlight;

public class Highlight {
}
