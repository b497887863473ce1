/*
 * String checks: whether text parses as a long integer, and whether it is null, empty or
 * whitespace-only, plus a fallback to a default value built on that test.
 */
package honda.logistics.com.honda.utils;

/**
 * @description 主要用于对字符串处理
 */
public class StringUtil {

    /**
     * 判断字符串是否为整数
     */
    public static boolean isInteger(String value) {
        try {
            // Long.parseLong accepts a leading sign but rejects spaces, decimals and values
            // outside the long range; null also throws NumberFormatException here, which gives
            // false.
            Long.parseLong(value);
            if(value.contains(".")){
                return false;
            }
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static boolean isEmpty(String value){
        // trim makes strings of only whitespace count as empty, so "  " gives true.
        return value == null || value.trim().equals("");
    }

    public static boolean isNotEmpty(String value){
        return value != null && !value.trim().equals("");
    }

    public static String defaultIfEmpty(String value,String defaultValue){
        return isEmpty(value) ? defaultValue : value;
    }
}
