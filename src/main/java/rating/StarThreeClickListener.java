/*
 * Handles clicks on the third star. Each click zeroes every other spare counter on Drawer_Activity
 * and counts unbroken third-star clicks in spareCounter1. By that count's parity it fills either
 * the first three stars or only the first two. It also logs the count under the RatingStars tag
 * and leaves labelShown visible with labelHidden gone.
 */
package rating;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bluetooth.autoconnect.headset.connecter.App_Open.Drawer_Activity;
import com.bluetooth.autoconnect.headset.connecter.R;

/**
 * Handler tied to spareCounter1. The same counter feeds the zero check in RateSubmitListener and
 * is cleared when the dialog is dismissed.
 */
public final class StarThreeClickListener implements View.OnClickListener {
    /**
     * Holds the activity whose counters are shared with the other star listeners and with the
     * submit and reset handlers.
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
     * Argument order is the five stars, then labelShown, then labelHidden, the same order the
     * other star listeners take.
     */
    public StarThreeClickListener(Drawer_Activity activity,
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
        // Because the other stars zero spareCounter1, the parity counts only unbroken runs of
        // third-star clicks. Third, then first, then third shows three filled stars each time
        // third is hit, since its count restarts at 1.
        activity.spareCounter2 = activity.spareCounter3 = activity.spareCounter4 = activity.spareCounter5 = 0;
        activity.spareCounter1++;
        // Parity alternates between three and two filled stars. The first click (count 1) fills
        // three, the second (2) fills two, the third goes back to three.
        if (activity.spareCounter1 % 2 == 0) {
            starOne.setImageResource(R.drawable.star);
            starTwo.setImageResource(R.drawable.star);
            starThree.setImageResource(R.drawable.non_rate_star);
            starFour.setImageResource(R.drawable.non_rate_star);
            starFive.setImageResource(R.drawable.non_rate_star);
            // Logs at debug level with the tag RatingStars and the current count, so a run of
            // clicks can be followed in logcat.
            Log.d("RatingStars", "even: " + activity.spareCounter1);
        } else {
            Log.d("RatingStars", "odd: " + activity.spareCounter1);
            starOne.setImageResource(R.drawable.star);
            starTwo.setImageResource(R.drawable.star);
            starThree.setImageResource(R.drawable.star);
            starFour.setImageResource(R.drawable.non_rate_star);
            starFive.setImageResource(R.drawable.non_rate_star);

        }
        // Both branches end with labelShown visible and labelHidden gone.
        labelShown.setVisibility(View.VISIBLE);
        labelHidden.setVisibility(View.GONE);
    }
}
