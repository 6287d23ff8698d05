/*
 * Converts the space from dp to pixels for each item, then sets its offsets by the list code.
 */
package com.brilaro.shoppingguide.util;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Space around list rows, in dp. The code names the list: 10010 a vertical list, 10011 a
 * horizontal strip, the others the two-column goods grids.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int code;
    private final int space;

    public SpaceItemDecoration(int code, int space) {
        this.code = code;
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // At density 2 a space of 5 gives 10 px.
        int px = Math.round(space * view.getResources().getDisplayMetrics().density);
        if (code == 10011) {
            outRect.set(0, 0, px, 0);
        } else if (code == 10010) {
            outRect.set(0, 0, 0, px);
        } else if (view.getLayoutParams() instanceof GridLayoutManager.LayoutParams
                && ((GridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanSize() == 1) {
            // Only items one span wide get offsets: half the space on each side, so two neighbours
            // sit a whole space apart, plus the whole space below. Other items are left as they
            // are.
            outRect.set(px / 2, 0, px / 2, px);
        }
    }
}
