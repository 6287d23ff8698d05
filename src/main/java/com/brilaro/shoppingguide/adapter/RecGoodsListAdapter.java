/*
 * Lays out a goods list as a changing run of header rows followed by goods rows. Which headers
 * exist is worked out again from the adapter's state on every query: a banner while there are
 * banner pages, a promo picture once setPromoImage has been called, and an order bar once an order
 * listener is set, always in that order. Every setter redraws the whole list, and goods positions
 * are shifted by the header count.
 */
package com.brilaro.shoppingguide.adapter;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.brilaro.shoppingguide.adapter.holder.SnapUpGoodsListLinearVH;
import com.brilaro.shoppingguide.adapter.holder.TodayCategoryListHeader1VH;
import com.brilaro.shoppingguide.adapter.holder.TodayCategoryListHeader2VH;
import com.brilaro.shoppingguide.model.GoodsNormalBean;
import com.brilaro.shoppingguide.ui.widget.GoodsListOrderByView;
import com.brilaro.shoppingguide.util.page.PageLoadHelper;
import com.dataoke.shoppingguide.app46398.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The goods lists: goods rows under the header rows a list asks for (a banner, a category's promo
 * picture, an order bar). Header rows take the whole width of a grid; a goods row opens its goods.
 */
public class RecGoodsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type ids; headerTypes also adds them in this order.
     */
    private static final int TYPE_BANNER = 1;
    private static final int TYPE_PROMO = 2;
    private static final int TYPE_ORDER = 3;
    private static final int TYPE_GOODS = 4;

    private final Activity activity;
    private final List<GoodsNormalBean> goods = new ArrayList<>();
    private CBViewHolderCreator bannerCreator;
    /**
     * Never null after setBanner, because a null pages argument is turned into an empty list.
     */
    private List<?> bannerPages = new ArrayList<>();
    /**
     * Once setPromoImage sets it, nothing clears it, so the promo row stays even if the url is
     * null.
     */
    private boolean hasPromo;
    private String promoImage;
    private GoodsListOrderByView.OnOrderChangeListener orderListener;
    private int order;

    public RecGoodsListAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * With append false the list is replaced; with true the new goods go after the existing ones.
     * Either way every row is redrawn.
     */
    public void setGoods(List<GoodsNormalBean> list, boolean append) {
        if (!append) {
            goods.clear();
        }
        goods.addAll(list);
        notifyDataSetChanged();
    }

    public int getGoodsCount() {
        return goods.size();
    }

    /**
     * A banner row shows while pages is not empty.
     */
    public void setBanner(CBViewHolderCreator creator, List<?> pages) {
        bannerCreator = creator;
        bannerPages = pages == null ? new ArrayList<>() : pages;
        notifyDataSetChanged();
    }

    public void setPromoImage(String url) {
        hasPromo = true;
        promoImage = url;
        notifyDataSetChanged();
    }

    /**
     * A non-null listener is what makes the order bar row appear; passing null removes the row.
     */
    public void setOrderBar(int order, GoodsListOrderByView.OnOrderChangeListener listener) {
        orderListener = listener;
        setOrder(order);
    }

    /**
     * The order the order bar row shows.
     */
    public void setOrder(int order) {
        this.order = order;
        notifyDataSetChanged();
    }

    public int getHeaderCount() {
        return headerTypes().size();
    }

    /**
     * Builds the header list anew on each call, so adding a header shifts every later position.
     * For example, banner pages and an order listener but no promo give [BANNER, ORDER], so
     * position 1 is the order bar and position 2 is goods index 0.
     */
    private List<Integer> headerTypes() {
        List<Integer> types = new ArrayList<>();
        if (!bannerPages.isEmpty()) {
            types.add(TYPE_BANNER);
        }
        if (hasPromo) {
            types.add(TYPE_PROMO);
        }
        if (orderListener != null) {
            types.add(TYPE_ORDER);
        }
        return types;
    }

    @Override
    public int getItemViewType(int position) {
        List<Integer> headers = headerTypes();
        return position < headers.size() ? headers.get(position) : TYPE_GOODS;
    }

    @Override
    public int getItemCount() {
        return getHeaderCount() + goods.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Only grids need this: a header row takes the full span count and each goods row one
        // cell, so with 2 columns the goods pair up beneath the headers.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            final GridLayoutManager manager = (GridLayoutManager) recyclerView.getLayoutManager();
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return getItemViewType(position) == TYPE_GOODS ? 1 : manager.getSpanCount();
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        switch (viewType) {
            case TYPE_BANNER:
                // The banner row has no holder class of its own; its ConvenientBanner is looked up
                // again at bind time.
                return new RecyclerView.ViewHolder(inflater.inflate(R.layout.item_goods_list_banner, parent, false)) {
                };
            case TYPE_PROMO:
                return new TodayCategoryListHeader1VH(inflater.inflate(R.layout.item_category_header1, parent, false), activity);
            case TYPE_ORDER:
                return new TodayCategoryListHeader2VH(inflater.inflate(R.layout.item_category_header2, parent, false), activity);
            default:
                return new SnapUpGoodsListLinearVH(inflater.inflate(R.layout.item_goods_list, parent, false), activity);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SnapUpGoodsListLinearVH) {
            // Turns the adapter position into an index into goods by removing the headers above
            // it.
            int index = position - getHeaderCount();
            final GoodsNormalBean item = goods.get(index);
            ((SnapUpGoodsListLinearVH) holder).setData(item, index);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The item is captured at each bind, so a recycled row opens the goods it now
                    // shows.
                    PageLoadHelper.openUrl(activity, item.getUrl(), 30000);
                }
            });
        } else if (holder instanceof TodayCategoryListHeader1VH) {
            ((TodayCategoryListHeader1VH) holder).setImageUrl(promoImage);
        } else if (holder instanceof TodayCategoryListHeader2VH) {
            TodayCategoryListHeader2VH orderHolder = (TodayCategoryListHeader2VH) holder;
            // Reapplied on every bind, so the bar shows the latest value passed to setOrder.
            orderHolder.orderByView.setOrder(order);
            orderHolder.orderByView.setOnOrderChangeListener(orderListener);
            orderHolder.show();
        } else {
            // Any holder not matched above is the banner row. Its pages are set again on each
            // bind, so a new setBanner call shows after the refresh.
            ConvenientBanner banner = (ConvenientBanner) holder.itemView.findViewById(R.id.banner_goods_list);
            banner.setCanLoop(bannerPages.size() > 1);
            banner.setPageIndicator(new int[]{R.drawable.shape_oval_radius_ad_normal, R.drawable.shape_oval_radius_ad_selected});
            banner.setPages(bannerCreator, bannerPages);
        }
    }
}
