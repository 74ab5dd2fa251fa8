/*
 * Applies each animated value of a ValueAnimator as an equal X and Y scale on the activity's
 * myView, so the view grows or shrinks uniformly.
 */
package rating;

import android.animation.ValueAnimator;

import com.bluetooth.autoconnect.headset.connecter.App_Open.Language_Activity;

public final class ScaleAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final Language_Activity activity;

    public ScaleAnimatorListener(Language_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The cast expects a float animator, e.g. from ValueAnimator.ofFloat; an int animator
        // would throw ClassCastException here.
        float val = (Float) valueAnimator.getAnimatedValue();
        activity.myView.setScaleX(val);
        activity.myView.setScaleY(val);
    }
}
