/*
 * Treats null and a zero-length string alike as empty, and counts whitespace as content.
 */
package com.zennetro.zwdpc.util;

/**
 * String checks.
 */
public class StringUtils {
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
