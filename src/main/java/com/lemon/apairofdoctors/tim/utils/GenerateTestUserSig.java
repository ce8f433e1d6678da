package com.lemon.apairofdoctors.tim.utils;

public class GenerateTestUserSig {

    /**
     * 腾讯云 SDKAppId，需要替换为您自己账号下的 SDKAppId。
     * <p>
     * 进入腾讯云实时通信 IM 控制台（https://console.cloud.tencent.com/avc），创建可用于测试的应用，即可看到 SDKAppId，它是腾讯云用于区分客户的唯一标识。
     */
    public static final int SDKAPPID = 0;
}
