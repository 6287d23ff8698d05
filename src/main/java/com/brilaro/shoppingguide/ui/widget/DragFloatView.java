/*
 * Lets the user drag the view by changing its translation while leaving taps to its children.
 * Touches pass through until a move goes beyond the touch slop, and from then on the view takes
 * the gesture. downX and downY hold the touch's offset from the current translation, so each move
 * sets the translation to the raw position minus that offset.
 */
package com.brilaro.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * The home page's float ad, which the user can drag about; a tap still reaches its children.
 */
public class DragFloatView extends FrameLayout {
    private float downX, downY;
    private boolean dragging;

    public DragFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getRawX() - getTranslationX();
            downY = event.getRawY() - getTranslationY();
            dragging = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            // Example: slop 8 and a down at raw x 100 with translation 0 give downX 100; a move to
            // x 109 is 9 away, so dragging starts.
            dragging = Math.abs(event.getRawX() - downX - getTranslationX()) > slop
                    || Math.abs(event.getRawY() - downY - getTranslationY()) > slop;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            setTranslationX(event.getRawX() - downX);
            setTranslationY(event.getRawY() - downY);
        }
        return true;
    }
}
