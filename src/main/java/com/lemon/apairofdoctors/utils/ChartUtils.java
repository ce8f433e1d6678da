/*
 * Holds one static method, resetLines, whose body is empty, so calling it has no effect.
 */
package com.lemon.apairofdoctors.utils;

public class ChartUtils {

    public static void resetLines() {
    }
}
