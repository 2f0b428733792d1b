package com.talmetec.sdk.api.internal.report;

/**
 * Sdk Info class
 */
public class SdkInfo {

    /**
     * @return current sdk version
     */
    public static String getSdkVersion() {
        // Sent as sdk_version in extras unless the caller already set that key.
        return "1.0.0";
    }
}
