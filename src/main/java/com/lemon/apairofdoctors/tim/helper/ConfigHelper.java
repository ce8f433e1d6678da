/*
 * Builds a new IM SDK config on each call, setting only its log level to 3.
 */
package com.lemon.apairofdoctors.tim.helper;

import com.tencent.imsdk.v2.V2TIMSDKConfig;

public class ConfigHelper {
    public V2TIMSDKConfig getConfigs() {
        V2TIMSDKConfig sdkConfig = new V2TIMSDKConfig();
        sdkConfig.setLogLevel(3);

        return sdkConfig;
    }
}
