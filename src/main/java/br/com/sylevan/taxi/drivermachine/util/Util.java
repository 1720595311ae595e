/*
 * Static helpers for checking strings and formatting resource strings.
 */
package br.com.sylevan.taxi.drivermachine.util;

import android.content.Context;

public class Util {

    // "null" is what String.valueOf gives for null.
    public static boolean ehVazio(String valor) {
        // Blank text such as "  " also counts as empty.
        return valor == null || valor.trim().isEmpty() || valor.equals("null");
    }

    public static String getDynamicString(Context ctx, int resId, Object... args) {
        return ctx.getString(resId, args);
    }
}
