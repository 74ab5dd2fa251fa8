/*
 * Finishes the guide screen by swapping the circular button for the next button and setting
 * guideFinished on the activity.
 */
package app.ads2;

import android.view.View;

import com.bluetooth.autoconnect.headset.connecter.App_Open_Activity.Guide_Activity;

public final class GuideRevealRunnable implements Runnable {

    public final Guide_Activity activity;

    public GuideRevealRunnable(Guide_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Guide_Activity activity = this.activity;
        // GONE rather than INVISIBLE, so the hidden button also gives up its layout space.
        activity.circularButton.setVisibility(View.GONE);
        activity.nextButton.setVisibility(View.VISIBLE);
        activity.guideFinished = true;
    }
}
