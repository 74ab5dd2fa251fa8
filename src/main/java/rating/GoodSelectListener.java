/*
 * Marks the middle mood choice by showing only its label; the three labels form a one-of-three
 * indicator shared with the Sad and ReallyGood listeners.
 */
package rating;

import android.view.View;
import android.widget.TextView;

public final class GoodSelectListener implements View.OnClickListener {
    public final TextView reallyGoodText;
    public final TextView goodText;
    public final TextView sadText;

    public GoodSelectListener(TextView reallyGoodText, TextView goodText, TextView sadText) {
        this.reallyGoodText = reallyGoodText;
        this.goodText = goodText;
        this.sadText = sadText;
    }

    @Override
    public void onClick(View v) {
        // All three visibilities are set on every click, so the previous choice is hidden whatever
        // it was.
        reallyGoodText.setVisibility(View.GONE);
        goodText.setVisibility(View.VISIBLE);
        sadText.setVisibility(View.GONE);
    }
}
