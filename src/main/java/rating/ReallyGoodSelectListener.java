/*
 * Marks the top mood choice by showing its label and hiding the Good and Sad labels, the same
 * three TextViews the other two mood listeners toggle.
 */
package rating;

import android.view.View;
import android.widget.TextView;

public final class ReallyGoodSelectListener implements View.OnClickListener {
    public final TextView reallyGoodText;
    public final TextView goodText;
    public final TextView sadText;

    public ReallyGoodSelectListener(TextView reallyGoodText, TextView goodText, TextView sadText) {
        this.reallyGoodText = reallyGoodText;
        this.goodText = goodText;
        this.sadText = sadText;
    }

    @Override
    public void onClick(View v) {
        // Setting all three on each click leaves exactly one label visible after any sequence of
        // mood clicks.
        reallyGoodText.setVisibility(View.VISIBLE);
        goodText.setVisibility(View.GONE);
        sadText.setVisibility(View.GONE);
    }
}
