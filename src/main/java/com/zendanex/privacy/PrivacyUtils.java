/*
 * Static helpers for the privacy screens: removing named JavaScript bridges from a WebView,
 * setting the stable-layout flag on a window, and reading or writing booleans in a private
 * preferences file named after the package.
 */
package com.zendanex.privacy;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.view.View;
import android.webkit.WebView;

public class PrivacyUtils {

  /**
   * Each removal has its own try block, so a failure on one name does not skip the others.
   */
  public static void clearJsInterfaces(WebView view) {
    try {
      view.removeJavascriptInterface("searchBoxJavaBridge_");
    } catch (Exception e) {
      e.printStackTrace();
    }
    try {
      view.removeJavascriptInterface("accessibility");
    } catch (Exception e) {
      e.printStackTrace();
    }
    try {
      view.removeJavascriptInterface("accessibilityTraversal");
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public static void setLayoutStable(Activity activity) {
    // The flag is applied only from API 16 up; older versions are left unchanged.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
      activity.getWindow()
          .getDecorView()
          .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }
  }

  public static boolean getPrefBoolean(Context context, boolean defaultV, String key) {
    try {
      SharedPreferences prefs =
          context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
      return prefs.getBoolean(key, defaultV);
    } catch (Exception ignore) {
    }
    // Any exception while opening or reading the preferences yields defaultV.
    return defaultV;
  }

  public static void putPrefBoolean(Context context, boolean value, String key) {
    try {
      SharedPreferences prefs =
          context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
      SharedPreferences.Editor editor = prefs.edit();
      editor.putBoolean(key, value);
      // apply updates the in-memory values at once and writes to disk in the background; any
      // exception here is swallowed.
      editor.apply();
    } catch (Exception ignore) {
    }
  }
}
