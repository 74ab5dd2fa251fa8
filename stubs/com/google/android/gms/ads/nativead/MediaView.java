package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Stand-in for the Google Mobile Ads MediaView, as this app's code and layouts use it: an empty
 * view, since no ad (and so no media) is ever served here.
 */
public class MediaView extends FrameLayout {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageScaleType(ImageView.ScaleType scaleType) {
    }

    /**
     * Does nothing; the real view displays the media content.
     */
    public void setMediaContent(e5.b_2.MediaContent mediaContent) {
    }
}
