/*
 * Enables the submit button only while the feedback text has non-whitespace content.
 */
package rating;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

public final class FeedbackTextWatcher implements TextWatcher {
    public final TextView submitButton;

    public FeedbackTextWatcher(TextView submitButton) {
        this.submitButton = submitButton;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String input = s.toString();
        // Trimming means text of only spaces, e.g. "   ", counts as empty and disables submit.
        boolean isEmpty = input.trim().isEmpty();
        submitButton.setEnabled(!isEmpty);
    }
}
