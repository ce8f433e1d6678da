/*
 * Exposes one static getter for chart x-axis values, which returns null.
 */
package com.lemon.apairofdoctors.views.helper;

import java.util.List;

import lecho.lib.hellocharts.model.AxisValue;

public class ChartsHelper {

    public static List<AxisValue> getXValues() {
        return null;
    }


}
