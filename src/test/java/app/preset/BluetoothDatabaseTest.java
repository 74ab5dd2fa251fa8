/*
 * Robolectric tests for BluetoothDatabase's trusted-device and event-log tables. Rows are written
 * directly or through insertLog, read back through isTrustedDevice, getTrustedDevices and getLogs,
 * and removed with raw deletes. Stored names and labels come back trimmed. The static database
 * field is shared by the static helpers and the store instance.
 */
package app.preset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.content.ContentValues;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import app.model.LabeledStrings;
import app.model.ProfileInfo;

@RunWith(RobolectricTestRunner.class)
public class BluetoothDatabaseTest {
    private static final String HEADSET = "00:11:22:33:44:55";

    private BluetoothDatabase store;

    @Before
    public void open() {
        store = new BluetoothDatabase(RuntimeEnvironment.getApplication());
        // Opened before every test; the tests then reach the tables through the static database
        // field.
        store.open();
    }

    /**
     * Writes a trusted row straight into trusted_data, with the name and MAC in the columns the
     * reads use.
     */
    private static void trust(String name, String mac) {
        ContentValues values = new ContentValues();
        values.put("device_name", name);
        values.put("device_mac", mac);
        BluetoothDatabase.database.insertWithOnConflict("trusted_data", null, values, 4);
    }

    @Test
    public void trustedDevicesAreAddedCheckedListedAndRemoved() {
        // Gives the device at HEADSET the AUDIO_VIDEO major class on the shadow adapter before it
        // is trusted and listed.
        shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(HEADSET)).setBluetoothClass(
                ReflectionHelpers.callConstructor(BluetoothClass.class,
                        ReflectionHelpers.ClassParameter.from(int.class, BluetoothClass.Device.Major.AUDIO_VIDEO)));
        trust(" Headset ", HEADSET);

        assertTrue(BluetoothDatabase.isTrustedDevice(HEADSET));
        assertFalse(BluetoothDatabase.isTrustedDevice("66:77:88:99:AA:BB"));
        List<ProfileInfo> trusted = store.getTrustedDevices();
        assertEquals(1, trusted.size());
        // The name was stored as " Headset ", so this checks that the listing trims it.
        assertEquals("Headset", trusted.get(0).name);
        assertEquals(HEADSET, trusted.get(0).address);

        // Deletes by the rowId the listing returned, proving that the id maps back to the stored
        // row.
        BluetoothDatabase.database.delete("trusted_data", "rowid=" + trusted.get(0).rowId, null);
        assertFalse(BluetoothDatabase.isTrustedDevice(HEADSET));
        assertEquals(0, store.getTrustedDevices().size());
    }

    @Test
    public void eventLogIsAddedListedAndCleared() {
        LabeledStrings event = new LabeledStrings();
        event.label = " Headset connected ";
        event.text = "15-Dec-2026";
        event.tag = "08:30 pm";
        BluetoothDatabase.insertLog(event);

        List<LabeledStrings> logs = BluetoothDatabase.getLogs();
        assertEquals(1, logs.size());
        // The padded label comes back trimmed, and the date and time strings come back unchanged.
        assertEquals("Headset connected", logs.get(0).label);
        assertEquals("15-Dec-2026", logs.get(0).text);
        assertEquals("08:30 pm", logs.get(0).tag);

        BluetoothDatabase.database.execSQL("delete from logs_data");
        assertEquals(0, BluetoothDatabase.getLogs().size());
    }
}
