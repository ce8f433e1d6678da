package com.lemon.apairofdoctors.utils;

import android.text.Layout;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 字符串工具类
 */
public class StringUtils {

    /**
     * 全角转半角: 全角空格转为半角空格，其余全角字符转为对应的半角字符
     * @param input 过滤之前的字符串
     * @return 过滤之后替换的字符串
     */
    public static String ToDBC(String input)
    {
        // Full-width chars sit at a fixed offset from ASCII: U+FF01..U+FF5E minus 65248 (0xFEE0)
        // gives U+0021..U+007E, e.g. 'Ａ' 0xFF21 becomes 'A' 0x41.
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++)
        {
            // 12288 is the ideographic space U+3000, which lies outside that range and so needs
            // its own mapping to 32.
            if (c[i] == 12288)	//全角空格
            {
                c[i] = (char) 32;
                continue;
            }
            if (c[i] > 65280 && c[i] < 65375)	//0xff01-0xff5e
                c[i] = (char) (c[i] - 65248);
        }
        return new String(c);
    }


    /**
     * 将中文标点【】！：替换为半角符号，并去除『』
     * @param input 原始字符串
     * @return 过滤后去除首尾空白的字符串
     */
    public static String stringFilter (String input)
    {
        // The four punctuation marks become ASCII, 『』 are dropped, and the result is trimmed.
        input = input.replaceAll("【", "[").replaceAll("】", "]").replaceAll("！", "!").replaceAll("：", ":");//替换中文标号
        String regex = "[『』]"; //过滤
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(input);
        return matcher.replaceAll("").trim();
    }


    /**
     *
     * @param source 原始字符串
     * @param begin 开始标志字符串
     * @param end 结束标志字符串
     * @return 提取出来的字符串, 不检测参数是否有效
     */
    public static String subString(String source, String begin, String end)
    {
        // Only the first occurrence of begin, and the first occurrence of end after it, is used.
        int i = source.indexOf(begin);
        int j = source.indexOf(end, i + begin.length());
        // If either marker is missing, a message string is returned in place of the extracted
        // text, not an empty string.
        if(i<0){
            return ("字符串 :---->"+source+"<---- 中不存在 "+begin+", 无法截取目标字符串");
        }
        if(j<0){
            return ("字符串 :---->"+source+"<---- 中不存在 "+end+", 无法截取目标字符串");
        }
        // The end marker is searched for after the begin marker ends. For "a[xy]b" with "[" and
        // "]", i=1 and j=4 give "[xy", then "xy".
        source = source.substring(i, j);
        source = source.substring(begin.length());
        return source;
    }

    /**
     * String 解析成int 未成功解析时返回defaultValue
     * @param text 字体内容
     * @param defaultValue 默认值
     * @return 解析后的字段值
     */
    public static int parseInt(String text, int defaultValue){
        // Any parse failure, null included, is logged and yields defaultValue.
        try{
             return Integer.parseInt(text);
        }catch(Exception e){
            e.printStackTrace();
        }
        return defaultValue;
    }

    /**
     * String 解析成long 未成功解析时返回defaultValue
     * @param text 字符串
     * @param defaultValue 默认值
     * @return 解析后的字段值
     */
    public static long parseLong(String text, long defaultValue){
        try{
             return Long.parseLong(text);
        }catch(Exception e){
            e.printStackTrace();
        }
        return defaultValue;
    }

    /**
     *
     * @param content 合并内容中多余的回车，再将回车替换为空格
     */
    public static String RemoveLineBreaks(String content) {
        // One replaceAll pass is not enough: "\n\n\n" becomes "\n\n". Looping until no pair
        // remains leaves single newlines, which then become spaces.
        while (true) {
            if (content.indexOf("\n\n") != -1) {
                content = content.replaceAll("\n\n", "\n");
            } else break;
        }
        content = content.replaceAll("\n", " ");
        return content;
    }

    /**
     *
     * @param content 过滤处理在2个\n以上的情况下，变为2个
     */
    public static String twoLineBreaks(String content) {
        // Repeats for the same reason: "\n\n\n\n" becomes "\n\n\n" after one pass.
        while (true) {
            if (content.indexOf("\n\n\n") != -1) {
                content = content.replaceAll("\n\n\n", "\n\n");
            } else break;
        }
        return content;
    }


    /**
     *
     * @param str  去除字段前后多余空格和回车
     */
    public static String RemoveLineFeedSpace(String str) {
        // Strips one leading or trailing space or '\n' per recursive call; '\r' and tabs are kept.
        // Then runs of three or more newlines collapse to two.
        StringBuilder sb = new StringBuilder(str);
        if (sb.length() == 0) return str;
        else {
            String s = sb.substring(0, 1);
            if (s.equals(" ") || s.equals("\n")) {
                sb.replace(0, 1, "");
                str = sb.toString();
                return RemoveLineFeedSpace(str);
            }
            s = sb.substring(sb.length() - 1, sb.length());
            if (s.equals(" ") || s.equals("\n")) {
                sb.replace(sb.length() - 1, sb.length(), "");
                str = sb.toString();
                return RemoveLineFeedSpace(str);
            }
        }
        return twoLineBreaks(str);
    }

    /**
     * 去除内容中的回车符\n
     */
    public static String removeLineFeed(String str){
        return str.replaceAll("\n","");
    }


    /**
     * String 解析成float 未成功解析时返回defaultValue
     * @param text 字体内容
     * @param defaultValue 默认值
     * @return 解析后的字段值
     */
    public static float parseFloat(String text, float defaultValue){
        // Unlike parseInt and parseLong, failures here are not logged.
        try{
             return Float.parseFloat(text);
        }catch(Exception e){
        }
        return defaultValue;
    }

    /**
     * EditView去除回车空格
     */
    public static String replaceLineBlanks(String str){
        String dest = "";
        if (str != null) {
            // A newline followed by one or more blank lines collapses to one "\r\n". A lone
            // newline is left unchanged, and null gives "".
            Pattern p = Pattern.compile("(\r?\n(\\s*\r?\n)+)");
            Matcher m = p.matcher(str);
            dest = m.replaceAll("\r\n");
        }
        return dest;
    }

    /**
     *
     * 去除字符串中的空格、回车、换行符、制表符
     *
     * @param str 原始内容
     * @return 替换完成的字符串
     */
    public static String replaceBlank(String str) {
        String dest = "";
        if (str != null) {
            // "\\s*" also matches empty strings, so every whitespace run is removed. Null gives
            // "".
            Pattern p = Pattern.compile("\t|\r|\n|\\s*");
            Matcher m = p.matcher(str);
            dest = m.replaceAll("");
        }
        return dest;
    }


    /**
     *
     * @param str 原始内容
     * @param sub 需要统计的内容
     * @return str中包含sub的出现次数
     */
    public static int countStr(String str,String sub){

        // Counts non-overlapping matches: "aaa" with "aa" gives 1.
        if(str.indexOf(sub)==-1)return 0;
        if(str.indexOf(sub)!=-1){
            int n=0;
            String newStr=str.substring(str.indexOf(sub)+sub.length());
            n=n+countStr(newStr,sub);
            return n+1;
        }
        return 0;
    }


    /**
     *
     * @param textView TextView
     * @param start  显示内容的开始行数
     * @param end 显示内容的结束行数
     * @return 显示指定行的内容,若end>总行数则显示到最后一行
     */
    public static String getDesignationLines(TextView textView,int start ,int end){
        String oneLineString="";
        if(start>end)return oneLineString; //判断输入正误
        Layout layout=null ;
        // onPreDraw lets the TextView build its layout. Without a layout the result is "".
        if (textView.onPreDraw()){ //若没有refresh，layout返回null
            layout=textView.getLayout();
            textView.getLineCount();
        }
        if (layout==null)return oneLineString;
        // Lines are the displayed lines of the layout, 0-based. An end past the last line is cut off.
        String string=textView.getText().toString();//截断内容

        for (int i=start;i<=end && i<layout.getLineCount();i++){
            oneLineString=oneLineString+string.substring(layout.getLineStart(i),layout.getLineEnd(i));
        }
        return oneLineString;
    }

}
