// Stand-in for MPAndroidChart's YAxis (library not served): an axis with limit lines.
package com.github.mikephil.charting.components;

import java.util.ArrayList;
import java.util.List;

public class YAxis extends AxisBase {
    public final List<LimitLine> limitLines = new ArrayList<>();

    public void addLimitLine(LimitLine l) {
        limitLines.add(l);
    }

    public void removeAllLimitLines() {
        limitLines.clear();
    }
}
