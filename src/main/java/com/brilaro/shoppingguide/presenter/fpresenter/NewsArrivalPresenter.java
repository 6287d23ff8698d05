/*
 * Lists the newest goods through GoodsListLoader. initAdapter installs the views with an empty
 * view but no loading view, refresh loads page 1, and request asks for each page with no filters.
 * The first page's banners go to the adapter with holders that open a banner's url on click. The
 * error view's reload goes to the host page instead of reloading only this list.
 */
package com.brilaro.shoppingguide.presenter.fpresenter;

import android.view.View;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.brilaro.shoppingguide.adapter.holder.NewBannerHolder;
import com.brilaro.shoppingguide.model.GoodsListBean;
import com.brilaro.shoppingguide.model.TodayNewBannerBean;
import com.brilaro.shoppingguide.model.response.BaseResponse;
import com.brilaro.shoppingguide.net.ApiClient;
import com.brilaro.shoppingguide.net.ApiParams;
import com.brilaro.shoppingguide.presenter.fpresenter.contract.PresenterContract;
import com.brilaro.shoppingguide.ui.fragment.contract.NewsArrivalView;
import com.brilaro.shoppingguide.util.page.PageLoadHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * The new-arrivals page: the newest goods under their banner.
 */
public class NewsArrivalPresenter extends GoodsListLoader<TodayNewBannerBean> implements PresenterContract {
    private final NewsArrivalView view;

    public NewsArrivalPresenter(NewsArrivalView view) {
        this.view = view;
    }

    @Override
    public void initAdapter() {
        // The loading layout is null, so a load shows only the swipe layout's indicator. The empty
        // view appears when a page leaves the adapter with no goods.
        install(view.getHostActivity(), view.getRecyclerView(), view.getSwipeToLoadLayout(), null,
                view.getErrorReloadLayout(), view.getEmptyView());
        installFloat(view.getFloatBtnLayout(), view.getCurrentNumText(), view.getTotalNumText(),
                view.getFloatToTopLayout());
    }

    @Override
    public void refresh() {
        // false, since this list has no loading view to show.
        load(false);
    }

    /**
     * The home page failed with this list, so both load again: the home page's reload loads the
     * shown list, this one, too.
     */
    @Override
    protected void onReload() {
        view.resetTopView();
    }

    @Override
    protected Observable<BaseResponse<GoodsListBean<TodayNewBannerBean>>> request(int page, int size) {
        Map<String, String> params = new HashMap<>();
        params.put("r", ApiParams.encode("home/new"));
        params.put("page", ApiParams.encode("" + page));
        params.put("size", ApiParams.encode("" + size));
        return ApiClient.create(BASE_URL).getNewGoods(ApiParams.build(params, activity));
    }

    @Override
    protected void onFirstPage(GoodsListBean<TodayNewBannerBean> data) {
        final List<TodayNewBannerBean> banners = data.getBanner();
        adapter.setBanner(new CBViewHolderCreator<NewBannerHolder>() {
            @Override
            public NewBannerHolder createHolder() {
                NewBannerHolder holder = new NewBannerHolder();
                holder.setListener(new NewBannerHolder.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // position indexes the banner list of the first page that built these
                        // holders.
                        PageLoadHelper.openUrl(activity, banners.get(position).getUrl(), 30000);
                    }
                });
                return holder;
            }
        }, banners);
    }
}
