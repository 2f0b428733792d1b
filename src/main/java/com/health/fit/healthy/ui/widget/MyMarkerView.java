package com.health.fit.healthy.ui.widget;

import android.content.Context;

import com.github.mikephil.charting.components.MarkerView;

// The step chart's marker: shows the layout it is given (custom_marker_view).
public class MyMarkerView extends MarkerView {

    public MyMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
    }
}
