/*
 * Tests MyScanningDeviceActivity, the scan list, and the DeviceSearching_Activity details screen
 * it opens. Each test starts with Bluetooth and GPS on, so the screen begins discovery during
 * setup. found() broadcasts one fixed headset at a given RSSI, and send() drains the main looper
 * so receivers have run. row() lays the list out again before reading row 0, so a rebind after an
 * adapter change is picked up. The tests cover de-duplication, restarting the scan, pairing and
 * unpairing from the row button, the details screen's live RSSI and distance, and that details
 * unregisters its receivers.
 */
package com.bluetooth.autoconnect.headset.connecter.Find_Device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.ClassParameter.from;
import static org.robolectric.util.ReflectionHelpers.callConstructor;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bluetooth.autoconnect.headset.connecter.DeviceSearching_Activity;
import com.bluetooth.autoconnect.headset.connecter.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProgressDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyScanningDeviceActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
    private MyScanningDeviceActivity activity;

    @Before
    public void start() {
        shadowOf(adapter).setEnabled(true);
        // The GPS provider is on before setup, so the screen finds location available when it
        // decides to scan.
        shadowOf(app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        activity = Robolectric.buildActivity(MyScanningDeviceActivity.class).setup().get();
    }

    /** A discovered headset, unpaired and able to bond, at the given signal strength. */
    private BluetoothDevice found(int rssi) {
        // Always the same address, so repeated calls report one device.
        BluetoothDevice device = adapter.getRemoteDevice("AA:BB:CC:DD:EE:01");
        shadowOf(device).setName("Headset");
        shadowOf(device).setBluetoothClass(callConstructor(BluetoothClass.class, from(int.class, 0x0404)));
        shadowOf(device).setCreatedBond(true);
        // EXTRA_RSSI is a short in the platform's ACTION_FOUND broadcast, so it is put as one
        // here.
        send(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, device)
                .putExtra(BluetoothDevice.EXTRA_RSSI, (short) rssi));
        return device;
    }

    private void send(Intent intent) {
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A view of the first row, laid out afresh. */
    private View row(int id) {
        RecyclerView list = activity.findViewById(R.id.scan_rv_devices);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        return list.getChildAt(0).findViewById(id);
    }

    private String text(int id) {
        return ((TextView) row(id)).getText().toString();
    }

    private static void assertText(String expected, TextView view) {
        assertEquals(expected, view.getText().toString());
    }

    @Test
    public void discoveryListsEachFoundDeviceOnceAndScansAgain() {
        assertTrue(adapter.isDiscovering());
        found(-65);
        // The same device found twice must still give one row.
        found(-65);
        adapter.cancelDiscovery();
        // The scan is stopped and reported finished; the check below shows the screen starts it
        // again.
        send(new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));

        assertEquals(1, activity.deviceAdapter.getItemCount());
        assertEquals("1 Devices Found", activity.devicesCountText.getText().toString());
        assertEquals("Headset", text(R.id.row_scan_device_txt_device_name));
        assertEquals("Audio Video Device", text(R.id.row_scan_device_txt_device_type));
        assertTrue(adapter.isDiscovering());
    }

    @Test
    public void theRowButtonPairsAnUnpairedDeviceAndUnpairsABondedOne() {
        BluetoothDevice device = found(-65);
        assertEquals("Pair", text(R.id.row_devices_txt_pair_status));
        row(R.id.row_devices_rel_unpair).performClick();
        // The shadow bonds at once on createBond, while the progress dialog stays up until the
        // BONDED broadcast arrives.
        assertEquals(BluetoothDevice.BOND_BONDED, device.getBondState());
        assertTrue(ShadowProgressDialog.getLatestDialog().isShowing());
        send(new Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED).putExtra(BluetoothDevice.EXTRA_DEVICE, device)
                .putExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_BONDED));
        assertEquals("Device paired successfully!", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowProgressDialog.getLatestDialog().isShowing());
        assertEquals("Unpair", text(R.id.row_devices_txt_pair_status));

        // On a bonded row the same button asks for confirmation, then unpairs.
        row(R.id.row_devices_rel_unpair).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_conform_btn_yes).performClick();
        assertEquals(BluetoothDevice.BOND_NONE, device.getBondState());
        assertEquals(app.getString(R.string.toast_unpair_success), ShadowToast.getTextOfLatestToast());
        assertEquals("Pair", text(R.id.row_devices_txt_pair_status));
    }

    @Test
    public void aTapOnACardShowsTheDeviceDetailsAndDistance() {
        found(-65);
        // Tapping the card starts the details screen, recorded by Robolectric and then built from
        // that intent.
        row(R.id.row_scan_device_card_main).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        DeviceSearching_Activity details = Robolectric.buildActivity(DeviceSearching_Activity.class, next).setup().get();
        assertText("Headset", details.nameText);
        assertText("Audio Video Device", details.classText);
        assertText("AA:BB:CC:DD:EE:01", details.addressText);
        assertText("Classic", details.typeText);
        assertText("-65", details.rssiText);
        // At -65 the distance shows "2 Meters" with hint_4.
        assertText("2 Meters", details.range_txt);
        assertText(app.getString(R.string.hint_4), details.range_hint_txt);

        // The open details screen gets this broadcast too, so its RSSI, estimate and hint follow
        // the new reading.
        found(-45);
        assertText("-45", details.rssiText);
        // At -45 the estimate reads "0 Meters", shown in range_estimate_txt rather than range_txt.
        assertText("0 Meters", details.range_estimate_txt);
        assertText(app.getString(R.string.hint_7), details.range_hint_txt);
    }

    @Test
    public void leavingTheDetailsScreenUnregistersItsReceivers() {
        found(-65);
        row(R.id.row_scan_device_card_main).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        ActivityController<DeviceSearching_Activity> details = Robolectric.buildActivity(DeviceSearching_Activity.class, next).setup();
        // Back press, then the full pause, stop and destroy steps, as on leaving the screen.
        details.get().onBackPressed();
        details.pause().stop().destroy();
        for (ShadowApplication.Wrapper registered : shadowOf(app).getRegisteredReceivers()) {
            // assertNotSame compares identity: neither of the screen's receivers may still be
            // registered.
            assertNotSame(details.get().bondStateReceiver, registered.broadcastReceiver);
            assertNotSame(details.get().deviceFoundReceiver, registered.broadcastReceiver);
        }
    }
}
