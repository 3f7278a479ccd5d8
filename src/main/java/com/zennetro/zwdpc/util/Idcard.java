/*
 * Runs its checks in a fixed order: length and characters, birth date, area code, then the check
 * character for 18-character numbers. It returns the message of the first check that fails, or the
 * empty string when all pass.
 */
package com.zennetro.zwdpc.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * Check of a mainland China resident ID number (15 or 18 characters).
 */
public class Idcard {
    private static final Set<String> AREA_CODES = new HashSet<>(Arrays.asList(
            "11", "12", "13", "14", "15", "21", "22", "23", "31", "32", "33", "34", "35", "36", "37",
            "41", "42", "43", "44", "45", "46", "50", "51", "52", "53", "54", "61", "62", "63", "64", "65",
            "71", "81", "82", "91"));
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_CHARS = "10X98765432";

    /**
     * 校验身份证号码，有效时返回空串，否则返回错误提示。
     */
    public static String IDCardValidate(String IDStr) throws ParseException {
        if (IDStr.length() != 15 && IDStr.length() != 18) {
            return "身份证号码长度应该为15位或18位。";
        }
        if (!IDStr.matches(IDStr.length() == 15 ? "\\d{15}" : "\\d{17}[\\dXx]")) {
            return "身份证15位号码都应为数字 ; 18位号码除最后一位外，都应为数字。";
        }
        // For 15 characters the six-digit date gets a 19 prefix, so 850101 becomes 19850101.
        String birth = IDStr.length() == 18 ? IDStr.substring(6, 14) : "19" + IDStr.substring(6, 12);
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        // Non-lenient parsing rejects dates such as month 13 instead of rolling them over.
        format.setLenient(false);
        Date date;
        try {
            date = format.parse(birth);
        } catch (ParseException e) {
            // An impossible date (e.g. 0231) is an invalid number, not an error to pass on.
            return "身份证出生日期无效。";
        }
        if (date.after(new Date())) {
            return "身份证出生日期无效。";
        }
        if (!AREA_CODES.contains(IDStr.substring(0, 2))) {
            return "身份证地区编码错误。";
        }
        if (IDStr.length() == 18) {
            int sum = 0;
            for (int i = 0; i < 17; i++) {
                // The regex above guarantees the first 17 characters are digits, so each
                // subtraction yields a value from 0 to 9.
                sum += (IDStr.charAt(i) - '0') * WEIGHTS[i];
            }
            // The sum modulo 11 indexes CHECK_CHARS, so a remainder of 2 demands X; a lowercase x
            // also passes because the last character is upper-cased before comparing.
            if (CHECK_CHARS.charAt(sum % 11) != Character.toUpperCase(IDStr.charAt(17))) {
                return "身份证无效，不是合法的身份证号码";
            }
        }
        return "";
    }
}
