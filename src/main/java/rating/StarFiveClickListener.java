/*
 * Tap handler for the fifth rating star in Drawer_Activity. Each tap zeroes the other four spare
 * counters, counts up spareCounter5, and redraws all five star images and both labels from that
 * count's parity. The counters on the activity are the only state, shared with the other star
 * handlers, so taps on different stars interact through them.
 */
package rating;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bluetooth.autoconnect.headset.connecter.App_Open.Drawer_Activity;
import com.bluetooth.autoconnect.headset.connecter.R;

/**
 * Handler on spareCounter5. Any nonzero count satisfies RateSubmitListener's star check, and
 * dismissal resets it.
 */
public final class StarFiveClickListener implements View.OnClickListener {
    public final Drawer_Activity activity;
    public final TextView labelHidden;
    public final TextView labelShown;
    public final ImageView starOne;
    public final ImageView starTwo;
    public final ImageView starThree;
    public final ImageView starFour;
    public final ImageView starFive;

    /**
     * The labels come after the five stars, shown first and then hidden; swapping them would
     * invert which label each parity displays.
     */
    public StarFiveClickListener(Drawer_Activity activity,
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
        // Zeroing the other counters restarts their parity. Tapping five gives spareCounter5 = 1
        // and five stars; tapping four then gives spareCounter4 = 1 and four stars; tapping five
        // again sets spareCounter5 back to 1 and shows five stars.
        activity.spareCounter1 = activity.spareCounter2 = activity.spareCounter3 = activity.spareCounter4 = 0;
        // A third tap makes the count 3 and shows five stars again, so repeated taps here
        // alternate between five stars and four.
        activity.spareCounter5++;
        // Odd counts fill all five stars and show labelShown. Even counts fill four and switch to
        // labelHidden. The first click (1) gives five, the second (2) gives four.
        if (activity.spareCounter5 % 2 == 0) {
            starOne.setImageResource(R.drawable.star);
            starTwo.setImageResource(R.drawable.star);
            starThree.setImageResource(R.drawable.star);
            starFour.setImageResource(R.drawable.star);
            starFive.setImageResource(R.drawable.non_rate_star);
            Log.d("RatingStars", "even: " + activity.spareCounter5);
            // Only this handler ever shows labelHidden; the other star handlers always hide it.
            labelShown.setVisibility(View.GONE);
            labelHidden.setVisibility(View.VISIBLE);
        } else {
            Log.d("RatingStars", "odd: " + activity.spareCounter5);
            starOne.setImageResource(R.drawable.star);
            starTwo.setImageResource(R.drawable.star);
            starThree.setImageResource(R.drawable.star);
            starFour.setImageResource(R.drawable.star);
            starFive.setImageResource(R.drawable.star);
            labelShown.setVisibility(View.VISIBLE);
            labelHidden.setVisibility(View.GONE);
        }
    }
}
