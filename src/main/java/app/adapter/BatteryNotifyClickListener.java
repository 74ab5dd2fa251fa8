/*
 * Opens the battery notification screen for one saved device when its notify area is tapped,
 * passing the trimmed name and MAC address and the icon code as intent extras.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import com.bluetooth.autoconnect.headset.connecter.BatteryNotifying_Activity;

import app.model.SavedDeviceInfo;

public final class BatteryNotifyClickListener implements View.OnClickListener {
	public final PairedBatteryAdapter adapter;
	public final SavedDeviceInfo device;

	public BatteryNotifyClickListener(PairedBatteryAdapter adapter, SavedDeviceInfo device) {
		super();
		this.adapter = adapter;
		this.device = device;
	}

	@Override
	public final void onClick(View view) {
		PairedBatteryAdapter adapter = this.adapter;
		Intent intent = new Intent(adapter.context, BatteryNotifying_Activity.class);
		SavedDeviceInfo device = this.device;
		intent.putExtra("NAME", device.name.trim());
		intent.putExtra("MAC", device.address.trim());
		// The code is the same drawable resource id the battery row uses for its icon, so the next
		// screen can show the same picture.
		intent.putExtra("ICON", device.code);
		adapter.context.startActivity(intent);
	}
}
