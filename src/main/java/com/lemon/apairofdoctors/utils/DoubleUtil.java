package com.lemon.apairofdoctors.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * @description: 数据类型处理区域
 */

public class DoubleUtil {
    /**
     * 提供（相对）精确的加法运算。
     *
     * @param arg1 被加数
     * @param arg2 加数
     * @return 两个参数的和
     */

    public static Double add(double arg1, double arg2,int precious) {
        // Going through Double.toString keeps the short decimal form, so 0.1 + 0.2 gives exactly
        // 0.3; a null argument throws on unboxing.
        BigDecimal b1 = new BigDecimal(Double.toString(arg1));
        BigDecimal b2 = new BigDecimal(Double.toString(arg2));
        return b1.add(b2).setScale(precious, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
    /**
     * 提供（相对）精确的减法运算。
     *
     * @param arg1 被减数
     * @param arg2 减数
     * @return 两个参数的差
     */
    public static double sub(Double arg1, Double arg2,int precious) {
        BigDecimal b1 = new BigDecimal(Double.toString(arg1));
        BigDecimal b2 = new BigDecimal(Double.toString(arg2));
        return b1.subtract(b2).setScale(precious, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
    /**
     * 提供（相对）精确的乘法运算。
     *
     * @param arg1 被乘数
     * @param arg2 乘数
     * @return 两个参数的积
     */
    public static Double mul(double arg1, double arg2,int precious) {
        BigDecimal b1 = new BigDecimal(Double.toString(arg1));
        BigDecimal b2 = new BigDecimal(Double.toString(arg2));
        return b1.multiply(b2).setScale(precious, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     *提供（相对）精确的除法运算
     *
     * @param arg1     被除数
     * @param arg2     除数
     * @param precious 商的小数位数
     * @return 两个参数的商
     */
    public static Double divide(Double arg1, Double arg2,int precious) {
        BigDecimal b1 = new BigDecimal(Double.toString(arg1));
        BigDecimal b2 = new BigDecimal(Double.toString(arg2));
        // A zero divisor throws ArithmeticException; 1 / 3 at precision 2 gives 0.33.
        return b1.divide(b2,precious, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * 按precision的精度四舍五入
     *
     * @param v1        需要四舍五入的数字
     * @param precision 保留的小数位数
     * @return 四舍五入后的结果
     */
    public static double round(double v1, int precision) {
        // Negative precision is rejected; dividing by 1 only sets the scale, so 2.345 at precision
        // 2 gives 2.35.
        if (precision < 0) {
            throw new IllegalArgumentException("精度必须是正的Integer类型或者为0");
        }
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal("1");
        return b1.divide(b2, precision, RoundingMode.HALF_UP).doubleValue();
    }
}
