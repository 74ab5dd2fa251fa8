/*
 * Copies each animation frame's value onto Setting_Language's myView as its alpha, so the view
 * fades as the animator runs.
 */
package rating;

import android.animation.ValueAnimator;

import com.bluetooth.autoconnect.headset.connecter.App_Open.Setting_Language;

public final class AlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final Setting_Language activity;

    public AlphaUpdateListener(Setting_Language activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animator must produce Float values; each one becomes the view's alpha.
        float val = (Float) valueAnimator.getAnimatedValue();
        // myView must be set before the animator starts, since the listener reads it on every
        // frame.
        activity.myView.setAlpha(val);
    }
}
