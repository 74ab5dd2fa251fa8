/*
 * Handles headset connection-state broadcasts by updating the battery indicator screen's icon,
 * name and status text, and by routing audio through the screen's AudioManager. A device with a
 * Bluetooth class and a state of -1 or 0 is shown as disconnected. Every other broadcast of this
 * action takes the connected path, which reads the "hsp" preference to choose SCO or A2DP routing.
 */
package app.util2;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Build;
import android.util.Log;
import android.view.View;

import com.bluetooth.autoconnect.headset.connecter.BatteryIndicatorHome_Activity;
import prefs.PrefsHelper;

public final class HeadsetConnectionReceiver extends BroadcastReceiver {
    public final BatteryIndicatorHome_Activity activity;

    public HeadsetConnectionReceiver(BatteryIndicatorHome_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED")) {
            // -1 is the fallback when the extra is missing, and the test below counts it like 0.
            int state = intent.getIntExtra("android.bluetooth.profile.extra.STATE", -1);
            final BluetoothDevice device = (BluetoothDevice) intent.getParcelableExtra("android.bluetooth.device.extra.DEVICE");
            BatteryIndicatorHome_Activity activity = this.activity;
            // True only when the device and its class are non-null and the state is -1 or 0; state
            // 2, for example, goes on to the connected path.
            if (!(device == null || device.getBluetoothClass() == null || (state != -1 && state != 0))) {
                activity.deviceIcon.setImageResource(BluetoothUtils.getDeviceIcon(device.getBluetoothClass().getMajorDeviceClass()));
                activity.deviceNameText.setVisibility(View.VISIBLE);
                activity.deviceNameText.setText(device.getName());
                activity.deviceStatusText.setText("Disconnected");
                // On API 26+ the disconnect also stores "hsp" false, so a later connection takes
                // the A2DP route unless the preference is set again.
                if (Build.VERSION.SDK_INT >= 26) {
                    PrefsHelper.putBoolean(context, "hsp", false);
                }
                return;
            }
            // The device is stored only when none is stored or the stored one is no longer
            // connected, so a second device does not displace a first one that is still connected.
            if (activity.connectedDevice == null || !BluetoothUtils.isDeviceConnected(activity.connectedDevice)) {
                activity.connectedDevice = device;
            }
            // Wrapped because getBluetoothClass can be null on this path; on failure the previous
            // icon stays.
            try {
                activity.deviceIcon.setImageResource(BluetoothUtils.getDeviceIcon(device.getBluetoothClass().getMajorDeviceClass()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            activity.deviceNameText.setVisibility(View.VISIBLE);
            activity.deviceNameText.setText(device.getName());
            activity.deviceStatusText.setText("Bluetooth device connected");
            // "hsp" picks the route below: HSP (SCO) or A2DP.
            activity.hspEnabled = PrefsHelper.getBoolean(activity.getApplicationContext(), "hsp");
            // Mode 3 is MODE_IN_COMMUNICATION. Every route is switched off before SCO is set on,
            // and startBluetoothSco runs only after a 500 ms pause.
            if (activity.hspEnabled) {
                activity.audioManager.setMode(3);
                AudioManager audioManager = activity.audioManager;
                audioManager.setMode(3);
                audioManager.stopBluetoothSco();
                audioManager.setBluetoothScoOn(false);
                audioManager.setSpeakerphoneOn(false);
                audioManager.setWiredHeadsetOn(false);
                audioManager.setBluetoothA2dpOn(false);
                audioManager.setBluetoothScoOn(true);
                try {
                    Thread.sleep(500L);
                } catch (Exception e2) {
                    Log.d("hspException", e2.getMessage());
                    e2.printStackTrace();
                }
                activity.audioManager.startBluetoothSco();
                // Flags 5 are FLAG_SHOW_UI plus FLAG_PLAY_SOUND. Adjusting by 0 (ADJUST_SAME) with
                // flag 1 shows the volume panel without changing the level.
                if (state == 2 && activity.hspEnabled && Build.VERSION.SDK_INT >= 26) {
                    activity.audioManager.setStreamVolume(6, 15, 5);
                    activity.audioManager.adjustStreamVolume(6, 0, 1);
                }
            } else {
                if (activity.audioManager.isBluetoothA2dpOn()) {
                    activity.audioManager.stopBluetoothSco();
                    activity.audioManager.setBluetoothScoOn(false);
                }
                activity.audioManager.setMode(0);
                activity.audioManager.setBluetoothA2dpOn(true);
                // Stream 3 is STREAM_MUSIC, set to index 8 only on state 2 and API 26+; isPaused
                // is only logged.
                if (state == 2 && !activity.hspEnabled) {
                    Log.d("volumeDo", "" + activity.isPaused);
                    if (Build.VERSION.SDK_INT >= 26) {
                        activity.audioManager.setStreamVolume(3, 8, 5);
                        activity.audioManager.adjustStreamVolume(3, 0, 1);
                    }
                }
            }
        }
    }
}
