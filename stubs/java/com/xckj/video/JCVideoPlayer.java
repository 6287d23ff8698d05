// A plain stand-in for the video player view, written for this project's callers; not the
// library's code. It keeps what it is set up with and shows the title; it plays nothing.
package com.xckj.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class JCVideoPlayer extends FrameLayout {
    public String url;
    public String title;
    private TextView titleView;

    public JCVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public boolean setUp(String url, String thumbImageUrl, String title) {
        this.url = url;
        this.title = title;
        titleView.setText(title);
        return true;
    }
}
