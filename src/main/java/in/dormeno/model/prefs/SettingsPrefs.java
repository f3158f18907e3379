/*
 * Reads settings from the private preferences file settingsp through a synchronized, lazily
 * created singleton bound to the application object.
 */
package in.dormeno.model.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import in.dormeno.DormeNoApp;

public class SettingsPrefs {
    private SharedPreferences prefs;
    private static SettingsPrefs instance;

    private SettingsPrefs(Context ctx) {
        prefs = ctx.getSharedPreferences("settingsp", Context.MODE_PRIVATE);
    }

    public static synchronized SettingsPrefs getInstance() {
        if (instance == null) {
            instance = new SettingsPrefs(DormeNoApp.getInstance());
        }
        return instance;
    }

    /**
     * Returns false when enable_log has never been written.
     */
    public boolean isLogEnabled() {
        return prefs.getBoolean("enable_log", false);
    }
}
