/*
 * Tap handler for the fourth rating star in Drawer_Activity. Each tap zeroes the other spare
 * counters, counts up spareCounter4 and redraws the five star images from that count's parity.
 * Unlike in the fifth-star handler, the labels here do not follow the parity.
 */
package rating;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bluetooth.autoconnect.headset.connecter.App_Open.Drawer_Activity;
import com.bluetooth.autoconnect.headset.connecter.R;

/**
 * Handler counting on spareCounter4. A nonzero value lets RateSubmitListener proceed, and
 * RatingResetListener sets it back to 0.
 */
public final class StarFourClickListener implements View.OnClickListener {
    public final Drawer_Activity activity;
    public final TextView labelHidden;
    public final TextView labelShown;
    public final ImageView starOne;
    public final ImageView starTwo;
    public final ImageView starThree;
    public final ImageView starFour;
    public final ImageView starFive;

    /**
     * The labels follow the five stars in the order shown, then hidden, matching the fifth-star
     * handler's constructor.
     */
    public StarFourClickListener(Drawer_Activity activity,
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
        // Zeroing spareCounter5 means a later tap on the fifth star starts again at 1 and shows
        // five stars.
        activity.spareCounter1 = activity.spareCounter2 = activity.spareCounter3 = activity.spareCounter5 = 0;
        // Repeated taps alternate: 1 shows four stars, 2 shows three, 3 shows four again, so only
        // the fourth star toggles.
        activity.spareCounter4++;
        // Odd counts fill four stars and even counts fill three. The first click (1) shows four,
        // the second (2) shows three.
        if (activity.spareCounter4 % 2 == 0) {
            starOne.setImageResource(R.drawable.star);
            starTwo.setImageResource(R.drawable.star);
            starThree.setImageResource(R.drawable.star);
            starFour.setImageResource(R.drawable.non_rate_star);
            starFive.setImageResource(R.drawable.non_rate_star);
            Log.d("RatingStars", "even: " + activity.spareCounter1);
        } else {
            Log.d("RatingStars", "odd: " + activity.spareCounter1);
            starOne.setImageResource(R.drawable.star);
            starTwo.setImageResource(R.drawable.star);
            starThree.setImageResource(R.drawable.star);
            starFour.setImageResource(R.drawable.star);
            starFive.setImageResource(R.drawable.non_rate_star);

        }
        // Both branches end with labelShown visible and labelHidden gone.
        labelShown.setVisibility(View.VISIBLE);
        labelHidden.setVisibility(View.GONE);
    }
}
