/*
 * Hands the presenter the host activity and the views it switches between while rounds load, fail
 * and reload; the interface keeps no state of its own.
 */
package com.brilaro.shoppingguide.ui.fragment.contract;

import android.app.Activity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * The rush rounds page, as DdqPresenter drives it.
 */
public interface IDdqView {
    Activity getCurrentActivity();

    LinearLayout getLoadingLayout();

    FrameLayout getTabFrame();

    Button getReloadButton();

    RelativeLayout getTabBackground();

    LinearLayout getErrorReloadLayout();
}
