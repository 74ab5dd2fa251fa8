/*
 * Robolectric tests for NearByDevice_Activity, which scans for devices through discovery
 * broadcasts and lists what it finds. Each test starts from an enabled adapter, a granted scan
 * permission and a DISCOVERY_STARTED broadcast. It then drives the screen only by sending
 * ACTION_FOUND, DISCOVERY_FINISHED and BOND_STATE_CHANGED intents and reading the first row.
 * Sending a broadcast always idles the main looper afterwards, because the activity's receivers
 * run there. The tests cover listing, duplicate finds, pairing and unpairing, the empty state,
 * waiting for the permission grant, and a device with no name.
 */
package com.bluetooth.autoconnect.headset.connecter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.ClassParameter.from;
import static org.robolectric.util.ReflectionHelpers.callConstructor;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.NearbyDevicesAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProgressDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NearByDevice_ActivityTest {
    /**
     * The shadow application holds the permissions and delivers the broadcasts the activity
     * registered for.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
    private NearByDevice_Activity activity;

    @Before
    public void start() {
        // An enabled adapter and a granted scan permission let the activity start discovery as
        // soon as it is created.
        shadowOf(adapter).setEnabled(true);
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN);
        activity = Robolectric.buildActivity(NearByDevice_Activity.class).setup().get();
        // Puts the screen into its scanning state before a test sends any result.
        send(new Intent(BluetoothAdapter.ACTION_DISCOVERY_STARTED));
    }

    private void send(Intent intent) {
        app.sendBroadcast(intent);
        // Receivers run on the main looper, so the broadcast has no effect on the screen until it
        // is idled.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View row(int id) {
        RecyclerView list = activity.findViewById(R.id.nearby_rv_devices);
        // Measuring and laying the list out by hand at 1000 by 1000 makes it create row views,
        // since nothing else draws it here.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        // Always reads from the first row, so each test keeps the device it checks at index 0.
        return list.getChildAt(0).findViewById(id);
    }

    private String text(int id) {
        return ((TextView) row(id)).getText().toString();
    }

    @Test
    public void discoversListsPairsAndUnpairsADevice() {
        assertTrue(adapter.isDiscovering());
        BluetoothDevice device = adapter.getRemoteDevice("AA:BB:CC:DD:EE:01");
        shadowOf(device).setName("Headset");
        shadowOf(device).setBluetoothClass(callConstructor(BluetoothClass.class, from(int.class, 0x0404)));
        // With a created bond set, createBond() reports success, so a click on the row starts
        // pairing.
        shadowOf(device).setCreatedBond(true);
        send(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, device));
        // The same device found twice still gives one row.
        send(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, device));
        send(new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
        assertEquals(1, activity.deviceAdapter.getItemCount());
        assertEquals("Headset", text(R.id.row_devices_txt_device_name));
        assertEquals(View.GONE, activity.foundText.getVisibility());
        // A device not yet bonded offers "Pair".
        assertEquals("Pair", text(R.id.row_devices_txt_pair_status));

        row(R.id.row_devices_rel_unpair).performClick();
        // Pairing shows a progress dialog until the bond broadcast arrives.
        assertTrue(ShadowProgressDialog.getLatestDialog().isShowing());
        send(new Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED).putExtra(BluetoothDevice.EXTRA_DEVICE, device)
                .putExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_BONDED));
        // A BOND_BONDED broadcast for that device closes the dialog, shows a toast and flips the
        // label to "Unpair".
        assertFalse(ShadowProgressDialog.getLatestDialog().isShowing());
        assertEquals("Device paired successfully!", ShadowToast.getTextOfLatestToast());
        assertEquals("Unpair", text(R.id.row_devices_txt_pair_status));

        row(R.id.row_devices_rel_unpair).performClick();
        // Clicking a bonded row asks first; yes removes the bond and the label goes back to
        // "Pair".
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_conform_btn_yes).performClick();
        assertEquals(BluetoothDevice.BOND_NONE, device.getBondState());
        assertEquals(app.getString(R.string.toast_unpair_success), ShadowToast.getTextOfLatestToast());
        assertEquals("Pair", text(R.id.row_devices_txt_pair_status));
    }

    @Test
    public void aScanThatFindsNothingShowsTheEmptyState() {
        send(new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
        // Discovery ending with nothing found shows the empty animation and text and hides the
        // progress animation.
        assertEquals(View.VISIBLE, activity.noDevicesAnimation.getVisibility());
        assertEquals(View.VISIBLE, activity.foundText.getVisibility());
        assertEquals(View.GONE, activity.progressAnimation.getVisibility());
    }

    @Test
    public void withoutTheScanPermissionTheScanWaitsForTheGrant() {
        // Cancels the scan that setUp started, so isDiscovering reflects only the new activity.
        adapter.cancelDiscovery();
        shadowOf(app).denyPermissions(Manifest.permission.BLUETOOTH_SCAN);
        NearByDevice_Activity screen = Robolectric.buildActivity(NearByDevice_Activity.class).setup().get();
        // Without the permission the activity does not start discovery.
        assertFalse(adapter.isDiscovering());
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN);
        // 0 is PackageManager.PERMISSION_GRANTED; once this result arrives, discovery starts.
        screen.onRequestPermissionsResult(1, new String[] {Manifest.permission.BLUETOOTH_SCAN}, new int[] {0});
        assertTrue(adapter.isDiscovering());
    }

    @Test
    public void aDeviceWithNoNameOrClassIsListedByItsAddressAndNoActivityIsNeeded() {
        BluetoothDevice named = adapter.getRemoteDevice("AA:BB:CC:DD:EE:01");
        shadowOf(named).setName("Headset");
        shadowOf(named).setBluetoothClass(callConstructor(BluetoothClass.class, from(int.class, 0x0404)));
        send(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, named));
        assertEquals("Headset", text(R.id.row_devices_txt_device_name));
        send(new Intent(BluetoothAdapter.ACTION_DISCOVERY_STARTED));
        send(new Intent(BluetoothDevice.ACTION_FOUND)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, adapter.getRemoteDevice("AA:BB:CC:DD:EE:02")));
        // A device with no name or class set shows its address as its name, and row 0 now shows
        // that device.
        assertEquals("AA:BB:CC:DD:EE:02", text(R.id.row_devices_txt_device_name));
        assertEquals("Pair", text(R.id.row_devices_txt_pair_status));

        // Passes only if onScanFinished completes with a null second argument and throws nothing.
        new NearbyDevicesAdapter(activity, null).onScanFinished();
    }
}
