/*
 * Click handler that only dismisses the dialog given at construction; ClearLogClickListener uses
 * it for its cancel button.
 */
package app.util2;

import android.app.Dialog;
import android.view.View;

public final class DismissDialogClickListener implements View.OnClickListener{
    public final Dialog dialog;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        dialog.dismiss();
    }
    public DismissDialogClickListener( Dialog dialog) {
        this.dialog = dialog;
    }
}
