// Stand-in for Google's measurement service (play-services-measurement, not served): it writes
// each event and user property it is handed to the log and sends nothing.
package com.google.android.gms.measurement;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class AppMeasurement {
    private static AppMeasurement instance;

    public static synchronized AppMeasurement getInstance(Context context) {
        if (instance == null) {
            instance = new AppMeasurement();
        }
        return instance;
    }

    public void logEventInternal(String origin, String name, Bundle params) {
        Log.d("AppMeasurement", origin + " event " + name + " " + params);
    }

    public void setUserPropertyInternal(String origin, String name, Object value) {
        Log.d("AppMeasurement", origin + " user property " + name + "=" + value);
    }
}
