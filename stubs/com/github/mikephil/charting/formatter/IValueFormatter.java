// Stand-in for MPAndroidChart's IValueFormatter (not served by any registry here); the stand-in
// chart draws no value labels, so it declares nothing.
package com.github.mikephil.charting.formatter;

public interface IValueFormatter {
}
