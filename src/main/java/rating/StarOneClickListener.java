/*
 * Handles clicks on the first star of the rating dialog it is given. Each click zeroes the four
 * other spare counters on Drawer_Activity and counts this star's clicks in spareCounter2. It then
 * leaves starOne filled and the other four stars empty, reveals labelShown and hides labelHidden.
 * The star views and labels are passed in once and kept, so one listener serves the same dialog
 * for every click.
 */
package rating;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bluetooth.autoconnect.headset.connecter.App_Open.Drawer_Activity;
import com.bluetooth.autoconnect.headset.connecter.R;

/**
 * Star click handler that uses spareCounter2 on the activity. Any nonzero counter lets
 * RateSubmitListener accept the rating, and RatingResetListener zeroes it on dismiss.
 */
public final class StarOneClickListener implements View.OnClickListener {
    /**
     * The shared state lives on the activity, so the five star listeners and the submit and reset
     * listeners all read and write the same counters.
     */
    public final Drawer_Activity activity;
    public final TextView labelHidden;
    public final TextView labelShown;
    public final ImageView starOne;
    public final ImageView starTwo;
    public final ImageView starThree;
    public final ImageView starFour;
    public final ImageView starFive;

    /**
     * Arguments come as the five stars, then labelShown, then labelHidden; swapping the two labels
     * would invert which one a click reveals.
     */
    public StarOneClickListener(Drawer_Activity activity,
                                ImageView starOne,
                                ImageView starTwo,
                                ImageView starThree,
                                ImageView starFour,
                                ImageView starFive,
                                TextView labelShown,
                                TextView labelHidden) {
        this.activity = activity;
        this.starOne = starOne;
        this.starTwo = starTwo;
        this.starThree = starThree;
        this.starFour = starFour;
        this.starFive = starFive;
        this.labelShown = labelShown;
        this.labelHidden = labelHidden;
    }

    @Override
    public void onClick(View v) {
        // Zeroing the other counters means only the star clicked last has a nonzero count, and
        // switching away from a star restarts its count from zero.
        activity.spareCounter1 = activity.spareCounter3 = activity.spareCounter4 = activity.spareCounter5 = 0;
        activity.spareCounter2++;

        // Counter parity chooses starOne's image. Odd counts, such as the first click at 1, pick
        // the filled star.
        if (activity.spareCounter2 % 2 == 0) {
            starOne.setImageResource(R.drawable.non_rate_star);
        } else {
            starOne.setImageResource(R.drawable.star);
        }
        starTwo.setImageResource(R.drawable.non_rate_star);
        starThree.setImageResource(R.drawable.non_rate_star);
        starFour.setImageResource(R.drawable.non_rate_star);
        starFive.setImageResource(R.drawable.non_rate_star);

        starOne.setImageResource(R.drawable.star);
        // Every click leaves labelShown visible and labelHidden gone.
        labelShown.setVisibility(View.VISIBLE);
        labelHidden.setVisibility(View.GONE);
    }
}
