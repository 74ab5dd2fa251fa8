/*
 * Builds a short toast with the given text and returns it without showing it, so the caller must
 * call show(); the type argument has no effect.
 */
package app.toast;

import android.content.Context;
import android.widget.Toast;

/**
 * Makes the app's message toasts. The type names the kind of message; both kinds show the text
 * as a short toast.
 */
public final class ToastFactory {
    public static final int ERROR = 0;
    public static final int SUCCESS = 1;

    public static Toast create(int type, Context context, String message) {
        return Toast.makeText(context, message, Toast.LENGTH_SHORT);
    }
}
