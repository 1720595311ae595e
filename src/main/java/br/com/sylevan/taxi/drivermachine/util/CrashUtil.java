/*
 * Logs an exception at error level, with its stack trace, under the tag CrashUtil.
 */
package br.com.sylevan.taxi.drivermachine.util;

import android.util.Log;

public class CrashUtil {

    public static void logException(Exception e) {
        Log.e("CrashUtil", e.getMessage(), e);
    }
}
