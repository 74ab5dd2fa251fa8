/*
 * Stores equalizer presets in one table, tbl_preset, inside a SQLite file named
 * "bluetoothequalizer" and maps its rows to Preset objects. getAllPresets reads columns by fixed
 * indices 0 to 13, which match the order of the CREATE statement because SELECT * returns columns
 * in declaration order. Any version change drops the table along with every saved preset.
 */
package app.preset;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public final class PresetDatabase extends SQLiteOpenHelper {
    public PresetDatabase(Context context) {
        super(context, "bluetoothequalizer", null, 1);
    }

    @Override
    public final void onCreate(SQLiteDatabase sQLiteDatabase) {
        // The three switch columns default to 0 when an insert leaves them out. There is no
        // primary key, so identical rows can exist side by side.
        sQLiteDatabase.execSQL("CREATE TABLE tbl_preset(pos INTEGER ,nama TEXT ,bbswitch INTEGER DEFAULT 0 ,virswitch INTEGER DEFAULT 0 ,loudswitch INTEGER DEFAULT 0 ,bbslider INTEGER,virslider INTEGER,loudslider INTEGER,slider0 INTEGER,slider1 INTEGER,slider2 INTEGER,slider3 INTEGER,slider4 INTEGER,device_id TEXT)");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase sQLiteDatabase, int i, int i2) {
        // All stored presets are lost here before the empty table is recreated.
        sQLiteDatabase.execSQL("DROP TABLE IF EXISTS tbl_preset");
        sQLiteDatabase.execSQL("CREATE TABLE tbl_preset(pos INTEGER ,nama TEXT ,bbswitch INTEGER DEFAULT 0 ,virswitch INTEGER DEFAULT 0 ,loudswitch INTEGER DEFAULT 0 ,bbslider INTEGER,virslider INTEGER,loudslider INTEGER,slider0 INTEGER,slider1 INTEGER,slider2 INTEGER,slider3 INTEGER,slider4 INTEGER,device_id TEXT)");
    }

    public final ArrayList getAllPresets() {
        ArrayList arrayList = new ArrayList();
        // Highest position first: rows with pos 3, 1 and 2 come back as 3, 2, 1.
        Cursor rawQuery = getWritableDatabase().rawQuery("SELECT  * FROM tbl_preset ORDER BY pos DESC", null);
        if (rawQuery.moveToFirst()) {
            do {
                Preset preset = new Preset();
                preset.position = rawQuery.getInt(0);
                preset.name = rawQuery.getString(1);
                preset.bassBoostSwitch = rawQuery.getInt(2);
                preset.virtualizerSwitch = rawQuery.getInt(3);
                preset.loudnessSwitch = rawQuery.getInt(4);
                preset.bassBoostSlider = rawQuery.getInt(5);
                preset.virtualizerSlider = rawQuery.getInt(6);
                // The stored integer is widened to float, so 5 becomes 5.0f.
                preset.loudnessSlider = rawQuery.getInt(7);
                preset.band0Level = rawQuery.getInt(8);
                preset.band1Level = rawQuery.getInt(9);
                preset.band2Level = rawQuery.getInt(10);
                preset.band3Level = rawQuery.getInt(11);
                preset.band4Level = rawQuery.getInt(12);
                preset.deviceId = rawQuery.getString(13);
                arrayList.add(preset);
            } while (rawQuery.moveToNext());
        }
        rawQuery.close();
        return arrayList;
    }

    /**
     * Deletes the device's preset of that name, and no other.
     */
    public final void deletePreset(String deviceId, String name) {
        // Every row whose device_id and nama both match is removed. A null deviceId is matched
        // against the text "null".
        getWritableDatabase().delete("tbl_preset", "device_id=? AND nama=?", new String[]{String.valueOf(deviceId), name});
    }
}
