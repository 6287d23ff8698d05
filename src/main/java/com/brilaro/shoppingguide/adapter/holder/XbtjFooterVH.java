/*
 * Footer row of the xbtj list, holding a layout and a button for loading yesterday's items. The
 * constructor makes the row full width with wrapped height and looks up both views by id.
 * bindClick then makes a button tap call the static XbtjListPresenter.loadYesterday.
 */
package com.brilaro.shoppingguide.adapter.holder;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app46398.R;
import com.brilaro.shoppingguide.presenter.apresenter.XbtjListPresenter;

/**
 * Description:xbtj列表的footer
 */

public class XbtjFooterVH extends RecyclerView.ViewHolder {

    private Context context;
    private Activity activity;

    /**
     * This footer's own views.
     */
    public LinearLayout yesterdayLayout;
    public Button yesterdayButton;

    public XbtjFooterVH(View itemView,Activity activity) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.activity=activity;
        this.context = activity.getApplicationContext();
        // The LayoutParams set here replace whatever the inflated row had, so the footer spans the
        // full list width.
        itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT));

        yesterdayLayout = (LinearLayout) itemView.findViewById(R.id.item_xbtj_linear_yesterday);
        yesterdayButton =(Button)itemView.findViewById(R.id.item_xbtj_btn_load_yesterday);

    }

    /**
     * Call after construction. The listener goes on this footer's button.
     */
    public void bindClick(){
        yesterdayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The call is static, so the footer holds no presenter instance.
                XbtjListPresenter.loadYesterday();
            }
        });
    }
}
