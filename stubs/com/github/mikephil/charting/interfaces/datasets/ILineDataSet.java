// Stand-in for MPAndroidChart's ILineDataSet (library not served): a line the chart can scale and draw.
package com.github.mikephil.charting.interfaces.datasets;

import android.graphics.Canvas;
import android.graphics.RectF;

public interface ILineDataSet {
    float getXMax();

    float getYMax();

    // Draws the line into area, where x runs 0..xMax and y runs yMin..yMax.
    void draw(Canvas canvas, RectF area, float xMax, float yMin, float yMax);
}
