/*
 * Holds preference key strings, built once at class load; AppUtils.showSilenceDialog writes both
 * silence keys after the user answers.
 */
package com.health.fit.healthy.data;

import com.health.fit.healthy.StringDecoder;
import com.health.fit.healthy.utils.AppUtils;

public class PrefKeys {


    public static String silenceHandled = StringDecoder.decode("") + AppUtils.class.getName();
    public static String silenceEnabled = StringDecoder.decode("");
    public static String lastStepKey = StringDecoder.decode("");
    public static String remindersKey = StringDecoder.decode("") + String.class;

}
