/*
 * Reads a Bluetooth device's battery level in a started service and publishes it. onStartCommand
 * takes the device from the "device.extra" extra and calls fetchBatteryLevel. That method wraps
 * the device in a RemoteDevice, marks it busy through its secure flag and hands it to a new
 * ConnectionManager whose callback is a BatteryLevelCallback. The callback stores each reported
 * level in preferences and sends three broadcasts each for levels and for progress. When the
 * device moves to state 3, 4 or 5, the callback clears the flag and starts another fetch.
 * deviceLock guards the secure flag on these paths.
 */
package com.bluetooth.autoconnect.headset.connecter.Blutooth_Services;

import android.app.Service;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.os.Process;
import android.preference.PreferenceManager;
import android.util.Log;

import com.bluetooth.autoconnect.headset.connecter.Blutooth_Receiver.BluetoothAlarmReceiver;

import java.util.UUID;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import app.callback.HeadsetCallback;
import app.connection.ConnectionManager;
import app.model.RemoteDevice;
import prefs.PrefsHelper;

public class BluetoothBatteryLevelService extends Service {
    public static final UUID HEADSET_UUID = UUID.fromString("00001108-0000-1000-8000-00805F9B34FB");
    public static final UUID HANDSFREE_UUID = UUID.fromString("0000111E-0000-1000-8000-00805F9B34FB");
    public static final UUID SERIAL_PORT_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    /**
     * Reentrant, so fetchBatteryLevel can take it again while onStateChanged already holds the
     * write lock, and a thread holding the write lock may also take the read lock.
     */
    public final ReentrantReadWriteLock deviceLock = new ReentrantReadWriteLock();

    /**
     * Set by the BatteryLevelCallback constructor; onStateChanged reaches the lock and the next
     * fetch through it.
     */
    public BluetoothBatteryLevelService service;
    /**
     * Set on each start command; onBatteryLevel uses it as the Context for its preference writes.
     */
    public BluetoothBatteryLevelService currentService;

    public BluetoothBatteryLevelService() {
    }

    /**
     * Connects only when the new RemoteDevice reports neither secure nor connected. secure is set
     * to true under the write lock just before connect, and only onStateChanged sets it back to
     * false. A new wrapper is built on every call, so the flag belongs to that RemoteDevice
     * object. Exceptions from connect are logged under "fetchPer" and swallowed.
     */
    public final void fetchBatteryLevel(BluetoothDevice device) {
        this.deviceLock.readLock().lock();
        this.deviceLock.readLock().unlock();
        this.deviceLock.writeLock().lock();
        RemoteDevice remoteDevice = new RemoteDevice(device);
        try {
            // The catch always runs, so the write lock taken above is released before the state
            // check below.
            throw null;
        } catch (Throwable e) {
            this.deviceLock.writeLock().unlock();
        }
        if (!remoteDevice.secure && !remoteDevice.connected) {
            this.deviceLock.writeLock().lock();
            try {
                try {
                    if (!remoteDevice.secure) {
                        remoteDevice.secure = true;
                        if (!remoteDevice.hasBatteryUuid() && !remoteDevice.hasHeadsetUuid()) {
                            remoteDevice.hasPhoneUuid();
                        }
                        // Each fetch gets its own ConnectionManager and callback, and results come
                        // back through BatteryLevelCallback.
                        this.createConnectionManager().connect(remoteDevice);
                    }
                } catch (Exception e) {
                    Log.d("fetchPer", e.getMessage());
                    e.printStackTrace();
                }
                // Released on the normal path; the outer catch releases it if an Error gets past
                // the inner catch, which only takes Exception.
                this.deviceLock.writeLock().unlock();
            } catch (Throwable e) {
                this.deviceLock.writeLock().unlock();
            }
        }
    }

    public final ConnectionManager createConnectionManager() {
        return new ConnectionManager(this.getApplicationContext(), new BatteryLevelCallback(this));
    }

    public final IBinder onBind(Intent intent) {
        return null;
    }

    public final void onCreate() {
        super.onCreate();
    }

    public final void onDestroy() {
        super.onDestroy();
        this.stopSelf();
    }

    public final int onStartCommand(Intent intent, int flags, int startId) {
        this.currentService = this;
        // A start without the extra does no work; START_NOT_STICKY in both cases keeps the system
        // from restarting the service after its process is killed.
        BluetoothDevice device = (BluetoothDevice)intent.getParcelableExtra("device.extra");
        if (device == null) {
            return START_NOT_STICKY;
        }
        this.fetchBatteryLevel(device);
        return START_NOT_STICKY;
    }

    public final class BatteryLevelCallback
            implements HeadsetCallback {
        public BatteryLevelCallback(BluetoothBatteryLevelService service) {
            // setThreadPriority acts on the calling thread, so the thread that calls
            // createConnectionManager is raised to urgent-audio priority.
            Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);
            BluetoothBatteryLevelService.this.service = service;
        }

        @Override
        public final void onBatteryLevel(RemoteDevice remoteDevice, int level) {
            // The level is written twice under "levelBT": once to the default preferences with
            // apply, then through PrefsHelper.
            SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences((Context) currentService).edit();
            edit.putInt("levelBT", level);
            edit.apply();
            PrefsHelper.saveInt(level, currentService, "levelBT");
            // Each broadcast carries btMessage 7576 and the level; onProgress sends to the same
            // three targets with 7577, so receivers tell level from progress by that value.
            Intent intent = new Intent("com.batt.Message");
            try {
                intent.putExtra("btMessage", 7576);
                intent.putExtra("level", level);
                sendBroadcast(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            Intent intent2 = new Intent("com.battery.Level");
            try {
                intent2.putExtra("btMessage", 7576);
                intent2.putExtra("level", level);
                sendBroadcast(intent2);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // This intent names BluetoothAlarmReceiver as its component, unlike the two
            // action-only broadcasts above.
            Intent intent3 = new Intent(BluetoothBatteryLevelService.this, BluetoothAlarmReceiver.class);
            intent3.setAction("com.battery.Level");
            try {
                intent3.putExtra("btMessage", 7576);
                intent3.putExtra("level", level);
                sendBroadcast(intent3);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public final void onStateChanged(RemoteDevice remoteDevice, int state) {
            BluetoothBatteryLevelService.this.service.deviceLock.writeLock().lock();
            try {
                remoteDevice.secure = false;
                // Clearing secure first lets fetchBatteryLevel pass its !secure check. For states
                // 3, 4 or 5 the same device is fetched again; for any other state the flag just
                // stays cleared.
                if (state == 3 || state == 5 || state == 4) {
                    BluetoothBatteryLevelService.this.service.fetchBatteryLevel(remoteDevice.device);
                }
                BluetoothBatteryLevelService.this.service.deviceLock.writeLock().unlock();
            } catch (Throwable e) {
                BluetoothBatteryLevelService.this.service.deviceLock.writeLock().unlock();
            }
        }

        @Override
        public final void onComplete() {
        }

        @Override
        public final void onProgress(RemoteDevice remoteDevice, int progress) {
            Context context = BluetoothBatteryLevelService.this;
            // Throws NullPointerException for a null remoteDevice before any broadcast is sent.
            remoteDevice.getClass();


            // Same three targets as onBatteryLevel, with a "progress" extra in place of "level".
            Intent intent = new Intent("com.batt.Message");
            try {
                intent.putExtra("btMessage", 7577);
                intent.putExtra("progress", progress);
                context.sendBroadcast(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            Intent intent2 = new Intent("com.battery.Level");
            try {
                intent2.putExtra("btMessage", 7577);
                intent2.putExtra("progress", progress);
                context.sendBroadcast(intent2);

            } catch (Exception e) {
                e.printStackTrace();
            }

            Intent intent3 = new Intent(context, BluetoothAlarmReceiver.class);
            intent3.setAction("com.battery.Level");
            try {
                intent3.putExtra("btMessage", 7577);
                intent3.putExtra("progress", progress);
                context.sendBroadcast(intent3);

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

}
