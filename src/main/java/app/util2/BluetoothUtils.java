/*
 * Static helpers and static state shared by the Bluetooth screens. The equalizer fields are read
 * by the equalizer button, which falls back to the same Equalizer and 000 defaults. updateDateTime
 * fills the date and time fields. Three helpers call hidden BluetoothDevice methods by reflection
 * and turn any failure into a fixed result: a failure toast, level 0, or not connected.
 */
package app.util2;

import android.app.Activity;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.text.format.DateFormat;

import app.model.DeviceDetails;
import toast.ToastUtils;
import com.bluetooth.autoconnect.headset.connecter.R;

import java.lang.reflect.Method;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public final class BluetoothUtils {
    public static Boolean equalizerEnabled = false;
    public static String equalizerKey = "Equalizer";
    public static String equalizerIds = "000";

    public static String lastText;
    public static SimpleDateFormat dateTimeFormat;
    public static SimpleDateFormat dateFormat;
    public static SimpleDateFormat timeFormat;
    public static Date currentDate;
    public static String dateText;
    public static String timeText;
    public static int pendingCount;
    public static DeviceDetails selectedDevice;
    public static String selectedDeviceName;
    public static boolean isReady=false;

    /**
     * Formats the current time without seconds and parses it back, so currentDate drops the
     * seconds. From it come dateText and, from a fresh clock read, a 12-hour timeText. A parse
     * failure is only printed, and the earlier values stay.
     */
    public static void updateDateTime() {
        try {
            Calendar calendar = Calendar.getInstance();
            dateTimeFormat = new SimpleDateFormat("dd-MMM-yyyy HH:mm aa");
            String formattedDate = dateTimeFormat.format(calendar.getTime());
            currentDate = dateTimeFormat.parse(formattedDate);
            dateFormat = new SimpleDateFormat("dd-MMM-yyyy");
            timeFormat = new SimpleDateFormat("HH:mm aa");
            dateText = dateFormat.format(currentDate);
            timeText = timeFormat.format(currentDate);
            timeText = (String) DateFormat.format("hh:mm aaa", Calendar.getInstance().getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows one toast per call. The success toast appears only when removeBond returns true. A
     * missing method or any other reflection error gives the failure toast.
     */
    public static void unpairDevice(Activity activity, BluetoothDevice device) {
        try {
            // removeBond is called by reflection. It returns false when the system refuses, which
            // is reported as a failure.
            if (!(Boolean) device.getClass().getMethod("removeBond").invoke(device)) {
                throw new IllegalStateException("removeBond refused");
            }
            ToastUtils.showSuccess(activity, activity.getResources().getString(R.string.toast_unpair_success));
        } catch (Exception e) {
            ToastUtils.showError(activity, activity.getResources().getString(R.string.toast_unpair_failed));
        }
    }

    /**
     * Reads the level through the hidden getBatteryLevel method. Any reflection failure returns 0,
     * so callers cannot tell an error from an empty battery.
     */
    public static int getBatteryLevel(BluetoothDevice device) {
        try {
            Method getBatteryLevelMethod = device.getClass().getMethod("getBatteryLevel");
            return (Integer) getBatteryLevelMethod.invoke(device);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * The default branch sits in the middle of the switch but still catches only the values that
     * are not listed. For example, a HEALTH major class gets the generic unknown icon.
     */
    public static int getDeviceIcon(int deviceMajorClass) {
        switch (deviceMajorClass) {
            case BluetoothClass.Device.Major.COMPUTER:
                return R.drawable.laptop_vec;
            case BluetoothClass.Device.Major.AUDIO_VIDEO:
                return R.drawable.headphone_vec;
            case BluetoothClass.Device.Major.PHONE:
                return R.drawable.device_type_vec;
            default:
                return R.drawable.device_type_unknown_vec;

            case BluetoothClass.Device.Major.IMAGING:
                return R.drawable.device_type_imaging_vec;
            case BluetoothClass.Device.Major.NETWORKING:
                return R.drawable.device_type_network_vec;
            case BluetoothClass.Device.Major.WEARABLE:
                return R.drawable.device_type_wear_vec;

        }
    }

    /**
     * Calls the hidden isConnected method. The result is true only when that call succeeds and
     * returns true.
     */
    public static boolean isDeviceConnected(BluetoothDevice device) {
        try {
            Method method = device.getClass().getMethod("isConnected");
            return (Boolean) method.invoke(device);
        } catch (Exception e) {
            // As with the other reflective helpers, a failed call counts as not connected.
            return false;
        }
    }


    /**
     * Must be called right after startActivity or finish. The new screen slides in from the right
     * while the old one leaves to the left.
     */
    public static void slideInFromRight(Activity activity) {
        activity.overridePendingTransition(R.anim.activity_slide_from_right, R.anim.activity_slide_to_left);
    }


    /**
     * The reverse of slideInFromRight: the new screen enters from the left and the old one leaves
     * to the right.
     */
    public static void slideInFromLeft(Activity activity) {
        activity.overridePendingTransition(R.anim.activity_slide_from_left, R.anim.activity_slide_to_right);
    }

}
