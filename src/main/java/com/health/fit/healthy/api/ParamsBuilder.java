/*
 * Builds a new parameter map on each call, combining decoded keys with ApiConfig.prefix and the
 * campaign value from AppUtils.getCampaign.
 */
package com.health.fit.healthy.api;

import com.health.fit.healthy.StringDecoder;
import com.health.fit.healthy.utils.AppUtils;

import java.util.HashMap;

public class ParamsBuilder
{
    public static HashMap<String, String> buildParams() {
        final HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put(StringDecoder.decode(""), "");
        hashMap.put(StringDecoder.decode(""), "");
        hashMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        hashMap.put(StringDecoder.decode(""), ApiConfig.prefix + StringDecoder.decode("") + AppUtils.getCampaign());
        return hashMap;
    }
}
