/*
 * Loads one category's goods page through GoodsListLoader's paging. Each page request sends the
 * category id and the current sort order, and the first page's answer fills the ad banner and the
 * promo picture. The order is kept in the field order. setOrder copies it to the adapter's in-list
 * order bar and to the view's floating order bar. Both bars share one listener, so a choice made
 * in either updates both, is saved for the category in a static map and reloads the list.
 */
package com.brilaro.shoppingguide.presenter.fpresenter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.brilaro.shoppingguide.adapter.holder.AdBannerHolder;
import com.brilaro.shoppingguide.model.GoodsListBean;
import com.brilaro.shoppingguide.model.db.Ad_Popularize_Data;
import com.brilaro.shoppingguide.model.response.BaseResponse;
import com.brilaro.shoppingguide.net.ApiClient;
import com.brilaro.shoppingguide.net.ApiParams;
import com.brilaro.shoppingguide.presenter.fpresenter.contract.TodayCategoryPresenter;
import com.brilaro.shoppingguide.ui.fragment.view.TodayCategoryView;
import com.brilaro.shoppingguide.ui.widget.GoodsListOrderByView;
import com.brilaro.shoppingguide.util.page.PageLoadHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * A category's page: its ads, its promo picture, the order bar and its goods in the chosen order.
 * The order bar in the list and the one laid over the page (shown once the list's bar has scrolled
 * away) stay alike; the order chosen is kept for the category while the app runs.
 */
public class TodayCategoryPresenterImpl extends GoodsListLoader<Ad_Popularize_Data> implements TodayCategoryPresenter {
    /**
     * Keyed by category id and static, so a saved order outlives this presenter and is read back
     * by restoreState for any later page of the same category. A category with no entry gets order
     * 0.
     */
    private static final Map<String, Integer> chosenOrders = new HashMap<>();
    private final TodayCategoryView view;
    private int order;
    /**
     * One listener for both order bars. Whichever bar the user taps, the choice ends up in the
     * map, in both bars and in the next request.
     */
    private final GoodsListOrderByView.OnOrderChangeListener orderListener = new GoodsListOrderByView.OnOrderChangeListener() {
        @Override
        public void onOrderChange(int newOrder) {
            // The choice is saved before the reload, so a page made later for this category starts
            // with it even if the reload fails.
            chosenOrders.put(view.getCategoryId(), newOrder);
            setOrder(newOrder);
            // Uses load(true), the loading-view path, as requestData does for every code except a
            // pull-to-refresh.
            load(true);
        }
    };

    public TodayCategoryPresenterImpl(TodayCategoryView view) {
        this.view = view;
    }

    @Override
    public void prepareLoad() {
        install(view.getHostActivity(), view.getRecyclerView(), view.getSwipeToLoadLayout(), view.getLoadingLayout(),
                view.getErrorReloadLayout(), null);
        installFloat(view.getFloatBtnLayout(), view.getCurrentNumText(), view.getTotalNumText(), view.getFloatToTopLayout());
        // The in-list bar starts at whatever order holds now, so an order set earlier by
        // restoreState is shown.
        adapter.setOrderBar(order, orderListener);
        view.getOrderView().setOnOrderChangeListener(orderListener);
        // The floating bar is shown once the first visible position reaches the header count, that
        // is, once the header rows have scrolled out. For example, with 3 header rows, position 3
        // shows it and position 2 hides it. The cast needs the list to use a GridLayoutManager.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView list, int dx, int dy) {
                int first = ((GridLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition();
                setVisible(view.getOrderView(), first >= adapter.getHeaderCount());
            }
        });
    }

    @Override
    public void restoreState() {
        Integer saved = chosenOrders.get(view.getCategoryId());
        // An unseen category falls back to order 0.
        setOrder(saved == null ? 0 : saved);
    }

    /**
     * The only place the order changes, so the field, the adapter and the floating bar never
     * disagree. request() reads the field for "sort".
     */
    private void setOrder(int newOrder) {
        order = newOrder;
        adapter.setOrder(newOrder);
        view.getOrderView().setOrder(newOrder);
    }

    /**
     * 70001 is a pull-to-refresh, which shows its own indicator; other codes show the loading view.
     */
    @Override
    public void requestData(int requestCode) {
        load(requestCode != 70001);
    }

    @Override
    protected Observable<BaseResponse<GoodsListBean<Ad_Popularize_Data>>> request(int page, int size) {
        // Each value is passed through ApiParams.encode, and "r" names the endpoint. Numbers are
        // sent as decimal text; for example, order 2 is sent as "2".
        Map<String, String> params = new HashMap<>();
        params.put("r", ApiParams.encode("home/category"));
        params.put("cid", ApiParams.encode(view.getCategoryId()));
        params.put("sort", ApiParams.encode("" + order));
        params.put("page", ApiParams.encode("" + page));
        params.put("size", ApiParams.encode("" + size));
        return ApiClient.create(BASE_URL).getCategoryGoods(ApiParams.build(params, activity));
    }

    @Override
    protected void onFirstPage(GoodsListBean<Ad_Popularize_Data> data) {
        // Only the first page fills the banner and the promo image. Later pages add goods only.
        adapter.setPromoImage(data.getPromo_image());
        // Final, so the click listener can index the tapped ad by its banner position.
        final List<Ad_Popularize_Data> ads = data.getBanner();
        adapter.setBanner(new CBViewHolderCreator<AdBannerHolder>() {
            @Override
            public AdBannerHolder createHolder() {
                AdBannerHolder holder = new AdBannerHolder();
                holder.setListener(new AdBannerHolder.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        PageLoadHelper.openUrl(activity, ads.get(position).getUrl(), 30000);
                    }
                });
                return holder;
            }
        }, ads);
    }
}
