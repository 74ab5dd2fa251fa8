/*
 * Dismisses the dialog it was built with when its view is clicked, and leaves every preset as it
 * was.
 */
package app.adapter;

import android.app.Dialog;
import android.view.View;

/**
 * Closes a preset dialog without changing anything.
 */
public final class CancelPresetDialogListener implements View.OnClickListener {
    public final Dialog dialog;

    public CancelPresetDialogListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
