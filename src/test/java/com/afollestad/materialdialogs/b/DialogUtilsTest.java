/*
 * Checks the dialog color helpers under Robolectric: scaling alpha keeps the RGB channels,
 * darkness is judged per color, and the disabled and action-text colors follow the theme's text
 * color.
 */
package com.afollestad.materialdialogs.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.ContextThemeWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DialogUtilsTest {

    @Test
    public void scalesOnlyTheAlpha() {
        // 255 × 0.4 = 102 and 100 × 0.5 = 50, so the factor multiplies the existing alpha rather
        // than replacing it.
        assertEquals(Color.argb(102, 10, 20, 30), DialogUtils.adjustAlpha(Color.argb(255, 10, 20, 30), 0.4f));
        assertEquals(Color.argb(50, 200, 100, 0), DialogUtils.adjustAlpha(Color.argb(100, 200, 100, 0), 0.5f));
    }

    @Test
    public void judgesDarknessByLuminance() {
        assertTrue(DialogUtils.isColorDark(Color.BLACK));
        // Pure red, with only one full channel, still counts as dark, while grey with all three
        // channels at 128 does not.
        assertTrue(DialogUtils.isColorDark(Color.RED));
        assertFalse(DialogUtils.isColorDark(Color.rgb(128, 128, 128)));
        assertFalse(DialogUtils.isColorDark(Color.WHITE));
    }

    @Test
    public void dividerAndDisabledColorsFollowTheTheme() {
        Context light = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), android.R.style.Theme_Material_Light);
        Context dark = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), android.R.style.Theme_Material);
        // Dark text on a light theme gives faded black, light text faded white (30%).
        assertEquals(Color.argb(77, 0, 0, 0), DialogUtils.getDisabledColor(light));
        // 77 is 30% of 255, rounded up from 76.5, and is the same for both themes.
        assertEquals(Color.argb(77, 255, 255, 255), DialogUtils.getDisabledColor(dark));

        ColorStateList states = DialogUtils.getActionTextStateList(light, Color.BLUE);
        assertEquals(Color.BLUE, states.getColorForState(new int[]{android.R.attr.state_enabled}, 0));
        // With no enabled state the color is the same blue at alpha 102, the 0.4 factor checked
        // above.
        assertEquals(Color.argb(102, 0, 0, 255), states.getColorForState(new int[0], 0));
    }
}
