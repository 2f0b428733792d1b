package com.afollestad.materialdialogs.b;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.ArrayRes;
import android.support.annotation.AttrRes;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;

public class DialogUtils {

    /**
     * Faded black if the primary text color is dark, faded white otherwise.
     */
    @ColorInt
    public static int getDisabledColor(Context context) {
        // Applies the darkness test to the primary text color: dark text gives black, otherwise
        // white, at 30% alpha (255 * 0.3 = 76.5, rounded to 77).
        final boolean lightTheme = isColorDark(
                resolveColor(context, android.R.attr.textColorPrimary));
        return adjustAlpha(
                lightTheme ? Color.BLACK : Color.WHITE,
                0.3f);
    }

    /**
     * Scales the alpha of a color by a given factor.
     *
     * @param color  The color to adjust
     * @param factor The factor applied to the alpha
     * @return The adjusted color
     */
    @ColorInt
    public static int adjustAlpha(@ColorInt int color, float factor) {
        // Only alpha is scaled and rounded; red, green and blue are kept. A factor of 0.4 on alpha
        // 255 gives 102.
        return Color.argb(
                Math.round(Color.alpha(color) * factor),
                Color.red(color),
                Color.green(color),
                Color.blue(color));
    }

    /**
     * Resolves a color attribute into a color integer.
     *
     * @param context      The context to resolve the attribute in.
     * @param attr         The attribute to resolve.
     *
     * @return The color associated with the attribute, 0 if it could not be resolved.
     */
    @ColorInt
    public static int resolveColor(Context context, @AttrRes int attr) {
        return resolveColor(context, attr, 0);
    }

    /**
     * Resolves a color attribute into a color integer.
     *
     * @param context      The context to resolve the attribute in.
     * @param attr         The attribute to resolve.
     * @param defaultValue The fallback value if the attribute could not be resolved.
     *
     * @return The color associated with the attribute, the fallback if it could not be resolved.
     */
    @ColorInt
    public static int resolveColor(Context context, @AttrRes int attr, int defaultValue) {
        // Recycled in finally so the TypedArray is released even if getColor throws; the other
        // resolvers follow the same rule.
        final TypedArray typedArray = context.getTheme().obtainStyledAttributes(new int[]{attr});
        try {
            return typedArray.getColor(0, defaultValue);
        } finally {
            typedArray.recycle();
        }
    }

    /**
     * Resolves a ColorStateList attribute into a ColorStateList object. Color integer values
     * are turned into a ColorStateList with a disabled state.
     *
     * @param context      The context to resolve the attribute in.
     * @param attr         The attribute to resolve.
     * @param fallback     The fallback value if the attribute could not be resolved.
     *
     * @return A ColorStateList, or the fallback value if it could not be resolved.
     */
    public static ColorStateList resolveActionTextColorStateList(Context context, @AttrRes int attr, ColorStateList fallback) {
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(new int[]{attr});
        try {
            final TypedValue tv = typedArray.peekValue(0);
            if (tv == null) {
                return fallback;
            }

            // Plain color values are wrapped by getActionTextStateList so they also get a faded
            // disabled state.
            if (tv.type >= TypedValue.TYPE_FIRST_COLOR_INT &&
                    tv.type <= TypedValue.TYPE_LAST_COLOR_INT) {
                return getActionTextStateList(context, tv.data);
            }

            final ColorStateList stateList = typedArray.getColorStateList(0);
            return stateList != null ? stateList : fallback;
        } finally {
            typedArray.recycle();
        }
    }

    /**
     * Resolves a color from a resource.
     *
     * @param context     The context to resolve the color in.
     * @param resId       The color resource.
     *
     * @return The resolved color.
     */
    @ColorInt
    public static int getColor(Context context, @ColorRes int resId) {
        return ContextCompat.getColor(context, resId);
    }

    /**
     * Resolves a string from an attribute.
     *
     * @param context     The context to resolve the string in.
     * @param attrId      The attribute to resolve as a string.
     *
     * @return The resolved string.
     */
    public static String resolveString(Context context, @AttrRes int attrId) {
        TypedValue tv = new TypedValue();
        // tv.string stays null when the attribute is not a string or cannot be resolved, and null
        // is then returned.
        context.getTheme().resolveAttribute(attrId, tv, true);
        return (String) tv.string;
    }

    /**
     * These indexes must match the switch in the GravityEnum resolver below; START and any other
     * value map to 0.
     */
    private static int gravityEnumToAttrInt(GravityEnum gravity) {
        switch (gravity) {
            case CENTER:
                return 1;
            case END:
                return 2;
            default:
                return 0;
        }
    }

    /**
     * Resolves an index attribute into a GravityEnum.
     *
     * @param context      The context to resolve the attribute in.
     * @param attr         The attribute to resolve.
     * @param fallback     The fallback value if the attribute could not be resolved.
     *
     * @return The associated GravityEnum for the index attribute.
     */
    public static GravityEnum resolveGravityEnum(Context context, @AttrRes int attr, GravityEnum fallback) {
        final TypedArray typedArray = context.getTheme().obtainStyledAttributes(new int[]{attr});
        try {
            int index = typedArray.getInt(0, gravityEnumToAttrInt(fallback));
            switch (index) {
                // default shares case 0, so unknown indexes resolve to START.
                default:
                case 0:
                    return GravityEnum.START;
                case 1:
                    return GravityEnum.CENTER;
                case 2:
                    return GravityEnum.END;
            }
        } finally {
            typedArray.recycle();
        }
    }

    /**
     * Resolves a Drawable from an attribute.
     *
     * @param context      The context to resolve the Drawable in.
     * @param attr         The attribute to resolve.
     *
     * @return The resolved Drawable, or null if it could not be resolved.
     */
    public static Drawable resolveDrawable(Context context, @AttrRes int attr) {
        return resolveDrawable(context, attr, null);
    }

    private static Drawable resolveDrawable(Context context, @AttrRes int attr, Drawable fallback) {
        final TypedArray typedArray = context.getTheme().obtainStyledAttributes(new int[]{attr});
        try {
            Drawable d = typedArray.getDrawable(0);
            // The fallback applies only when the attribute yields no drawable.
            if (d == null && fallback != null) {
                d = fallback;
            }
            return d;
        } finally {
            typedArray.recycle();
        }
    }

    /**
     * Resolves a dimension attribute into a dimension size in pixels.
     *
     * @param context      The context to resolve the attribute in.
     * @param attr         The attribute to resolve.
     *
     * @return The dimension size associated with the attribute, -1 if it could not be resolved.
     */
    public static int resolveDimension(Context context, @AttrRes int attr) {
        return resolveDimension(context, attr, -1);
    }

    private static int resolveDimension(Context context, @AttrRes int attr, int fallback) {
        final TypedArray typedArray = context.getTheme().obtainStyledAttributes(new int[]{attr});
        try {
            return typedArray.getDimensionPixelSize(0, fallback);
        } finally {
            typedArray.recycle();
        }
    }

    /**
     * Resolves a boolean attribute value.
     *
     * @param context      The context to resolve the attribute in.
     * @param attr         The attribute to resolve.
     * @param fallback     The fallback value if the attribute could not be resolved.
     *
     * @return The boolean value associated with the attribute.
     */
    public static boolean resolveBoolean(Context context, @AttrRes int attr, boolean fallback) {
        final TypedArray typedArray = context.getTheme().obtainStyledAttributes(new int[]{attr});
        try {
            return typedArray.getBoolean(0, fallback);
        } finally {
            typedArray.recycle();
        }
    }

    /**
     * Resolves a boolean attribute value.
     *
     * @param context      The context to resolve the attribute in.
     * @param attr         The attribute to resolve.
     *
     * @return The associated boolean value, false if it could not be resolved.
     */
    public static boolean resolveBoolean(Context context, @AttrRes int attr) {
        return resolveBoolean(context, attr, false);
    }

    /**
     * Determines if a color is dark.
     *
     * @param color The color to consider
     * @return true if color is dark
     */
    public static boolean isColorDark(@ColorInt int color) {
        // Dark when perceived luminance is under half. Pure red gives 1 - 0.299 = 0.701, so it
        // counts as dark. Gray 128 gives about 0.498, so it counts as light.
        return 1 - (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255 >= 0.5;
    }

    /**
     * Sets a Drawable as the background of a View in the most backward compatible way.
     *
     * @param view       The View to set the background on.
     * @param background The Drawable to set on the View's background.
     */
    public static void setBackgroundCompat(View view, Drawable background) {
        // setBackground exists only from API 16, so older versions need the deprecated call.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
            //noinspection deprecation
            view.setBackgroundDrawable(background);
        else view.setBackground(background);
    }

    public static void showKeyboard(@NonNull DialogInterface dialog, @NonNull final MaterialDialog.Builder builder) {
        final MaterialDialog materialDialog = (MaterialDialog) dialog;
        // Does nothing when getInputEditText() returns null.
        if (materialDialog.getInputEditText() == null) {
            return;
        }

        // Posted so that focus and the keyboard request run later on the view's thread, not inside
        // the current call.
        materialDialog.getInputEditText().post(new Runnable() {
            @Override
            public void run() {
                materialDialog.getInputEditText().requestFocus();
                InputMethodManager imm = (InputMethodManager) builder.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null)
                    imm.showSoftInput(materialDialog.getInputEditText(), InputMethodManager.SHOW_IMPLICIT);
            }
        });
    }

    public static void hideKeyboard(@NonNull DialogInterface dialog, @NonNull MaterialDialog.Builder builder) {
        MaterialDialog materialDialog = (MaterialDialog) dialog;
        if (materialDialog.getInputEditText() == null) {
            return;
        }

        InputMethodManager imm = (InputMethodManager) builder.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

        if (imm != null) {

            // The focused view's window token is preferred, then the token of getView()'s view; nothing
            // is hidden without a token.
            View windowView = materialDialog.getCurrentFocus();
            IBinder windowBinder;

            if (windowView != null) {
                windowBinder = windowView.getWindowToken();
            } else {
                windowBinder = materialDialog.getView().getWindowToken();
            }

            if (windowBinder != null) {
                imm.hideSoftInputFromWindow(windowBinder, 0);
            }
        }
    }

    /**
     * Creates a ColorStateList of a color with a faded variant for the disabled state.
     *
     * @param context     The context to resolve the default color in.
     * @param color       The color to use, or 0 for the primary text color.
     *
     * @return A ColorStateList for the enabled and disabled states.
     */
    public static ColorStateList getActionTextStateList(Context context, int color) {
        int enabledColor = color;
        // 0 means use the theme's primary text color.
        if (enabledColor == 0) {
            enabledColor = resolveColor(context, android.R.attr.textColorPrimary);
        }
        // Disabled comes first because ColorStateList takes the first matching set, and the empty
        // set matches every state.
        int[][] states = new int[][]{
                new int[]{-android.R.attr.state_enabled},
                new int[]{}
        };
        // The disabled color is the same color at 40% alpha.
        int[] colors = new int[]{adjustAlpha(enabledColor, 0.4f), enabledColor};
        return new ColorStateList(states, colors);
    }

    /**
     * Resolves an array resource into an array of colors.
     *
     * @param context     The context to resolve the array in.
     * @param arrayId     The resource ID of the array.
     *
     * @return An array of colors, or null if the ID is 0.
     */
    public static int[] getColorArray(@NonNull Context context, @ArrayRes int arrayId) {
        // 0 means no array; entries that cannot be read as colors become 0.
        if (arrayId == 0) {
            return null;
        }
        TypedArray ta = context.getResources().obtainTypedArray(arrayId);
        int[] colors = new int[ta.length()];
        for (int i = 0; i < ta.length(); i++) {
            colors[i] = ta.getColor(i, 0);
        }
        ta.recycle();
        return colors;
    }

    public static <T> boolean isIn(@NonNull T item, @Nullable T[] list) {
        // A null or empty list gives false.
        if (list == null || list.length == 0) {
            return false;
        }
        boolean contains = false;
        for (T element : list) {
            // Each element's own equals is called, so a null element throws.
            contains = element.equals(item);
            if (contains) {
                break;
            }
        }
        return contains;
    }
}
