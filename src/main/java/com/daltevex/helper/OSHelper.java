/*
 * Detects macOS from the os.name property; a missing property counts as not macOS.
 */
package com.daltevex.helper;

/**
 * Operating system helper.
 */
public class OSHelper {
    public static boolean isMacOSX() {
        return System.getProperty("os.name", "").startsWith("Mac OS X");
    }
}
