package app.packages;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;

import com.google.errorprone.annotations.ResultIgnorabilityUnspecified;

import platform.ApiLevel;

public final class PackageHelper {
    public final Context context;

    public PackageHelper(Context context) {
        this.context = context;
    }

    @ResultIgnorabilityUnspecified
    public final ApplicationInfo getApplicationInfo2(String str, int i) throws PackageManager.NameNotFoundException {
        return this.context.getPackageManager().getApplicationInfo(str, i);
    }

    public final CharSequence getApplicationLabel2(String str) throws PackageManager.NameNotFoundException {
        Context context = this.context;
        // Flags 0 are enough because only the label is needed.
        return context.getPackageManager().getApplicationLabel(context.getPackageManager().getApplicationInfo(str, 0));
    }

    @ResultIgnorabilityUnspecified
    public final PackageInfo getPackageInfo2(String str, int i) throws PackageManager.NameNotFoundException {
        return this.context.getPackageManager().getPackageInfo(str, i);
    }

    /**
     * Tells whether the binder caller is an instant app; a caller with this app's own uid is
     * judged from this context.
     */
    public final boolean isCallerInstant() {
        int callingUid = Binder.getCallingUid();
        int myUid = android.os.Process.myUid();
        Context context = this.context;
        if (callingUid == myUid) {
            return InstantAppDetector.isInstantApp(context);
        }
        String str = null;
        // If this check fails, str stays null and the result is false.
        if (ApiLevel.supportsInstantApps()) {
            str = context.getPackageManager().getNameForUid(Binder.getCallingUid());
        }
        // A null name from getNameForUid, such as for an unknown uid, also gives false.
        if (str != null) {
            return context.getPackageManager().isInstantApp(str);
        }
        return false;
    }
}
