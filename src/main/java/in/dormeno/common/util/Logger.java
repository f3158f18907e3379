/*
 * Writes warnings to the Android log under a prefixed tag; the enabled flag is read from settings
 * once, when the class loads.
 */
package in.dormeno.common.util;

import android.util.Log;

import in.dormeno.model.prefs.SettingsPrefs;

public class Logger {
    private static boolean enabled = SettingsPrefs.getInstance().isLogEnabled();

    public static void logWarnForClass(Class clazz, String message) {
        if (enabled) {
            Log.w("warn：" + clazz, message);
        }
    }

    public static void logWarnForTag(String tag, String message) {
        if (enabled) {
            Log.w("warn：" + tag, message);
        }
    }
}
