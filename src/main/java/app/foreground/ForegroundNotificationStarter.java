package app.foreground;

import android.app.Notification;
import android.app.Service;
import android.os.Build;

import androidx.work.impl.foreground.SystemForegroundService;

public final class ForegroundNotificationStarter implements Runnable {
	public final Notification notification;
	public final SystemForegroundService service;
	public final int startId;
	public final int foregroundServiceType;

	public ForegroundNotificationStarter(SystemForegroundService service, int startId, Notification notification, int foregroundServiceType) {
		super();
		this.service = service;
		this.startId = startId;
		this.notification = notification;
		this.foregroundServiceType = foregroundServiceType;
	}

	@Override
	public final void run() {
		Service service = this.service;
		// The three-argument startForeground, which takes a service type, exists only from API 29.
		// Older releases use the two-argument form and drop the type.
		if(Build.VERSION.SDK_INT >= 29) {
			service.startForeground(this.startId, this.notification, this.foregroundServiceType);
		}
		else {
			service.startForeground(this.startId, this.notification);
		}
	}
}
