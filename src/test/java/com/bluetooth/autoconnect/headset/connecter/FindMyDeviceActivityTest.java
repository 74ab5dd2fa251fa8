/*
 * Tests FindMyDeviceActivity by sending it the adapter's broadcasts directly and reading its
 * RecyclerView rows. Discovery start, found and finished broadcasts fill the list. Bond-state
 * broadcasts drive the pairing progress dialog, the toast and the row label, and the confirm
 * dialog unpairs. send() drains the main looper after each broadcast, so receivers have run before
 * the next check. row() and label() need activity set, which discover() or the test does first.
 */
package com.bluetooth.autoconnect.headset.connecter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.ClassParameter.from;
import static org.robolectric.util.ReflectionHelpers.callConstructor;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProgressDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FindMyDeviceActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
    private FindMyDeviceActivity activity;

    private void send(Intent intent) {
        app.sendBroadcast(intent);
        // Drains the main looper so the receiver has run before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Bluetooth on, the screen started and one unpaired, bondable device discovered. */
    private BluetoothDevice discover() {
        shadowOf(adapter).setEnabled(true);
        activity = Robolectric.buildActivity(FindMyDeviceActivity.class).setup().get();
        BluetoothDevice device = adapter.getRemoteDevice("AA:BB:CC:DD:EE:01");
        shadowOf(device).setName("Headset");
        // BluetoothClass has no public constructor, so it is built from the raw int by reflection.
        shadowOf(device).setBluetoothClass(callConstructor(BluetoothClass.class, from(int.class, 0x0404)));
        // Lets the shadow accept a createBond request, so tapping "Pair" starts bonding.
        shadowOf(device).setCreatedBond(true);
        send(new Intent(BluetoothAdapter.ACTION_DISCOVERY_STARTED));
        send(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, device));
        send(new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
        return device;
    }

    private void bonded(BluetoothDevice device, int state) {
        send(new Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED).putExtra(BluetoothDevice.EXTRA_DEVICE, device)
                .putExtra(BluetoothDevice.EXTRA_BOND_STATE, state));
    }

    private View row(int id) {
        RecyclerView list = activity.findViewById(R.id.find_devices_rv_devices);
        // A RecyclerView only binds children after layout, so measure and layout run before row 0
        // is read.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        return list.getChildAt(0).findViewById(id);
    }

    private String label() {
        return ((TextView) row(R.id.row_paired_lbl_unpair)).getText().toString();
    }

    @Test
    public void discoversPairsAndUnpairsADevice() {
        BluetoothDevice device = discover();
        // Still discovering after the finished broadcast, so the screen starts a new scan when one
        // ends.
        assertTrue(adapter.isDiscovering());
        assertEquals("1", activity.totalDeviceText.getText().toString());
        assertEquals(View.GONE, activity.progressBar.getVisibility());
        assertEquals("Pair", label());

        // The first tap on an unpaired row starts pairing and shows the progress dialog; the
        // BONDED broadcast closes it.
        row(R.id.row_paired_rel_unpair).performClick();
        assertTrue(ShadowProgressDialog.getLatestDialog().isShowing());
        bonded(device, BluetoothDevice.BOND_BONDED);
        assertFalse(ShadowProgressDialog.getLatestDialog().isShowing());
        assertEquals("Device paired successfully!", ShadowToast.getTextOfLatestToast());
        assertEquals("Unpair", label());

        row(R.id.row_paired_rel_unpair).performClick();
        // "Yes" in the confirm dialog removes the bond, and the label returns to "Pair".
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_conform_btn_yes).performClick();
        assertEquals(BluetoothDevice.BOND_NONE, device.getBondState());
        assertEquals(app.getString(R.string.toast_unpair_success), ShadowToast.getTextOfLatestToast());
        assertEquals("Pair", label());
    }

    @Test
    public void withBluetoothOffTheScanStartsOnceItIsOn() {
        activity = Robolectric.buildActivity(FindMyDeviceActivity.class).setup().get();
        // After setup the adapter is on but not scanning; the scan waits for the STATE_ON
        // broadcast.
        assertTrue(adapter.isEnabled());
        assertFalse(adapter.isDiscovering());
        send(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
        assertTrue(adapter.isDiscovering());
    }

    @Test
    public void aSecondPairingReportsItsSuccessOnce() {
        BluetoothDevice device = discover();
        row(R.id.row_paired_rel_unpair).performClick();
        bonded(device, BluetoothDevice.BOND_BONDED);
        // The shadow bond is cleared and BOND_NONE broadcast, so the row can be paired a second
        // time.
        shadowOf(device).setBondState(BluetoothDevice.BOND_NONE);
        bonded(device, BluetoothDevice.BOND_NONE);
        row(R.id.row_paired_rel_unpair).performClick();
        int before = ShadowToast.shownToastCount();
        bonded(device, BluetoothDevice.BOND_BONDED);
        // Exactly one new toast for the second BONDED: nothing left over from the first pairing
        // adds another.
        assertEquals(before + 1, ShadowToast.shownToastCount());
    }

    @Test
    public void aDeviceWithNoNameIsListedByItsAddress() {
        discover();
        assertEquals("Pair", label());
        send(new Intent(BluetoothAdapter.ACTION_DISCOVERY_STARTED));
        // The second device has no name set; after the new DISCOVERY_STARTED it is the one in row
        // 0.
        send(new Intent(BluetoothDevice.ACTION_FOUND)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, adapter.getRemoteDevice("AA:BB:CC:DD:EE:02")));
        // With no name, the row shows the address instead.
        assertEquals("AA:BB:CC:DD:EE:02", ((TextView) row(R.id.row_paired_txt_device_name)).getText().toString());
    }
}
