/*
 * Remembers the fragment passed to setPrimaryItem and checks it in finishUpdate, which runs after
 * the pager's fragment transaction for the update, so the hint is set back only once the page has
 * been added.
 */
package com.brilaro.shoppingguide.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

/**
 * A pager adapter that keeps the current page shown: a page made again from its saved state takes
 * back the hidden hint it was saved with after setPrimaryItem showed it, so it is shown again once
 * it is added.
 */
public abstract class ShownPageStateAdapter extends FragmentStatePagerAdapter {
    private Fragment primary;

    public ShownPageStateAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // Stays set until another page becomes primary.
        primary = (Fragment) object;
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        super.finishUpdate(container);
        if (primary != null && !primary.getUserVisibleHint()) {
            primary.setUserVisibleHint(true);
        }
    }
}
