/*
 * Header row of a category goods list that holds a GoodsListOrderByView, found by id in the
 * constructor; show makes that view visible. The field is public and is set once in the
 * constructor, so show may be called at any time after construction.
 */
package com.brilaro.shoppingguide.adapter.holder;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app46398.R;
import com.brilaro.shoppingguide.ui.widget.GoodsListOrderByView;

/**
 * Description:分类商品列表头部
 */

public class TodayCategoryListHeader2VH extends RecyclerView.ViewHolder {
    private Context context;
    private Activity activity;
    public GoodsListOrderByView orderByView;


    public TodayCategoryListHeader2VH(View itemView, Activity activity) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.context=activity.getApplicationContext();
        this.activity=activity;
        orderByView=(GoodsListOrderByView)itemView.findViewById(R.id.item_order_view_today_category);

    }

    public void show(){
        orderByView.setVisibility(View.VISIBLE);
    }
}
