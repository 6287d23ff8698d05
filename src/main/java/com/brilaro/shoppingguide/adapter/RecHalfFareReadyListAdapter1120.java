/*
 * Shows upcoming half-price goods, each row counting down to its start. Like the ongoing list, it
 * keeps the holders on screen, so notifyCountDown can redraw only their time labels. Each label
 * reads its bean's countTime at that moment, so the owner's latest values appear.
 */
package com.brilaro.shoppingguide.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.brilaro.shoppingguide.model.HalfFareDataBean;
import com.brilaro.shoppingguide.util.format.PriceFormatUtil;
import com.dataoke.shoppingguide.app46398.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The upcoming half-price goods, each with the time until it starts.
 */
public class RecHalfFareReadyListAdapter1120 extends RecyclerView.Adapter<HalfFareTimeHolder> {
    private final Context context;
    private List<HalfFareDataBean> goods;
    /**
     * Added on bind and dropped on recycle; the contains check keeps a holder that is bound again
     * from being listed twice.
     */
    private final List<HalfFareTimeHolder> shownHolders = new ArrayList<>();

    public RecHalfFareReadyListAdapter1120(Context context, List<HalfFareDataBean> goods) {
        this.context = context;
        this.goods = goods;
    }

    public void setData(List<HalfFareDataBean> goods) {
        this.goods = goods;
        notifyDataSetChanged();
    }

    /**
     * Shows the new times until start on the rows on screen.
     */
    public void notifyCountDown() {
        for (HalfFareTimeHolder holder : shownHolders) {
            holder.showTime();
        }
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    @Override
    public HalfFareTimeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HalfFareTimeHolder(LayoutInflater.from(context).inflate(R.layout.item_half_fare_ready, parent, false));
    }

    @Override
    public void onBindViewHolder(HalfFareTimeHolder holder, int position) {
        final HalfFareDataBean bean = goods.get(position);
        // No round text is passed, so if the layout has a round label, it is set to empty text.
        holder.bind(bean.getImage(), bean.getTitle(), PriceFormatUtil.format(bean.getPrice()), null,
                new HalfFareTimeHolder.TimeSource() {
                    @Override
                    public String time() {
                        long left = bean.getCountTime();
                        // At zero or less the started text replaces the countdown; 59 seconds left
                        // shows 00:00:59.
                        return left > 0 ? context.getString(R.string.every_until_start, HalfFareTimeHolder.format(left))
                                : context.getString(R.string.every_started);
                    }
                });
        if (!shownHolders.contains(holder)) {
            shownHolders.add(holder);
        }
    }

    @Override
    public void onViewRecycled(HalfFareTimeHolder holder) {
        // Recycled rows no longer receive ticks.
        shownHolders.remove(holder);
    }
}
