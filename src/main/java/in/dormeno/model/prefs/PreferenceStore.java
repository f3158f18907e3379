/*
 * Wraps one private SharedPreferences file named after the app package, reached through a lazily
 * created shared instance, and writes each string to storage at once.
 */
package in.dormeno.model.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import in.dormeno.DormeNoApp;

public class PreferenceStore {
    private static PreferenceStore store;
    private final SharedPreferences preferences;
    private final SharedPreferences.Editor editor;

    public static PreferenceStore getInstance() {
        if (store == null) {
            store = new PreferenceStore(DormeNoApp.getInstance(), DormeNoApp.getInstance().getPackageName());
        }
        return store;
    }

    /**
     * One Editor is made here and reused by every putString.
     */
    public PreferenceStore(Context context, String sharedName) {
        preferences = context.getSharedPreferences(sharedName, Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public PreferenceStore putString(String key, String value) {
        // commit writes synchronously on the calling thread; returning this allows chained puts.
        editor.putString(key, value).commit();
        return this;
    }
}
