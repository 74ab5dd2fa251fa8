/*
 * Wraps one private SharedPreferences store, read through preferences and written through a single
 * Editor created at construction and reused by every setter.
 */
package rating;

import android.content.Context;
import android.content.SharedPreferences;

public final class AppPreferences {

    public final SharedPreferences preferences;
    public final SharedPreferences.Editor editor;

    public AppPreferences(Context context) {
        preferences = context.getSharedPreferences("StatusSaver", Context.MODE_PRIVATE);
        // Because one Editor serves all setters, any setter's commit or apply also saves values
        // that another caller put but had not saved yet.
        editor = preferences.edit();
    }

    public String getLanguage() {
        return preferences.getString("lan", "en");
    }

    public boolean isPermission() {
        return preferences.getBoolean("IsPermission", false);
    }


    public void setPermission(boolean flag) {
        editor.putBoolean("IsPermission", flag);
        // commit writes synchronously, so the flag is stored before this returns; the other
        // setters use apply, which saves in the background.
        editor.commit();
    }

    public void setExit(int val) {
        editor.putInt("exit", val);
        editor.apply();
    }

    public void setRated(Boolean IS_RATE) {
        editor.putBoolean("IS_RATE", IS_RATE);
        editor.apply();
    }
}
