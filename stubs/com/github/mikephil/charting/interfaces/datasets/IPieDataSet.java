// Stand-in for MPAndroidChart's IPieDataSet (not served by any registry here): what the stand-in
// PieChart reads to draw its slices.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.PieEntry;

public interface IPieDataSet {

    int getEntryCount();

    PieEntry getEntryForIndex(int index);

    int getColor(int index);
}
