// Stand-in for MPAndroidChart's PercentFormatter (not served by any registry here).
package com.github.mikephil.charting.formatter;

public class PercentFormatter implements IValueFormatter {
}
