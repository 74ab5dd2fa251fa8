/*
 * Stand-in for the RMSwitch switch view library (not served). A plain view drawn as a rounded
 * track, green when on and grey when off, with a white knob on the checked side. A tap toggles it
 * and tells its observers; setChecked only sets the state (the app restores a switch with
 * setChecked before adding its observer, and its observers call setChecked themselves).
 */
package com.rm.rmswitch;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class RMSwitch extends View {

    /** The switch observer: a(checked) is called after a tap changed the state. */
    public interface a {
        void a(boolean checked);
    }

    private static final int COLOR_ON = Color.parseColor("#43A047");
    private static final int COLOR_OFF = Color.parseColor("#9E9E9E");

    private final List<a> observers = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private boolean checked;

    /**
     * Reads none of the switch's own layout attributes, such as its colors or starting state,
     * which the real view applies.
     */
    public RMSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setFocusable(true);
    }

    public void setChecked(boolean checked) {
        if (this.checked != checked) {
            this.checked = checked;
            invalidate();
        }
    }

    public boolean isChecked() {
        return checked;
    }

    /** Adds an observer. */
    public void c(a observer) {
        observers.add(observer);
    }

    @Override
    public boolean performClick() {
        setChecked(!checked);
        for (a observer : new ArrayList<>(observers)) {
            observer.a(checked);
        }
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize(Math.round(48 * density), widthMeasureSpec),
                resolveSize(Math.round(28 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float radius = h / 2f;
        track.set(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + w, getPaddingTop() + h);
        paint.setColor(checked ? COLOR_ON : COLOR_OFF);
        canvas.drawRoundRect(track, radius, radius, paint);
        paint.setColor(Color.WHITE);
        float knobX = checked ? track.right - radius : track.left + radius;
        canvas.drawCircle(knobX, track.centerY(), radius * 0.75f, paint);
    }
}
