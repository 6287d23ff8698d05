/*
 * A plain ImageView under its own type; the shown code adds no drawing or behaviour.
 */
package com.brilaro.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An editor's avatar.
 */
public class AvatarCircleImageView extends ImageView {

    /**
     * The two-argument constructor that layout inflation uses, and the only one.
     */
    public AvatarCircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
