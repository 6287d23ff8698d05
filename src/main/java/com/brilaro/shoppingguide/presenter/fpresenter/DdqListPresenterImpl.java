/*
 * Supplies a rush round's goods to the shared GoodsListLoader, which decides when each override
 * runs. request builds a page's call from the view's current round, and onFirstPage sets the
 * banner from a reply's banner list. prepareLoad hands the view's widgets to the loader, and
 * requestData starts a load.
 */
package com.brilaro.shoppingguide.presenter.fpresenter;

import android.view.View;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.brilaro.shoppingguide.adapter.holder.RushBuyBannerHolder;
import com.brilaro.shoppingguide.model.GoodsListBean;
import com.brilaro.shoppingguide.model.RushBuyBannerBean;
import com.brilaro.shoppingguide.model.response.BaseResponse;
import com.brilaro.shoppingguide.net.ApiClient;
import com.brilaro.shoppingguide.net.ApiParams;
import com.brilaro.shoppingguide.presenter.fpresenter.contract.DdqListPresenter;
import com.brilaro.shoppingguide.ui.fragment.view.DdqListView;
import com.brilaro.shoppingguide.util.page.PageLoadHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * A rush round's page: the round's goods under its banner; a round without goods shows the empty
 * view.
 */
public class DdqListPresenterImpl extends GoodsListLoader<RushBuyBannerBean> implements DdqListPresenter {
    private final DdqListView view;

    public DdqListPresenterImpl(DdqListView view) {
        this.view = view;
    }

    @Override
    public void prepareLoad() {
        // Hands the list, refresh, loading, error and empty views to the loader, then the float
        // button and its page counters.
        install(view.getHostActivity(), view.getRecyclerView(), view.getSwipeToLoadLayout(), view.getLoadingLayout(),
                view.getErrorReloadLayout(), view.getEmptyBaseLayout());
        installFloat(view.getFloatBtnLayout(), view.getCurrentNumText(), view.getTotalNumText(), view.getFloatToTopLayout());
    }

    /**
     * 70001 is a pull-to-refresh, which shows its own indicator; other codes show the loading view.
     */
    @Override
    public void requestData(int requestCode) {
        load(requestCode != 70001);
    }

    @Override
    protected Observable<BaseResponse<GoodsListBean<RushBuyBannerBean>>> request(int page, int size) {
        Map<String, String> params = new HashMap<>();
        params.put("r", ApiParams.encode("ddq/goods"));
        // The view must already hold a round, since its id is read at every request.
        params.put("round", ApiParams.encode(view.getRushBuyRound().getId()));
        // Numbers become text before encoding, e.g. page 2 is sent as 2.
        params.put("page", ApiParams.encode("" + page));
        params.put("size", ApiParams.encode("" + size));
        return ApiClient.create(BASE_URL).getRoundGoods(ApiParams.build(params, activity));
    }

    @Override
    protected void onFirstPage(GoodsListBean<RushBuyBannerBean> data) {
        // Final, so the click listeners can still read this banner list after the method returns.
        final List<RushBuyBannerBean> banners = data.getBanner();
        adapter.setBanner(new CBViewHolderCreator<RushBuyBannerHolder>() {
            @Override
            public RushBuyBannerHolder createHolder() {
                // The banner widget calls createHolder for its pages, so each holder gets its own
                // listener over the shared list.
                RushBuyBannerHolder holder = new RushBuyBannerHolder();
                holder.setListener(new RushBuyBannerHolder.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // position indexes banners, the same list handed to setBanner below.
                        PageLoadHelper.openUrl(activity, banners.get(position).getLink(), 30000);
                    }
                });
                return holder;
            }
        }, banners);
    }
}
