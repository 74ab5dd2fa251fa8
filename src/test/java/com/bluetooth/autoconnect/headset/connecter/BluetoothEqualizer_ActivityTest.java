/*
 * Drives the equalizer device list through Robolectric. Each test seeds the shadow adapter's
 * bonded devices, opens the screen with open() and then checks the grid rows, the no-data text,
 * the row and shortcut clicks, or the request to enable Bluetooth. setUp grants the connect
 * permission, turns the adapter on and makes AsyncTask background work run inline inside
 * execute(). The result still reaches the grid only when the main looper is idled, and that split
 * is what the resume test relies on.
 */
package com.bluetooth.autoconnect.headset.connecter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@RunWith(RobolectricTestRunner.class)
public class BluetoothEqualizer_ActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();

    @Before
    public void setUp() {
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf(adapter).setEnabled(true);
        // With Runnable::run as the executor, a task's background step finishes before execute()
        // returns, while onPostExecute stays queued on the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /**
     * Returns the adapter's remote device for mac with its shadow name and Bluetooth class set.
     * BluetoothClass has no public constructor, so it is built reflectively from an int.
     */
    private BluetoothDevice device(String mac, String name) {
        BluetoothDevice device = adapter.getRemoteDevice(mac);
        shadowOf(device).setName(name);
        shadowOf(device).setBluetoothClass(ReflectionHelpers.callConstructor(BluetoothClass.class,
                ClassParameter.from(int.class, 0x0404)));
        return device;
    }

    /**
     * Idling the main looper delivers the device list loaded during setup. The explicit measure
     * and layout at 1000 by 1000 pixels makes the recycler create its row views, so that
     * getChildAt(0) has a row to return.
     */
    private BluetoothEqualizer_Activity open() {
        BluetoothEqualizer_Activity activity = Robolectric.buildActivity(BluetoothEqualizer_Activity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.devicesRecycler;
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 1000);
        return activity;
    }

    @Test
    public void pairedDevicesAreListed() {
        shadowOf(adapter).setBondedDevices(new HashSet<>(Arrays.asList(device("00:11:22:33:44:55", "Headset"))));
        BluetoothEqualizer_Activity activity = open();

        // One bonded device gives one adapter item and one row at index 0, and because the list is
        // not empty the no-data text is GONE.
        assertEquals(1, activity.devicesRecycler.getAdapter().getItemCount());
        View row = activity.devicesRecycler.getChildAt(0);
        assertEquals("Headset", ((TextView) row.findViewById(R.id.row_equalizer_txt_device_name)).getText().toString());
        assertEquals("00:11:22:33:44:55", ((TextView) row.findViewById(R.id.row_equalizer_txt_device_address)).getText().toString());
        assertEquals(View.GONE, activity.noDataText.getVisibility());
    }

    @Test
    public void aResumeRefillsTheGridOnlyOnTheMainThread() {
        shadowOf(adapter).setBondedDevices(new HashSet<>(Arrays.asList(device("00:11:22:33:44:55", "Headset"))));
        BluetoothEqualizer_Activity activity = open();
        // The bonded set grows to two only after the screen has loaded one, so the item count
        // shows whether the new result has reached the grid.
        shadowOf(adapter).setBondedDevices(new HashSet<>(Arrays.asList(device("00:11:22:33:44:55", "Headset"),
                device("66:77:88:99:AA:BB", "Speaker"))));

        // Runs a fresh loader directly; the empty String array fills the task's varargs
        // parameters.
        activity.new EqualizerDevicesLoader().execute(new String[0]);
        // the worker has run; the grid's list changes only when the main looper takes its result
        assertEquals(1, activity.devicesRecycler.getAdapter().getItemCount());
        shadowOf(Looper.getMainLooper()).idle();
        // Once the looper delivers the posted result, the count moves from 1 to 2.
        assertEquals(2, activity.devicesRecycler.getAdapter().getItemCount());
    }

    @Test
    public void rowOpensTheEqualizerOfThatDevice() {
        shadowOf(adapter).setBondedDevices(new HashSet<>(Arrays.asList(device("00:11:22:33:44:55", "Headset"))));
        BluetoothEqualizer_Activity activity = open();

        activity.devicesRecycler.getChildAt(0).findViewById(R.id.rltclick).performClick();

        // The started intent must target Equalizer_Activity and carry the row's device name under
        // "key" and its address under "ids".
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(Equalizer_Activity.class.getName(), started.getComponent().getClassName());
        assertEquals("Headset", started.getStringExtra("key"));
        assertEquals("00:11:22:33:44:55", started.getStringExtra("ids"));
    }

    @Test
    public void findDeviceShortcutsOpenTheFinder() {
        BluetoothEqualizer_Activity activity = open();
        // Both the header image and the search icon must open FindMyDeviceActivity, and each
        // getNextStartedActivity call takes the start made by its own click.
        for (int id : new int[]{R.id.equalizer_home_img_find_devices, R.id.iv_search}) {
            activity.findViewById(id).performClick();
            assertEquals(FindMyDeviceActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void noPairedDeviceShowsTheNoDataText() {
        // No bonded devices are set here, so the list is empty and the no-data text is VISIBLE.
        assertEquals(View.VISIBLE, open().noDataText.getVisibility());
    }

    @Test
    public void bluetoothOffAsksOnceToEnableIt() {
        // This switches off the adapter that setUp turned on, so the screen finds Bluetooth off
        // when it starts.
        shadowOf(adapter).setEnabled(false);
        BluetoothEqualizer_Activity activity = open();
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, started.getAction());

        // Cancelling the enable request must not trigger a second request: after the result
        // arrives, no further start-for-result is recorded.
        shadowOf(activity).receiveResult(started, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }
}
