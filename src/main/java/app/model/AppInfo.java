/*
 * Plain mutable record for one listed app with no logic of its own; each field stays null until
 * the code that builds it sets it.
 */
package app.model;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;

/**
 * One installed app that requests a Bluetooth permission, as the permission screen lists it.
 */
public final class AppInfo {
    public String appName;
    public String packageName;
    public String version;
    public String installedDate;
    public String updatedDate;
    public Drawable icon;
    public ArrayList<SimpleValue> permissions;
}
