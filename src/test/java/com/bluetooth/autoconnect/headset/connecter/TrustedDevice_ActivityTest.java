/*
 * Runs the trusted-device flow end to end on a shadow Bluetooth adapter with one bonded, named
 * device. The trusted screen starts empty, and its add button's recorded intent opens the add
 * screen. Adding the listed device shows a toast and hides its add button. After a resume the
 * trusted screen lists the device by name and address, and confirming removal empties the list
 * again. The main looper is idled after each step so that posted work lands before the checks.
 */
package com.bluetooth.autoconnect.headset.connecter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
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

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TrustedDevice_ActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** The first row of the list, laid out afresh, or null when the list shows none. */
    private static View firstRow(RecyclerView list) {
        // A RecyclerView creates row views only during layout. Without this measure (size 0,
        // unspecified) and a 1000 by 1000 layout, getChildAt would give null even when there is
        // data.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        return list.getChildAt(0);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void addsABondedDeviceListsItAndRemovesIt() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice device = adapter.getRemoteDevice("AA:BB:CC:DD:EE:01");
        shadowOf(device).setName("Headset");
        // BluetoothClass has no public constructor, so it is built reflectively from a raw class
        // int.
        shadowOf(device).setBluetoothClass(callConstructor(BluetoothClass.class, from(int.class, 0x0404)));
        shadowOf(adapter).setBondedDevices(Collections.singleton(device));
        // Runs any AsyncTask's background work at once on the calling thread, so only its posted
        // result waits for the looper to idle.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);

        ActivityController<TrustedDevice_Activity> trusted = Robolectric.buildActivity(TrustedDevice_Activity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        View noData = trusted.get().findViewById(R.id.trusted_txt_no_data);
        assertEquals(View.VISIBLE, noData.getVisibility());

        trusted.get().findViewById(R.id.iv_add).performClick();
        // The click only records the intent, and the test builds the add screen from it.
        Intent add = shadowOf(app).getNextStartedActivity();
        AddMyTrustedDeviceActivity addScreen = Robolectric.buildActivity(AddMyTrustedDeviceActivity.class, add).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View addRow = firstRow(addScreen.findViewById(R.id.device_add_rv_devices));
        assertEquals("Headset", text(addRow, R.id.row_add_device_txt_device_name));
        addRow.findViewById(R.id.row_add_device_rel_add).performClick();
        assertEquals("Device added as trusted successfully!", ShadowToast.getTextOfLatestToast());
        addRow = firstRow(addScreen.findViewById(R.id.device_add_rv_devices));
        assertEquals(View.GONE, addRow.findViewById(R.id.row_add_device_rel_add).getVisibility());

        // Pausing and resuming mimics coming back from the add screen, where the trusted list is
        // expected to reload.
        trusted.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = trusted.get().findViewById(R.id.trusted_rv_data);
        View row = firstRow(list);
        assertEquals(View.GONE, noData.getVisibility());
        assertEquals("Headset", text(row, R.id.row_trusted_txt_device_name));
        assertEquals("AA:BB:CC:DD:EE:01", text(row, R.id.row_trusted_txt_device_mac));

        row.findViewById(R.id.row_trusted_rel_remove).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_conform_btn_yes).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, noData.getVisibility());
        assertNull(firstRow(list));
    }
}
