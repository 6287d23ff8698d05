/*
 * Shows ongoing half-price goods, with a banner row on top once the server's banner list has
 * loaded. The banner request starts in the constructor, runs on an io thread and delivers to the
 * main thread, where a good response replaces the banners and redraws the list. Rows on screen are
 * tracked, so notifyCountDown, which the owner calls on each tick, redraws only their time labels.
 * The goods list is held by reference, so the owner's changes to countTime show at the next tick.
 */
package com.brilaro.shoppingguide.adapter;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.brilaro.shoppingguide.adapter.holder.EveryRushBannerHolder;
import com.brilaro.shoppingguide.model.EveryRushBannerBean;
import com.brilaro.shoppingguide.model.EveryRushGoodsBean;
import com.brilaro.shoppingguide.model.response.BaseResponse;
import com.brilaro.shoppingguide.net.ApiClient;
import com.brilaro.shoppingguide.net.ApiParams;
import com.brilaro.shoppingguide.util.format.PriceFormatUtil;
import com.brilaro.shoppingguide.util.page.PageLoadHelper;
import com.dataoke.shoppingguide.app46398.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The ongoing half-price goods, each with the time it has left, under the banner the server gives
 * for the list.
 */
public class RecHalfFareIngListAdapter1120 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_BANNER = 0;
    private static final int TYPE_GOODS = 1;

    private final Activity activity;
    private List<EveryRushGoodsBean> goods;
    /**
     * Starts empty, so no banner row shows until the request succeeds.
     */
    private List<EveryRushBannerBean> banners = new ArrayList<>();
    /**
     * Holders now bound, added on bind and dropped on recycle, so a tick touches only those rows.
     */
    private final List<HalfFareTimeHolder> shownHolders = new ArrayList<>();
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * The banner request is sent at once, so each new adapter makes its own request.
     */
    public RecHalfFareIngListAdapter1120(Fragment fragment, Activity activity, List<EveryRushGoodsBean> goods) {
        this.activity = activity;
        this.goods = goods;
        loadBanner();
    }

    private void loadBanner() {
        Map<String, String> params = new HashMap<>();
        params.put("r", ApiParams.encode("ddq/banner"));
        ApiClient.create("http://mapi.example/").getEveryRushBanner(ApiParams.build(params, activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResponse<List<EveryRushBannerBean>>>() {
                    @Override
                    public void call(BaseResponse<List<EveryRushBannerBean>> response) {
                        // A failed or null response leaves the old banners in place; errors are
                        // only printed.
                        if (response != null && response.isOk()) {
                            // bannerCount calls isEmpty on banners, so this relies on an ok
                            // response carrying a list.
                            banners = response.getData();
                            notifyDataSetChanged();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    public void setData(List<EveryRushGoodsBean> goods) {
        this.goods = goods;
        notifyDataSetChanged();
    }

    /**
     * The index is into goods, with no banner offset; the click listener passes positions that are
     * already shifted.
     */
    public EveryRushGoodsBean getItem(int position) {
        return goods.get(position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the new times left on the rows on screen.
     */
    public void notifyCountDown() {
        for (HalfFareTimeHolder holder : shownHolders) {
            holder.showTime();
        }
    }

    /**
     * Unlike notifyCountDown, this rebinds every row, so other changes the owner made to the goods
     * beans also show.
     */
    public void notifyCountDownFinished() {
        notifyDataSetChanged();
    }

    /**
     * The banner row appears only when there are banners and at least one goods; with no goods the
     * list is empty rather than a lone banner.
     */
    private int bannerCount() {
        return banners.isEmpty() || goods.isEmpty() ? 0 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position < bannerCount() ? TYPE_BANNER : TYPE_GOODS;
    }

    @Override
    public int getItemCount() {
        return bannerCount() + goods.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        if (viewType == TYPE_BANNER) {
            return new RecyclerView.ViewHolder(inflater.inflate(R.layout.item_goods_list_banner, parent, false)) {
            };
        }
        // The click listener is set once here and reads the holder's current position on each
        // click, so it stays right after recycling. Subtracting bannerCount makes that a goods
        // index: adapter position 3 under a banner is goods 2.
        final HalfFareTimeHolder holder = new HalfFareTimeHolder(inflater.inflate(R.layout.item_half_fare_ing, parent, false));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, holder.getAdapterPosition() - bannerCount());
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HalfFareTimeHolder) {
            final EveryRushGoodsBean bean = goods.get(position - bannerCount());
            HalfFareTimeHolder row = (HalfFareTimeHolder) holder;
            // Each row gets a TimeSource that reads the bean's countTime when called, so the label
            // follows whatever the owner last stored there.
            row.bind(bean.getImage(), bean.getTitle(), PriceFormatUtil.format(bean.getPrice()), bean.getRushRoundTag(),
                    new HalfFareTimeHolder.TimeSource() {
                        @Override
                        public String time() {
                            long left = bean.getCountTime();
                            // At zero or less the ended text shows; 3725 seconds left shows the
                            // left text with 01:02:05.
                            return left > 0 ? activity.getString(R.string.every_left, HalfFareTimeHolder.format(left))
                                    : activity.getString(R.string.every_ended);
                        }
                    });
            // The contains check keeps a row that is bound again without being recycled from being
            // listed twice.
            if (!shownHolders.contains(row)) {
                shownHolders.add(row);
            }
            return;
        }
        // Any other holder is the banner row, and its pages are rebuilt on every bind.
        ConvenientBanner banner = (ConvenientBanner) holder.itemView.findViewById(R.id.banner_goods_list);
        banner.setCanLoop(banners.size() > 1);
        banner.setPageIndicator(new int[]{R.drawable.shape_oval_radius_ad_normal, R.drawable.shape_oval_radius_ad_selected});
        banner.setPages(new CBViewHolderCreator<EveryRushBannerHolder>() {
            @Override
            public EveryRushBannerHolder createHolder() {
                EveryRushBannerHolder bannerHolder = new EveryRushBannerHolder();
                bannerHolder.setListener(new EveryRushBannerHolder.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // position is the banner page index, used to look up the link in the
                        // current banners list.
                        PageLoadHelper.openUrl(activity, banners.get(position).getLink(), 30000);
                    }
                });
                return bannerHolder;
            }
        }, banners);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // Recycled rows stop getting ticks; a holder that is not listed is ignored.
        shownHolders.remove(holder);
    }
}
