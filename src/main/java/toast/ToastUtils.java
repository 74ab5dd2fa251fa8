/*
 * show uses a platform Toast with the short duration. showSuccess and showError build theirs
 * through ToastFactory with its SUCCESS or ERROR kind. Each call shows its toast at once and keeps
 * no reference to it.
 */
package toast;

import android.content.Context;
import android.widget.Toast;

import app.toast.ToastFactory;

/**
 * Shows a short message to the user: a plain one, a success or an error.
 */
public final class ToastUtils {
    public static void show(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showSuccess(Context context, String message) {
        ToastFactory.create(ToastFactory.SUCCESS, context, message).show();
    }

    public static void showError(Context context, String message) {
        ToastFactory.create(ToastFactory.ERROR, context, message).show();
    }
}
