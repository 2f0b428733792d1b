/*
 * A thin static layer over the app's default SharedPreferences. getPrefs caches the instance,
 * loading it on first use because dirty starts true, and moves registered listeners across if it
 * is ever reloaded. Reads go straight to that instance. Each put writes into one shared editor,
 * then calls commitEdits, which flushes the editor and clears it so the next put starts a new one.
 * The puts and getPrefs synchronize on the class, so threads don't interleave edits in the shared
 * editor.
 */
package com.health.fit.healthy.utils;

import android.annotation.TargetApi;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;

import com.health.fit.healthy.FitApplication;

import java.util.WeakHashMap;

public class PrefUtils {

    private static final String TAG = PrefUtils.class.getSimpleName();

    private static SharedPreferences prefs;
    private static boolean dirty = true;
    private static SharedPreferences.Editor editor;
    /**
     * Edits are flushed only while this is zero or below; a positive count would keep them waiting
     * in the shared editor.
     */
    private static int pendingEdits = 0;

    /**
     * Weak keys let a listener be collected once nothing else holds it.
     */
    private static WeakHashMap<SharedPreferences.OnSharedPreferenceChangeListener, Void> listeners = new WeakHashMap<SharedPreferences.OnSharedPreferenceChangeListener, Void>();


    private static SharedPreferences.Editor getEditor(SharedPreferences prefs) {
        if (PrefUtils.editor == null) {
            PrefUtils.editor = prefs.edit();
        }
        return PrefUtils.editor;
    }

    public static int getInt(final String key, final int defaultValue) {
        return getPrefs().getInt(key, defaultValue);
    }

    public static long getLong(final String key, final long defaultValue) {
        return getPrefs().getLong(key, defaultValue);
    }

    public static String getString(final String key) {
        // Returns null when the key has no value.
        return getPrefs().getString(key, null);
    }

    public static boolean getBoolean(final String key, final boolean defaultValue) {
        return getPrefs().getBoolean(key, defaultValue);
    }

    public static synchronized void putInt(final String key, final int value) {
        getEditor(getPrefs()).putInt(key, value);
        commitEdits();
    }

    public static synchronized void putLong(final String key, final long value) {
        getEditor(getPrefs()).putLong(key, value);
        commitEdits();
    }

    public static synchronized void putString(final String key, final String value) {
        getEditor(getPrefs()).putString(key, value);
        commitEdits();
    }

    public static synchronized void putBoolean(final String key, final boolean value) {
        getEditor(getPrefs()).putBoolean(key, value);
        commitEdits();
    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    private static synchronized void commitEdits() {
        if (pendingEdits <= 0) {
            if (PrefUtils.editor != null) {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.GINGERBREAD) {
                    // apply updates memory at once and writes to disk in the background; commit,
                    // used below Gingerbread, writes synchronously.
                    PrefUtils.editor.apply();
                } else {
                    PrefUtils.editor.commit();
                }
                // Dropping the editor makes the next put call edit() again.
                PrefUtils.editor = null;
            }
        }
    }


    // Reloads the preferences when needed and moves registered listeners over.
    private static synchronized SharedPreferences getPrefs() {
        if (prefs == null || dirty) {
            // FitApplication.getContext() must be set before the first read or write.
            final SharedPreferences newPrefs = PreferenceManager.getDefaultSharedPreferences(FitApplication.getContext());
            dirty = false;
            // Listeners are moved only when a different instance comes back, so a reload that
            // returns the same object leaves them alone.
            if ((prefs != null) && (newPrefs != prefs) && listeners.size() > 0) {
                for (final SharedPreferences.OnSharedPreferenceChangeListener listener : listeners.keySet()) {
                    prefs.unregisterOnSharedPreferenceChangeListener(listener);
                    newPrefs.registerOnSharedPreferenceChangeListener(listener);
                }
            }
            prefs = newPrefs;
        }
        return prefs;
    }


}
