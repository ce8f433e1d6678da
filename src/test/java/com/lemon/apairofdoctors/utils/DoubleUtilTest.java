/*
 * Pins DoubleUtil's rounded arithmetic: results keep short decimal forms such as 0.3 for 0.1 +
 * 0.2, quotients and rounding go half up, a negative scale is refused and dividing by zero throws.
 */
package com.lemon.apairofdoctors.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The money arithmetic that prices, fees and balances go through. */
public class DoubleUtilTest {

    @Test
    public void sumsAndDifferencesKeepTheShortDecimalForm() {
        // The zero delta demands the exact double, so 0.1 + 0.2 must come back as 0.3 at scale 2.
        assertEquals(0.3, DoubleUtil.add(0.1, 0.2, 2), 0);
        assertEquals(0.1, DoubleUtil.sub(0.3, 0.2, 2), 0);
        assertEquals(12.35, DoubleUtil.mul(2.47, 5.0, 2), 0);
    }

    @Test
    public void quotientsAndRoundingGoHalfUp() {
        assertEquals(0.67, DoubleUtil.divide(2.0, 3.0, 2), 0);
        // At scale 2, 2.345 must round up to 2.35.
        assertEquals(2.35, DoubleUtil.round(2.345, 2), 0);
    }

    @Test(expected = IllegalArgumentException.class)
    public void negativePrecisionIsRefused() {
        DoubleUtil.round(1.5, -1);
    }

    @Test(expected = ArithmeticException.class)
    public void divisionByZeroThrows() {
        DoubleUtil.divide(1.0, 0.0, 2);
    }
}
