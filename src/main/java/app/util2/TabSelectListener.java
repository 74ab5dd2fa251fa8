/*
 * Shows the third of three text tabs and hides the other two with GONE, so they take no layout
 * space. Together with the first and second show listeners, this keeps exactly one of the three
 * visible.
 */
package app.util2;

import android.view.View;
import android.widget.TextView;

public final class TabSelectListener implements View.OnClickListener {
    public final TextView firstTab;
    public final TextView secondTab;
    public final TextView thirdTab;

    public TabSelectListener(TextView firstTab, TextView secondTab, TextView thirdTab) {
        this.firstTab = firstTab;
        this.secondTab = secondTab;
        this.thirdTab = thirdTab;
    }

    @Override
    public final void onClick(View v) {
        firstTab.setVisibility(View.GONE);
        secondTab.setVisibility(View.GONE);
        thirdTab.setVisibility(View.VISIBLE);
    }
}
