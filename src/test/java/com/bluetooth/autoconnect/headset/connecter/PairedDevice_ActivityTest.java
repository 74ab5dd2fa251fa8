/*
 * Robolectric tests for PairedDevice_Activity, which loads the adapter's bonded devices in an
 * AsyncTask and lists them. Each test enables Bluetooth and the GPS provider and sets the bonded
 * set before the activity is built. AsyncTask work runs inline, then the main looper is idled so
 * the result reaches the list. They cover showing a device by name or by address, unpairing
 * through the confirmation dialog, and reloading from the refresh icon. The reload test runs the
 * background part on a real thread to prove the list changes only when the main thread receives
 * the result.
 */
package com.bluetooth.autoconnect.headset.connecter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.ClassParameter.from;
import static org.robolectric.util.ReflectionHelpers.callConstructor;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PairedDevice_ActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void listsTheBondedDevicesAndUnpairRemovesTheRow() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        // Bluetooth and the GPS location provider both report enabled before the screen starts.
        shadowOf(app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        BluetoothDevice device = adapter.getRemoteDevice("AA:BB:CC:DD:EE:01");
        shadowOf(device).setName("Headset");
        shadowOf(device).setBluetoothClass(callConstructor(BluetoothClass.class, from(int.class, 0x0404)));
        shadowOf(device).setCreatedBond(true);
        // The device is set bonded and is the adapter's only bonded device, so the list should
        // hold one row.
        shadowOf(device).setBondState(BluetoothDevice.BOND_BONDED);
        shadowOf(adapter).setBondedDevices(Collections.singleton(device));
        // The load task's background part runs at once on the calling thread.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);

        PairedDevice_Activity activity = Robolectric.buildActivity(PairedDevice_Activity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.paired_rv_devices);
        // Laid out by the window itself, with no ad shown: the list keeps its room above the ad area.
        assertTrue(list.getHeight() > 0);
        // Exactly one row view, laid out by the window without manual measuring.
        assertEquals(1, list.getChildCount());
        assertEquals("Headset", ((TextView) list.getChildAt(0).findViewById(R.id.row_paired_txt_device_name)).getText().toString());

        list.getChildAt(0).findViewById(R.id.row_paired_rel_unpair).performClick();
        // The unpair click opens a confirmation dialog; only yes removes the bond.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_conform_btn_yes).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(BluetoothDevice.BOND_NONE, device.getBondState());
        assertEquals(app.getString(R.string.toast_unpair_success), ShadowToast.getTextOfLatestToast());
        // After idling, the row is gone from the adapter as well as the bond.
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void aNamelessDeviceIsListedByItsAddressAndAReloadChangesTheListOnTheMainThread() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        shadowOf(app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        BluetoothDevice nameless = adapter.getRemoteDevice("AA:BB:CC:DD:EE:02");
        // This device has no name or class set, so the row can only show its address.
        shadowOf(adapter).setBondedDevices(Collections.singleton(nameless));
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        PairedDevice_Activity activity = Robolectric.buildActivity(PairedDevice_Activity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.paired_rv_devices);
        assertEquals("AA:BB:CC:DD:EE:02", ((TextView) list.getChildAt(0).findViewById(R.id.row_paired_txt_device_name)).getText().toString());
        list.getChildAt(0).findViewById(R.id.row_paired_rel_unpair).performClick();
        // A nameless row still opens the unpair confirmation.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // A second bonded device is added, so a reload should give two rows.
        shadowOf(adapter).setBondedDevices(new HashSet<>(Arrays.asList(nameless, adapter.getRemoteDevice("AA:BB:CC:DD:EE:03"))));
        // The task's own thread runs to its end before the main looper runs again.
        ShadowPausedAsyncTask.overrideExecutor(task -> {
            Thread worker = new Thread(task);
            worker.start();
            try {
                // Joining blocks until the background part ends, so any change it made directly to
                // the list would show before the next assertion.
                worker.join();
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        });
        activity.findViewById(R.id.iv_research).performClick();
        // The background part has finished, yet the list still has one row: it does not touch the
        // adapter off the main thread.
        assertEquals(1, list.getAdapter().getItemCount());
        shadowOf(Looper.getMainLooper()).idle();
        // Idling delivers the result, and the list then shows both devices.
        assertEquals(2, list.getAdapter().getItemCount());
    }
}
