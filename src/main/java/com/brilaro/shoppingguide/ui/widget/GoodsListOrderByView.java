/*
 * Builds one equal-width text item per name of the string array, keeps the chosen index in order
 * and colours that item apart from the rest. A tap marks its item and then tells the listener,
 * while setOrder only marks, so code can show an order it has already applied without a second
 * callback. The constructor starts at index 0.
 */
package com.brilaro.shoppingguide.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app46398.R;

/**
 * The order bar of a goods list: one item per order of R.array.goods_order_names (0 the server's
 * order, 1 sales, 2 price, 3 newest); choosing one tells the listener.
 */
public class GoodsListOrderByView extends LinearLayout {
    /**
     * Index of the marked item.
     */
    private int order;
    private OnOrderChangeListener listener;

    public interface OnOrderChangeListener {
        void onOrderChange(int order);
    }

    public GoodsListOrderByView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setBackgroundColor(Color.WHITE);
        String[] names = getResources().getStringArray(R.array.goods_order_names);
        for (int i = 0; i < names.length; i++) {
            // A final copy of i, so each click listener keeps its own index.
            final int itemOrder = i;
            TextView item = new TextView(context);
            item.setText(names[i]);
            item.setGravity(Gravity.CENTER);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setOrder(itemOrder);
                    if (listener != null) {
                        listener.onOrderChange(itemOrder);
                    }
                }
            });
            // Width 0 with weight 1 splits the width evenly: four names give each item a quarter.
            addView(item, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        setOrder(0);
    }

    public void setOnOrderChangeListener(OnOrderChangeListener listener) {
        this.listener = listener;
    }

    public int getOrder() {
        return order;
    }

    /**
     * Marks the order as chosen without telling the listener.
     */
    public void setOrder(int order) {
        this.order = order;
        // Casts every child to TextView, so the bar must hold only the constructor's items; an
        // order with no matching item leaves all of them unmarked.
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i == order ? Color.parseColor("#FF3B30") : Color.DKGRAY);
        }
    }
}
