/*
 * Enables the given view only while the edited text is not blank. After each change it trims the
 * text, so input of only spaces, such as three blanks, leaves the view disabled. The view's state
 * changes only after the first edit.
 */
package app.util2;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

public final class NonEmptyTextWatcher implements TextWatcher {
    public final TextView view;

    public NonEmptyTextWatcher(TextView view) {
        this.view = view;
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        boolean nonEmpty = !editable.toString().trim().isEmpty();
        view.setEnabled(nonEmpty);
    }
}
