/*
 * init must run before any load or save, since both use the static preferences. It takes the
 * application context, so no activity is held.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/** Keeps each pref as JSON under its class name. */
public class PrefUtil {

    private static SharedPreferences preferences;

    public static void init(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("pref", Context.MODE_PRIVATE);
    }

    public static Object loadPref(Class<?> cls) {
        // A class never saved parses from {}, so Gson returns an object with its default field
        // values; callers cast the result.
        String json = preferences.getString(cls.getName(), "{}");
        return new Gson().fromJson(json, cls);
    }

    public static void savePref(Object pref) {
        // apply writes to disk in the background, but a later loadPref sees the new value at once.
        preferences.edit().putString(pref.getClass().getName(), new Gson().toJson(pref)).apply();
    }
}
