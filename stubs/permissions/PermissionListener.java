/*
 * Stand-in for the runtime-permission library's permission listener: onGranted() = all the
 * requested permissions are granted, onDenied() = at least one is denied.
 */
package permissions;

public interface PermissionListener {

    void onGranted();

    void onDenied();
}
