/*
 * Formats numbers as text, mostly in units of ten thousand. The getOneDecimalPlace, getRounding
 * and getTwoDecimalPlace families divide by 10000 before formatting, while getOneDecimal and
 * getTwoDecimal format the value as it is. Every call builds its own DecimalFormat, so a rounding
 * mode set in one method never carries into another. removeDecimalRmb goes through getMoneyType,
 * and setDigitalIntegration chooses between the one-decimal and whole-number forms by the size of
 * the count.
 */
package com.lemon.apairofdoctors.utils;

import android.content.Context;

import com.lemon.apairofdoctors.R;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * desc： 小数格式化区域
 */

public class DecimalFormatUtils {
    //以万为单位保留一位小数，多余位舍去
    public static String getOneDecimalPlace(Integer decimal){
        // Unboxing throws on null. With "0.0" and DOWN, 12345 gives "1.2", and 5000 gives "0.5"
        // with the leading zero kept.
        double num = Double.valueOf(decimal) / 10000;
        DecimalFormat decimalFormat=new DecimalFormat("0.0");
        decimalFormat.setRoundingMode(RoundingMode.DOWN);
        return decimalFormat.format(num);
    }
    //以万为单位保留一位小数
    public static String getOneDecimalPlace(float decimal){
        // With no rounding mode set, DecimalFormat rounds half-even, so this overload can round up
        // where the Integer one truncates: 19999 gives "2.0" here but "1.9" there.
        DecimalFormat decimalFormat=new DecimalFormat("0.0");//小数不足1位时以0补足
        return decimalFormat.format(decimal/10000);
    }

    public static String getOneDecimalPlace(double decimal){
        DecimalFormat decimalFormat=new DecimalFormat("0.0");
        return decimalFormat.format(decimal/10000);
    }
//仅保留一位小数，不足为零
    public static String getOneDecimal(float decimal){
        DecimalFormat decimalFormat=new DecimalFormat("0.0");
        // Truncates, so 3.99f gives "3.9". The double overload below rounds half-even and gives
        // "4.0" for 3.99.
        decimalFormat.setRoundingMode(RoundingMode.DOWN);
        return decimalFormat.format(decimal);
    }

    public static String getOneDecimal(double decimal){
        DecimalFormat decimalFormat=new DecimalFormat("0.0");
        return decimalFormat.format(decimal);
    }
//以万为单位取整
    public static String getRounding(Integer decimal){
        double num = Double.valueOf(decimal) / 10000;
        DecimalFormat decimalFormat=new DecimalFormat("0");
        // HALF_DOWN rounds up only above the half: 25000 gives 2.5 and "2", while 25001 gives "3".
        decimalFormat.setRoundingMode(RoundingMode.HALF_DOWN);
        return decimalFormat.format(num);
    }

    public static String getRounding(float decimal){
        DecimalFormat decimalFormat=new DecimalFormat("0");
        decimalFormat.setRoundingMode(RoundingMode.HALF_DOWN);
        return decimalFormat.format(decimal/10000);
    }

    public static String getRounding(double decimal){
        DecimalFormat decimalFormat=new DecimalFormat("0");
        decimalFormat.setRoundingMode(RoundingMode.HALF_DOWN);
        return decimalFormat.format(decimal/10000);
    }

    public static String getRounding(Long decimal){
        // The value is divided as a double before rounding is applied, so 29999 gives "3".
        double num = decimal / 10000.0;
        DecimalFormat decimalFormat=new DecimalFormat("0");
        decimalFormat.setRoundingMode(RoundingMode.HALF_DOWN);
        return decimalFormat.format(num);
    }
//以万为单位保留两位小数
    public static String getTwoDecimalPlace(double decimal){
        DecimalFormat decimalFormat=new DecimalFormat("0.00");
        return decimalFormat.format(decimal/10000);
    }

    public static String getTwoDecimalPlace(float decimal){
        DecimalFormat decimalFormat=new DecimalFormat("0.00");
        return decimalFormat.format(decimal/10000);
    }
//仅保留两位小数，不足为零
    public static String getTwoDecimal(double decimal){
        DecimalFormat decimalFormat=new DecimalFormat("0.00");
        return decimalFormat.format(decimal);
    }

    public static String getTwoDecimal(float decimal){
        DecimalFormat decimalFormat=new DecimalFormat("0.00");
        return decimalFormat.format(decimal);
    }

    public static String getTwoDecimal(String decimal){
        // Null, the text "null" and the empty string all give "0.00". Any other non-numeric text
        // makes Double.valueOf throw NumberFormatException.
        if (decimal==null ||decimal.equals(null) || decimal.equals("null") || decimal.equals("") ){
            return "0.00";
        }
        DecimalFormat decimalFormat=new DecimalFormat("0.00");
        return decimalFormat.format(Double.valueOf(decimal)) ;
    }
//取消小数位，只展示整数
    public static String removeDecimalRmb(String rmb){
        // Trace for "12.50": strip gives "12.5", the CHINA currency format with its sign removed
        // gives "12.50", and cutting at the first "." leaves "12". Grouping separators stay, as in
        // "1,234".
        String moneyType = getMoneyType(new BigDecimal(rmb).stripTrailingZeros().toPlainString());
        String noZeroMoney = moneyType.substring(0, moneyType.indexOf("."));
        return noZeroMoney;
    }
    //格式化为人民币金额，去掉货币符号
    public static String getMoneyType(String value) {
        // A null or non-numeric value throws from parseDouble.
        Double money = Double.parseDouble(value);
        // replaceAll removes the full-width and normal-width yuan signs; any other symbol the locale emits
        // stays in the result.
        return NumberFormat.getCurrencyInstance(Locale.CHINA).format(money).replaceAll("[￥¥]", "");
    }

    //按指定精度和舍入模式取舍
    public static double round(double value, int scale,
                               int roundingMode) {
        // new BigDecimal(double) keeps the exact binary value. So round(2.675, 2, ROUND_HALF_UP)
        // gives 2.67, because the stored value is just below 2.675, while the String overload
        // below gives 2.68.
        BigDecimal bd = new BigDecimal(value);
        BigDecimal bd1 = bd.setScale(scale, roundingMode);
        double d = bd1.doubleValue();
        return d;
    }

    public static double round(String value, int scale,
                               int roundingMode) {
        BigDecimal bd = new BigDecimal(value);
        BigDecimal bd1 = bd.setScale(scale, roundingMode);
        double d = bd1.doubleValue();
        return d;
    }



    //数值为整数时去掉小数部分
    public String killling(double value) {
        // Instance method, unlike the rest, so it needs an object. The cast truncates, so 3.0
        // gives "3" and 3.5 stays "3.5". Values outside the int range fail the equality and print
        // as a double, for example "1.0E10".
        int i = (int) value;
        if (value == i) {
            return String.valueOf(i);
        }
        return String.valueOf(value);
    }

    public String killling(String value) {
        Double d = null;
        try {
            d = Double.valueOf(value);
        } catch (Exception e) {
            return null;
        }
        // Whole values such as "2.00" return "2"; otherwise the input text comes back unchanged,
        // so "1.50" stays "1.50". Null or unparseable text is caught and returns null.
        int i = (int) (d +0);
        if (d == i) {
            return String.valueOf(i);
        }
        return String.valueOf(value);
    }

    //一万以上转换为以万为单位的文字
    public static String setDigitalIntegration(int number, Context context) {
        String str;
        // The int argument binds to the float overloads, because widening is chosen before boxing.
        // So 12345 is formatted half-even as "1.2", and 1234567 is formatted half-down as "123",
        // before being placed into the ten_thousand string resource.
        if (number < Constants.TEN_THOUSAND) {
            str = String.valueOf(number);
        } else if (number < Constants.MILLION) {
            String decimalPlace = DecimalFormatUtils.getOneDecimalPlace(number);
            str = String.format(context.getString(R.string.ten_thousand), decimalPlace);
        } else {
            String decimalPlace = DecimalFormatUtils.getRounding(number);
            str = String.format(context.getString(R.string.ten_thousand), decimalPlace);
        }
        return str;
    }


}
