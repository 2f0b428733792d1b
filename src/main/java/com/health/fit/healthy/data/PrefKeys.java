package com.health.fit.healthy.data;

import com.health.fit.healthy.StringDecoder;

public class PrefKeys {


    public static String silenceHandled = StringDecoder.decode("");
    public static String silenceEnabled = StringDecoder.decode("");
    public static String lastStepKey = StringDecoder.decode("");
    public static String stepGoalKey = StringDecoder.decode("") + String.class;

}
