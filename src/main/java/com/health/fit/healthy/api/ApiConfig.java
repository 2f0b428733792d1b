/*
 * Holds a shared prefix string, decoded once at class load.
 */
package com.health.fit.healthy.api;

import com.health.fit.healthy.StringDecoder;

public class ApiConfig
{
    public static String prefix;
    
    static {
        ApiConfig.prefix = StringDecoder.decode("Kh8=");
    }
}
