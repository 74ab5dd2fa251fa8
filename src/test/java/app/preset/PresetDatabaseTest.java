/*
 * Robolectric tests for PresetDatabase.getAllPresets. Rows put straight into tbl_preset come back
 * as Preset objects ordered by pos, highest first. An empty table yields an empty list.
 */
package app.preset;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PresetDatabaseTest {
    /**
     * Builds a row with the table's own column names. Columns left out, such as the virtualizer
     * switch, read back as 0.
     */
    private static ContentValues row(int pos, String name, int band0, String device) {
        ContentValues values = new ContentValues();
        values.put("pos", pos);
        values.put("nama", name);
        values.put("bbswitch", 1);
        values.put("loudslider", 700);
        values.put("slider0", band0);
        values.put("slider4", -300);
        values.put("device_id", device);
        return values;
    }

    @Test
    public void presetsAreStoredAndListedHighestPositionFirst() {
        PresetDatabase db = new PresetDatabase(RuntimeEnvironment.getApplication());
        db.getWritableDatabase().insert("tbl_preset", null, row(1, "Rock", 500, "AA:BB"));
        db.getWritableDatabase().insert("tbl_preset", null, row(2, "Jazz", -200, "CC:DD"));

        List<Preset> presets = db.getAllPresets();

        assertEquals(2, presets.size());
        // Jazz has pos 2 against Rock's 1, so it comes first.
        Preset jazz = presets.get(0);
        assertEquals("Jazz", jazz.name);
        assertEquals(2, jazz.position);
        assertEquals(1, jazz.bassBoostSwitch);
        assertEquals(0, jazz.virtualizerSwitch);
        // The loudness column's 700 is exposed as a float.
        assertEquals(700f, jazz.loudnessSlider, 0f);
        assertEquals(-200, jazz.band0Level);
        assertEquals(-300, jazz.band4Level);
        assertEquals("CC:DD", jazz.deviceId);
        assertEquals("Rock", presets.get(1).name);
    }

    @Test
    public void emptyTableGivesEmptyList() {
        // A fresh database for each test starts with no rows.
        assertEquals(0, new PresetDatabase(RuntimeEnvironment.getApplication()).getAllPresets().size());
    }
}
