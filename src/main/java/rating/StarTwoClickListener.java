/*
 * Handles clicks on the second star. Each click zeroes the other spare counters on Drawer_Activity
 * and counts this star's consecutive clicks in spareCounter3. It always fills starOne, fills or
 * empties starTwo by the count's parity and empties the rest. It then shows labelShown and hides
 * labelHidden, like the other star listeners.
 */
package rating;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bluetooth.autoconnect.headset.connecter.App_Open.Drawer_Activity;
import com.bluetooth.autoconnect.headset.connecter.R;

/**
 * Star-two handler. It increments spareCounter3, which RateSubmitListener checks against zero and
 * RatingResetListener clears.
 */
public final class StarTwoClickListener implements View.OnClickListener {
    /**
     * The activity holds the spare counters that this listener shares with the other star
     * listeners and with the submit and reset handlers.
     */
    public final Drawer_Activity activity;
    public final TextView labelHidden;
    public final TextView labelShown;
    public final ImageView starOne;
    public final ImageView starTwo;
    public final ImageView starThree;
    public final ImageView starFour;
    public final ImageView starFive;

    public StarTwoClickListener(Drawer_Activity activity,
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
        // Resetting the other counters means a click on any other star restarts this star's
        // parity, so the next second-star click counts 1 and fills two stars.
        activity.spareCounter1 = activity.spareCounter2 = activity.spareCounter4 = activity.spareCounter5 = 0;
        activity.spareCounter3++;

        // starOne is filled on every click, whatever the count, so at least one star always shows
        // after this handler runs.
        starOne.setImageResource(R.drawable.star);
        // Odd counts fill two stars and even counts fill only starOne. The first click (1) shows
        // two, the second (2) shows one, the third shows two again.
        if (activity.spareCounter3 % 2 == 0) {
            starTwo.setImageResource(R.drawable.non_rate_star);
        } else {
            starTwo.setImageResource(R.drawable.star);
        }
        // Stars three to five always go empty.
        starThree.setImageResource(R.drawable.non_rate_star);
        starFour.setImageResource(R.drawable.non_rate_star);
        starFive.setImageResource(R.drawable.non_rate_star);

        labelShown.setVisibility(View.VISIBLE);
        labelHidden.setVisibility(View.GONE);
    }
}
