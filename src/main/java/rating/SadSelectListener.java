/*
 * Marks the lowest mood choice by making the sad label the only visible one of the three shared
 * labels.
 */
package rating;

import android.view.View;
import android.widget.TextView;

public final class SadSelectListener implements View.OnClickListener {
    public final TextView reallyGoodText;
    public final TextView goodText;
    public final TextView sadText;

    public SadSelectListener(TextView reallyGoodText, TextView goodText, TextView sadText) {
        this.reallyGoodText = reallyGoodText;
        this.goodText = goodText;
        this.sadText = sadText;
    }

    @Override
    public void onClick(View v) {
        // The call order does not matter; only the final visibilities are drawn after the click
        // returns.
        reallyGoodText.setVisibility(View.GONE);
        goodText.setVisibility(View.GONE);
        sadText.setVisibility(View.VISIBLE);
    }
}
