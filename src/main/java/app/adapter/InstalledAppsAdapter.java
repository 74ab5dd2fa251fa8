/*
 * Lists installed apps, each row showing the icon, name, package, version, install and update
 * dates, and permissions. Every AppInfo string is trimmed before it is shown. Blank dates hide
 * their views, and the permissions are joined into one block with one name per line.
 */
package app.adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bluetooth.autoconnect.headset.connecter.R;

import java.util.ArrayList;

import app.model.AppInfo;
import app.model.SimpleValue;

public final class InstalledAppsAdapter extends RecyclerView.Adapter {
	public final class InstalledAppHolder extends RecyclerView.ViewHolder {
		public final ImageView icon;
		public final TextView nameView;
		public final TextView packageView;
		public final TextView versionView;
		public final TextView installedDateView;
		public final TextView updatedDateView;
		public final TextView permissionsView;

		public InstalledAppHolder(View itemView) {
			super(itemView);
			this.icon = (ImageView)itemView.findViewById(R.id.row_installed_img_app_icon);
			this.nameView = (TextView)itemView.findViewById(R.id.row_installed_txt_app_name);
			this.packageView = (TextView)itemView.findViewById(R.id.row_installed_txt_app_package);
			this.versionView = (TextView)itemView.findViewById(R.id.row_installed_txt_app_version);
			this.installedDateView = (TextView)itemView.findViewById(R.id.row_installed_txt_installed_date);
			this.updatedDateView = (TextView)itemView.findViewById(R.id.row_installed_txt_updated_date);
			this.permissionsView = (TextView)itemView.findViewById(R.id.row_installed_txt_permissions);
		}
	}

	public final ArrayList<AppInfo> apps;

	public InstalledAppsAdapter(ArrayList apps) {
		super();
		this.apps = apps;
	}

	@Override
	public final int getItemCount() {
		return this.apps.size();
	}

	@Override
	public final int getItemViewType(int position) {
		// Returning the position as the view type gives each row its own type, so a holder is only
		// rebound to the same position. This is why the GONE visibility set below is never reset.
		return position;
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int viewType) {
		return new InstalledAppHolder(LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.row_bluetooth_apps, recyclerView, false));
	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		InstalledAppHolder holder = (InstalledAppHolder)viewHolder;
		AppInfo app = this.apps.get(position);
		// Each of these strings is trimmed and shown as it is, so AppInfo must give non-null
		// values for all five.
		String appName = app.appName.trim();
		String packageName = app.packageName.trim();
		String version = app.version.trim();
		String installedDate = app.installedDate.trim();
		String updatedDate = app.updatedDate.trim();
		Drawable icon = app.icon;
		ArrayList<SimpleValue> permissions = app.permissions;
		holder.icon.setImageDrawable(icon);
		holder.nameView.setText(appName);
		holder.packageView.setText(packageName);
		// The version is shown with a "Version : " prefix; the dates are shown as stored.
		holder.versionView.setText("Version : " + version);
		holder.installedDateView.setText(installedDate);
		holder.updatedDateView.setText(updatedDate);
		// A date that is empty after trimming hides its view instead of leaving a blank line.
		if(installedDate.length() == 0) {
			holder.installedDateView.setVisibility(View.GONE);
		}

		if(updatedDate.length() == 0) {
			holder.updatedDateView.setVisibility(View.GONE);
		}

		StringBuilder builder = new StringBuilder();
		for(int i = 0; i < permissions.size(); ++i) {
			String permission = permissions.get(i).value.trim();
			// replaceAll takes a regular expression, so each dot in the pattern matches any
			// character; for example, "android.permission.CAMERA" becomes "CAMERA".
			builder.append(permission.replaceAll("android.permission.", ""));
			builder.append("\n");
		}

		// The trim removes the newline after the last entry; with no permissions the text is
		// empty.
		holder.permissionsView.setText(builder.toString().trim());
	}
}
