/*
 * Applies each animation frame's value as both the X and Y scale of two guide views. Both views
 * therefore grow and shrink together and keep their aspect ratio.
 */
package app.ads2;

import android.animation.ValueAnimator;

import com.bluetooth.autoconnect.headset.connecter.App_Open_Activity.Guide_Activity;

public final class GuideScaleListener implements ValueAnimator.AnimatorUpdateListener {

    public final Guide_Activity activity;

    public GuideScaleListener(Guide_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The cast needs a float animator, such as one from ValueAnimator.ofFloat. An int animator
        // would throw ClassCastException here.
        float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        activity.myView.setScaleX(floatValue);
        activity.myViewSecond.setScaleX(floatValue);
        activity.myView.setScaleY(floatValue);
        activity.myViewSecond.setScaleY(floatValue);
    }
}
