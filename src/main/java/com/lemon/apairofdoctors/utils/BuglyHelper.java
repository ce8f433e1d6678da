package com.lemon.apairofdoctors.utils;

/**
 * Prepares the crash-report SDK's upgrade dialog before Bugly.init. The SDK is a stand-in here: it
 * reports nothing and offers no upgrade, so there is no dialog to set up and this does nothing.
 */
public class BuglyHelper {

    public static void initBuglyDialog() {
    }
}
