/*
 * Builds the base library's GradientView and SpinnerView from Robolectric attribute sets. It then
 * reads their private fields by reflection to check that each given attribute is parsed and that
 * an attribute left out keeps its default.
 */
package com.zendanex.base.view;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.util.AttributeSet;

import com.zendanex.base.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class BaseViewsTest {

    @Test
    public void viewsReadTheirAttributes() throws Exception {
        AttributeSet gradientAttrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.basic_lineWidth, "12px")
                .addAttribute(R.attr.basic_startColor, "#ff112233")
                .addAttribute(R.attr.basic_endColorAlt, "#ff445566")
                .build();
        GradientView gradient = new GradientView(RuntimeEnvironment.getApplication(), gradientAttrs);
        // 12px gives 12f with no density scaling; the boxed Float must match exactly, because
        // assertEquals compares objects here.
        assertEquals(12f, field(gradient, "strokeWidth"));
        assertEquals(0xff112233, field(gradient, "startColor"));
        assertEquals(0xff445566, field(gradient, "endColorAlt"));
        // endColor was not given, so white is the expected default.
        assertEquals(Color.WHITE, field(gradient, "endColor"));

        AttributeSet spinnerAttrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.spv_tickLength, "4px")
                .addAttribute(R.attr.spv_tickCount, "12")
                .addAttribute(R.attr.spv_tickActiveColor, "#ff00ff00")
                .build();
        SpinnerView spinner = new SpinnerView(RuntimeEnvironment.getApplication(), spinnerAttrs);
        assertEquals(4f, field(spinner, "tickLength"));
        assertEquals(12, field(spinner, "tickCount"));
        assertEquals(0xff00ff00, field(spinner, "activeColor"));
        assertEquals(Color.WHITE, field(spinner, "inactiveColor"));
    }

    /**
     * Looks only at fields declared on the runtime class itself, so a field declared in a
     * superclass would throw NoSuchFieldException.
     */
    private static Object field(Object view, String name) throws Exception {
        Field f = view.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(view);
    }
}
