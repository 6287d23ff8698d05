/*
 * Lists the goods of one category tag for a 9.9 page on top of GoodsListLoader. refresh installs
 * the views and the order bar's listener, loadData starts a load, and request builds each page's
 * query from the view's tag and current order. The first page's banner list goes to the adapter
 * along with holders whose clicks open the matching banner's url.
 */
package com.brilaro.shoppingguide.presenter.fpresenter;

import android.view.View;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.brilaro.shoppingguide.adapter.holder.DoubleElevenBannerHolder;
import com.brilaro.shoppingguide.model.CommonDoubleElevenBean;
import com.brilaro.shoppingguide.model.GoodsListBean;
import com.brilaro.shoppingguide.model.response.BaseResponse;
import com.brilaro.shoppingguide.net.ApiClient;
import com.brilaro.shoppingguide.net.ApiParams;
import com.brilaro.shoppingguide.presenter.fpresenter.contract.ListPresenter;
import com.brilaro.shoppingguide.ui.fragment.contract.GoodsListView;
import com.brilaro.shoppingguide.ui.widget.GoodsListOrderByView;
import com.brilaro.shoppingguide.util.page.PageLoadHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * A 9.9 page: the goods of one tag, in the order chosen in the page's order bar.
 */
public class GoodsListPresenter extends GoodsListLoader<CommonDoubleElevenBean> implements ListPresenter {
    private final GoodsListView view;

    public GoodsListPresenter(GoodsListView view) {
        this.view = view;
    }

    /**
     * Sets the list up for its first load.
     */
    @Override
    public void refresh() {
        install(view.getHostActivity(), view.getRecyclerView(), view.getSwipeToLoadLayout(), view.getLoadingLayout(),
                view.getErrorReloadLayout(), null);
        installFloat(view.getFloatBtnLayout(), view.getCurrentNumText(), view.getTotalNumText(), view.getFloatToTopLayout());
        view.getOrderView().setOnOrderChangeListener(new GoodsListOrderByView.OnOrderChangeListener() {
            @Override
            public void onOrderChange(int order) {
                // A new order reloads from page 1 with the loading view showing, and the
                // generation counter drops any page of the old order still in flight.
                load(true);
            }
        });
    }

    /**
     * 70001 is a pull-to-refresh, which shows its own indicator; other codes show the loading view.
     */
    @Override
    public void loadData(int requestCode) {
        if (requestCode == 70001) {
            // The view is told first so its refresh indicator runs; the loader's loading view
            // stays hidden because load then gets false.
            view.onRefreshStart();
        }
        load(requestCode != 70001);
    }

    @Override
    protected Observable<BaseResponse<GoodsListBean<CommonDoubleElevenBean>>> request(int page, int size) {
        Map<String, String> params = new HashMap<>();
        params.put("r", ApiParams.encode("goods/nine"));
        params.put("tag", ApiParams.encode(view.getCategoryTag()));
        // The order is read at each request, so every page uses whatever order the bar shows at
        // the moment that page is asked for.
        params.put("sort", ApiParams.encode("" + view.getOrderView().getOrder()));
        params.put("page", ApiParams.encode("" + page));
        params.put("size", ApiParams.encode("" + size));
        return ApiClient.create(BASE_URL).getNineGoods(ApiParams.build(params, activity));
    }

    @Override
    protected void onFirstPage(GoodsListBean<CommonDoubleElevenBean> data) {
        // banners is captured for each first page, so after a reload the banner clicks use that
        // reload's list. A click's position indexes straight into it.
        final List<CommonDoubleElevenBean> banners = data.getBanner();
        adapter.setBanner(new CBViewHolderCreator<DoubleElevenBannerHolder>() {
            @Override
            public DoubleElevenBannerHolder createHolder() {
                DoubleElevenBannerHolder holder = new DoubleElevenBannerHolder();
                holder.setListener(new DoubleElevenBannerHolder.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        PageLoadHelper.openUrl(activity, banners.get(position).getUrl(), 30000);
                    }
                });
                return holder;
            }
        }, banners);
    }
}
