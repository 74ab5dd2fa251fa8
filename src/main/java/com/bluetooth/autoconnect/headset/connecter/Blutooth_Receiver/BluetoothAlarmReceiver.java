/*
 * Keeps a home-screen battery widget and the main activity's status helper in step with the
 * battery level of a connected Bluetooth device. Each broadcast rebuilds the list of connected
 * devices from GATT and from bonded devices. It then branches on the intent action: an "update"
 * request, an ACL connect, an ACL disconnect, or any other action that carries "level" or
 * "progress" extras. On Android O and later the level is read straight from the device through a
 * reflective getBatteryLevel call. Earlier versions start BluetoothBatteryLevelService instead,
 * and the last branch handles the level broadcasts, then stops that service and unregisters this
 * receiver. The widget is redrawn through AppWidgetManager, and the static bluetoothServiceHelper
 * on BatteryIndicatorHome_Activity is called only when it is non-null.
 */
package com.bluetooth.autoconnect.headset.connecter.Blutooth_Receiver;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.appwidget.AppWidgetManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.widget.RemoteViews;

import com.bluetooth.autoconnect.headset.connecter.BatteryIndicatorHome_Activity;
import com.bluetooth.autoconnect.headset.connecter.Blutooth_Services.BluetoothBatteryLevelService;
import com.bluetooth.autoconnect.headset.connecter.R;
import com.bluetooth.autoconnect.headset.connecter.allmywidgets.BluetoothUpdatingWidget;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Set;

import prefs.PrefsHelper;

public class BluetoothAlarmReceiver extends BroadcastReceiver {
   /**
    * Rebuilt on every onReceive call from the widget_broadcast layout. Pushing it with a
    * ComponentName updates every placed instance of BluetoothUpdatingWidget at once.
    */
   public RemoteViews remoteViews;
   /**
    * Rebuilt on every broadcast. Only its size and its first entry are read later, and that first
    * entry is the device whose name is shown or handed to the service.
    */
   public List<BluetoothDevice> connectedDevices;

   @Override
   @SuppressLint("MissingPermission")
   public final void onReceive(Context context, Intent intent) {
      BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
      // When there is no adapter or Bluetooth is off, nothing is touched, so the widget keeps
      // whatever it last showed.
      if (adapter != null && adapter.isEnabled()) {
         this.remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_broadcast);
         // Starts from the GATT-connected devices, and the result of the next, identical GATT
         // query is appended to this same list.
         this.connectedDevices = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getConnectedDevices(BluetoothProfile.GATT);
         List<BluetoothDevice> connectedHeadsetDevices = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getConnectedDevices(BluetoothProfile.GATT);
         if (connectedHeadsetDevices != null) {
            this.connectedDevices.addAll(connectedHeadsetDevices);
         }
         // Bonded devices are added as well, so devices connected over classic profiles also count
         // as connected here.
         Set<BluetoothDevice> pairedDevices = adapter.getBondedDevices();
         if (pairedDevices != null) {
            for (BluetoothDevice pairedDevice : pairedDevices) {
               boolean isConnected = false;
               try {
                  // isConnected is called by reflection. If the lookup or the call fails, that
                  // device is skipped.
                  Method m = pairedDevice.getClass().getMethod("isConnected");
                  isConnected = (boolean) m.invoke(pairedDevice);
               } catch (Exception e) {
                  continue;
               }

               boolean isHeadset = false;
               if (isConnected) {
                  BluetoothAdapter btAdapter = BluetoothAdapter.getDefaultAdapter();
                  if (btAdapter != null) {
                     // The HEADSET profile state is adapter-wide, not per device. Every bonded
                     // device reporting itself connected is therefore added whenever any headset
                     // profile link is up.
                     int profileConnectionState = btAdapter.getProfileConnectionState(BluetoothProfile.HEADSET);
                     if (BluetoothProfile.STATE_CONNECTED == profileConnectionState) {
                        isHeadset = true;
                     }
                  }
               }

               if (isHeadset) {
                  this.connectedDevices.add(pairedDevice);
               }
            }
         }

         // The action picks the branch. "update" is a request to refresh, the two ACL actions
         // follow link changes, and any other action is treated as a level result.
         if (intent.getAction().equals("update")) {
            if (connectedDevices.size() > 0) {

               if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                  // The first list entry is looked up again on the adapter by its address before
                  // its level is read.
                  BluetoothDevice remoteDevice = adapter.getRemoteDevice(connectedDevices.get(0).getAddress());

                  int level = getBatteryLevel(remoteDevice);
                  // -1 is getBatteryLevel's sign that no level could be read. For example, a level
                  // of 75 puts "75" on the widget, fills the bar to 75 of 100 and gives the helper
                  // "75%".
                  if (level != -1) {
                     remoteViews.setTextViewText(R.id.tvWidget, level + "");
                     remoteViews.setTextViewText(R.id.txtName, remoteDevice.getName());
                     remoteViews.setProgressBar(R.id.progressBar, 100, level, false);
                     AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
                     appWidgetManager.updateAppWidget(new ComponentName(context, BluetoothUpdatingWidget.class), remoteViews);
                     if (BatteryIndicatorHome_Activity.bluetoothServiceHelper != null) {
                        BatteryIndicatorHome_Activity.bluetoothServiceHelper.showBatteryStatus(remoteDevice.getName(), level + "%");
                        BatteryIndicatorHome_Activity.bluetoothServiceHelper.notifyAtChosenLevel(remoteDevice.getName(), level);
                     }
                  } else {
                     remoteViews.setTextViewText(R.id.tvWidget, "?");
                     remoteViews.setTextViewText(R.id.txtName, "0 Connected");
                     remoteViews.setProgressBar(R.id.progressBar, 100, 0, false);
                     AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
                     appWidgetManager.updateAppWidget(new ComponentName(context, BluetoothUpdatingWidget.class), remoteViews);
                     // Returning here skips only the helper call; the widget has already been
                     // updated by then.
                     if (BatteryIndicatorHome_Activity.bluetoothServiceHelper == null) {
                        return;
                     }
                     BatteryIndicatorHome_Activity.bluetoothServiceHelper.showBatteryStatus(remoteDevice.getName(), "?");
                  }
                  // On O and later this branch ends here, so the service is never started from it.
                  return;
               }

               // isServiceNotRunning returns true when the service is not running, so this returns
               // early only when BluetoothBatteryLevelService is already running. That avoids
               // starting it a second time.
               if (!isServiceNotRunning(context)) {
                  return;
               }
               // device.extra carries the first connected device and device.new is set to true.
               Intent batteryLevelService = new Intent(context, BluetoothBatteryLevelService.class);
               context.startService(batteryLevelService
                       .putExtra("device.extra", connectedDevices.get(0))
                       .putExtra("device.new", true));
            } else {
               // With no connected device the widget shows "?" and "0 Connected" with an empty
               // bar, and the helper gets the app name.
               remoteViews.setTextViewText(R.id.tvWidget, "?");
               remoteViews.setTextViewText(R.id.txtName, "0 Connected");
               remoteViews.setProgressBar(R.id.progressBar, 100, 0, false);
               AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
               appWidgetManager.updateAppWidget(new ComponentName(context, BluetoothUpdatingWidget.class), remoteViews);
               if (BatteryIndicatorHome_Activity.bluetoothServiceHelper == null) {
                  return;
               }
               BatteryIndicatorHome_Activity.bluetoothServiceHelper.showBatteryStatus(context.getResources().getString(R.string.app_name), "No device Connected");
            }
         } else if (intent.getAction().equals(BluetoothDevice.ACTION_ACL_CONNECTED)) {
            // Unlike the "update" branch, the O-and-later path reads the level of the device named
            // in the broadcast, not the first list entry.
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
               BluetoothDevice remoteDevice = adapter.getRemoteDevice(device.getAddress());

               int level = getBatteryLevel(remoteDevice);
               if (level != -1) {
                  remoteViews.setTextViewText(R.id.tvWidget, level + "");
                  remoteViews.setTextViewText(R.id.txtName, remoteDevice.getName());
                  remoteViews.setProgressBar(R.id.progressBar, 100, level, false);
                  AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
                  appWidgetManager.updateAppWidget(new ComponentName(context, BluetoothUpdatingWidget.class), remoteViews);
                  if (BatteryIndicatorHome_Activity.bluetoothServiceHelper != null) {
                     BatteryIndicatorHome_Activity.bluetoothServiceHelper.showBatteryStatus(remoteDevice.getName(), level + "%");
                     BatteryIndicatorHome_Activity.bluetoothServiceHelper.notifyAtChosenLevel(remoteDevice.getName(), level);
                  }
               } else {
                  remoteViews.setTextViewText(R.id.tvWidget, "?");
                  remoteViews.setTextViewText(R.id.txtName, "0 Connected");
                  remoteViews.setProgressBar(R.id.progressBar, 100, 0, false);
                  AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
                  appWidgetManager.updateAppWidget(new ComponentName(context, BluetoothUpdatingWidget.class), remoteViews);
                  if (BatteryIndicatorHome_Activity.bluetoothServiceHelper == null) {
                     return;
                  }
                  BatteryIndicatorHome_Activity.bluetoothServiceHelper.showBatteryStatus(remoteDevice.getName(), "?");
               }
               return;
            }

            // Below O the service is started for the first list entry, which need not be the
            // device in the broadcast. It runs only when the rebuilt list is non-empty and the
            // service is not already running.
            if (connectedDevices.size() > 0) {
               if (!isServiceNotRunning(context)) {
                  return;
               }
               Intent batteryLevelService = new Intent(context, BluetoothBatteryLevelService.class);
               context.startService(batteryLevelService
                       .putExtra("device.extra", connectedDevices.get(0))
                       .putExtra("device.new", true));
            }
         } else if (intent.getAction().equals(BluetoothDevice.ACTION_ACL_DISCONNECTED)) {
            // A disconnect is acted on only when no connected device remains after the rebuild.
            // Otherwise the widget is left unchanged.
            if (connectedDevices.size() == 0) {

               if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                  // The "hsp" flag is cleared only on O and later, before the widget is reset.
                  PrefsHelper.putBoolean(context, "hsp", false);
               }

               remoteViews.setTextViewText(R.id.tvWidget, "?");
               remoteViews.setTextViewText(R.id.txtName, "0 Connected");
               remoteViews.setProgressBar(R.id.progressBar, 100, 0, false);
               AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
               appWidgetManager.updateAppWidget(new ComponentName(context, BluetoothUpdatingWidget.class), remoteViews);
               if (BatteryIndicatorHome_Activity.bluetoothServiceHelper != null) {
                  BatteryIndicatorHome_Activity.bluetoothServiceHelper.showBatteryStatus(context.getResources().getString(R.string.app_name), "?");
               }
            }
         } else {

            // Level results are handled only below O, the versions that start the service.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
               return;
            }

            // Both extras default to 0. A broadcast with level 0 and a progress other than -1
            // therefore falls through both branches and changes nothing.
            int level = intent.getIntExtra("level", 0);
            int progress = intent.getIntExtra("progress", 0);
            if (level > 0) {
               // A positive level is stored under "level" through PrefsHelper before the widget is
               // redrawn.
               PrefsHelper.saveInt(level, context, "level");

               remoteViews.setTextViewText(R.id.tvWidget, level + "");
               // When the rebuilt list is empty, the widget shows "Device connected" instead of a
               // device name.
               remoteViews.setTextViewText(R.id.txtName, connectedDevices.size() > 0 ? connectedDevices.get(0).getName() : "Device connected");
               remoteViews.setProgressBar(R.id.progressBar, 100, level, false);
               AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
               appWidgetManager.updateAppWidget(new ComponentName(context, BluetoothUpdatingWidget.class), remoteViews);
               // Once a level has arrived, the service is stopped and this receiver unregistered.
               // unregisterReceiver throws when this instance is not registered with the context,
               // and that exception is ignored.
               context.stopService(new Intent(context, BluetoothBatteryLevelService.class));
               try {
                  context.unregisterReceiver(this);
               } catch (Exception ignored) {
               }
               // With an empty list the helper gets no update here, even though the widget does.
               if (BatteryIndicatorHome_Activity.bluetoothServiceHelper != null) {
                  if (connectedDevices.size() > 0) {
                     BatteryIndicatorHome_Activity.bluetoothServiceHelper.showBatteryStatus(connectedDevices.get(0).getName(), level + "%");
                     BatteryIndicatorHome_Activity.bluetoothServiceHelper.notifyAtChosenLevel(connectedDevices.get(0).getName(), level);
                  }
               }
            } else if (progress == -1) {
               if (connectedDevices.size() > 0) {
                  int savedLevel = -1;
                  SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
                  if (prefs != null) {
                     savedLevel = prefs.getInt("level", -1);
                  }

                  // -1 is both the default when the key is absent and the marker for "no stored
                  // level".
                  if (savedLevel != -1) {
                     remoteViews.setTextViewText(R.id.tvWidget, savedLevel + "");
                     remoteViews.setTextViewText(R.id.txtName, connectedDevices.get(0).getName());
                     remoteViews.setProgressBar(R.id.progressBar, 100, savedLevel, false);
                     AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
                     appWidgetManager.updateAppWidget(new ComponentName(context, BluetoothUpdatingWidget.class), remoteViews);
                     context.stopService(new Intent(context, BluetoothBatteryLevelService.class));
                     try {
                        context.unregisterReceiver(this);
                     } catch (Exception ignored) {
                     }
                     if (BatteryIndicatorHome_Activity.bluetoothServiceHelper != null) {
                        BatteryIndicatorHome_Activity.bluetoothServiceHelper.showBatteryStatus(connectedDevices.get(0).getName(), savedLevel + "%");
                        BatteryIndicatorHome_Activity.bluetoothServiceHelper.notifyAtChosenLevel(connectedDevices.get(0).getName(), savedLevel);
                     }
                  } else {
                     remoteViews.setTextViewText(R.id.tvWidget, "?");
                     remoteViews.setTextViewText(R.id.txtName, "0 Connected");
                     remoteViews.setProgressBar(R.id.progressBar, 100, 0, false);
                     AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
                     appWidgetManager.updateAppWidget(new ComponentName(context, BluetoothUpdatingWidget.class), remoteViews);
                     context.stopService(new Intent(context, BluetoothBatteryLevelService.class));
                     try {
                        context.unregisterReceiver(this);
                     } catch (Exception ignored) {
                     }
                     try {
                        context.unregisterReceiver(this);
                     } catch (Exception ignored) {
                     }
                     if (BatteryIndicatorHome_Activity.bluetoothServiceHelper != null) {
                        BatteryIndicatorHome_Activity.bluetoothServiceHelper.showBatteryStatus(connectedDevices.get(0).getName(), "?");
                     }
                  }
               } else {
                  // With no connected device the widget is reset, the service is stopped and the
                  // receiver unregistered, just as when a level arrives.
                  remoteViews.setTextViewText(R.id.tvWidget, "?");
                  remoteViews.setTextViewText(R.id.txtName, "0 Connected");
                  remoteViews.setProgressBar(R.id.progressBar, 100, 0, false);
                  AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
                  appWidgetManager.updateAppWidget(new ComponentName(context, BluetoothUpdatingWidget.class), remoteViews);
                  context.stopService(new Intent(context, BluetoothBatteryLevelService.class));
                  try {
                     context.unregisterReceiver(this);
                  } catch (Exception ignored) {
                  }
                  if (BatteryIndicatorHome_Activity.bluetoothServiceHelper == null) {
                     return;
                  }
                  BatteryIndicatorHome_Activity.bluetoothServiceHelper.showBatteryStatus(context.getResources().getString(R.string.app_name), "No device Connected");
               }
            }
         }
      }
   }


   /**
    * Reads the level through a reflective call to getBatteryLevel on the device object. It is used
    * on O and later, and -1 tells callers that no level is available.
    */
   public static int getBatteryLevel(BluetoothDevice mBluetoothDevice) {
      mBluetoothDevice.getName();

      try {
         Method method = mBluetoothDevice.getClass().getMethod("getBatteryLevel");
         // The cast and the unboxing both happen inside the try. A missing method, a failed invoke
         // or a null result therefore all return -1 instead of throwing.
         return (Integer) method.invoke(mBluetoothDevice);
      } catch (Exception ignored) {
         return -1;
      }
   }

   // Returns true when BluetoothBatteryLevelService is not running yet.
   public static boolean isServiceNotRunning(Context context) {
      ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
      // Compares the service's full class name with each running service that ActivityManager
      // reports. The first match ends the scan with false, and an empty list gives true.
      for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
         if (BluetoothBatteryLevelService.class.getName().equals(service.service.getClassName())) {
            return false;
         }
      }
      return true;
   }
}
