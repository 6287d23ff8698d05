// A small stand-in for the SwipeToLoadLayout library, written for this project's callers; not the
// library's code. Pulling its swipe_target child down past a threshold starts a refresh.
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

public class SwipeToLoadLayout extends ViewGroup {
    private final TextView header;
    private final int threshold;
    private final int touchSlop;
    private View target;
    private OnRefreshListener onRefreshListener;
    private boolean refreshEnabled = true;
    private boolean refreshing;
    private boolean debug;
    private boolean dragging;
    private float downY;
    private int offset;

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        threshold = (int) (64 * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = new TextView(context);
        header.setGravity(Gravity.CENTER);
        header.setText("下拉刷新");
        addView(header);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.onRefreshListener = listener;
    }

    public void setRefreshEnabled(boolean enable) {
        this.refreshEnabled = enable;
        log("refreshEnabled " + enable);
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    /** true starts a refresh (when enabled and not refreshing yet) and calls onRefresh; false ends it. */
    public void setRefreshing(boolean refreshing) {
        if (refreshing && (!refreshEnabled || this.refreshing)) {
            return;
        }
        this.refreshing = refreshing;
        header.setText(refreshing ? "正在刷新" : "下拉刷新");
        setOffset(refreshing ? threshold : 0);
        log("refreshing " + refreshing);
        if (refreshing && onRefreshListener != null) {
            onRefreshListener.onRefresh();
        }
    }

    private void log(String state) {
        if (debug) {
            Log.d("SwipeToLoadLayout", state);
        }
    }

    private View target() {
        if (target == null) {
            int id = getResources().getIdentifier("swipe_target", "id", getContext().getPackageName());
            target = id == 0 ? null : findViewById(id);
            for (int i = getChildCount() - 1; target == null && i >= 0; i--) {
                target = getChildAt(i) == header ? null : getChildAt(i);
            }
        }
        return target;
    }

    private void setOffset(int newOffset) {
        if (target() != null) {
            target.offsetTopAndBottom(newOffset - offset);
        }
        header.offsetTopAndBottom(newOffset - offset);
        offset = newOffset;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        if (target() != null) {
            target.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        header.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(threshold, MeasureSpec.EXACTLY));
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (target() != null) {
            target.layout(0, offset, r - l, offset + b - t);
        }
        header.layout(0, offset - threshold, r - l, offset);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return handleTouch(ev) && dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return handleTouch(ev);
    }

    /** Follows a pull-down that starts while the target cannot scroll up; false when none can start. */
    private boolean handleTouch(MotionEvent ev) {
        if (!refreshEnabled || refreshing || target() == null) {
            return false;
        }
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && dy > touchSlop && !target.canScrollVertically(-1)) {
                    dragging = true;
                    log("dragging");
                } else if (dragging) {
                    setOffset(Math.max(0, (int) dy));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean release = dragging && offset >= threshold && ev.getActionMasked() == MotionEvent.ACTION_UP;
                dragging = false;
                if (release) {
                    setRefreshing(true);
                } else {
                    setOffset(0);
                }
                break;
        }
        return true;
    }
}
