/*
 * Shows the goods of one category in a two-column pull-to-refresh grid and leaves the loading to a
 * TodayCategoryPresenter, which receives this fragment as its view. newInstance puts the category
 * id in the arguments, initViews inflates the layout and reads the id back, onCreateView binds the
 * views, and initTabAndListeners sets up the grid and calls onLazyLoad. onLazyLoad loads only when
 * the fragment is visible and prepared. The floating-button getters and the header getter return
 * values from a separate IndexTodayNewsFragment instance, and visibility changes report page start
 * and end to two statistics services, keyed by the category id.
 */
package com.brilaro.shoppingguide.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.baidu.mobstat.StatService;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app46398.R;
import com.brilaro.shoppingguide.presenter.fpresenter.TodayCategoryPresenterImpl;
import com.brilaro.shoppingguide.presenter.fpresenter.contract.TodayCategoryPresenter;
import com.brilaro.shoppingguide.ui.fragment.view.TodayCategoryView;
import com.brilaro.shoppingguide.ui.fragment.base.BaseFragment;
import com.brilaro.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;
import com.brilaro.shoppingguide.ui.widget.BetterRecyclerView;
import com.brilaro.shoppingguide.ui.widget.GoodsListOrderByView;
import com.brilaro.shoppingguide.util.PageNames;
import com.brilaro.shoppingguide.util.SpaceItemDecoration;
import com.brilaro.shoppingguide.util.log.LogUtil;
import com.xckj.stat.sdk.agent.StatAgent;

/**
 * 今日推荐分类列表Fragment
 */

public class IndexTodayCategoryFragment extends BaseFragment implements OnRefreshListener,
        OnItemClickListener, TodayCategoryView {

    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.order_view_today_category)
    GoodsListOrderByView orderView;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;

    private TodayCategoryPresenter presenter;
    private GridLayoutManager layoutManager;
    /**
     * Stays empty when the argument cid is null or empty, so the statistics names then end in cid=
     * with nothing after it.
     */
    private String categoryId = "";
    /**
     * Constructed along with this fragment and never attached by this class; the five
     * floating-button getters and getHeaderView forward to it.
     */
    IndexTodayNewsFragment newsFragment = new IndexTodayNewsFragment();

    /**
     * Only the category id is stored, under the key cid, which initViews reads back.
     */
    public static IndexTodayCategoryFragment newInstance(String fromType, String categoryId) {
        /** 参数是一个Bundle */
        Bundle args = new Bundle();
        /** 把我们的参数宝贝放进去 */
        args.putString("cid", categoryId);
        /** 创建一个当前Fragment */
        IndexTodayCategoryFragment fragment = new IndexTodayCategoryFragment();
        /** 把我们的宝贝儿塞到这个fragment中 */
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected void onVisible() {
        // Both services get a name built from categoryId; for cid 5, StatAgent receives
        // IndexTodayCategoryFragment_cid=5. The StatService call reads mActivity, so the host
        // activity must already be set.
        super.onVisible();
        //Fragment 页面统计
        StatAgent.onPageStart(getClass().getSimpleName() + "_" + "cid=" + categoryId);
        /*百度统计*/
        StatService.onPageStart(mActivity.getApplicationContext(), PageNames.pageName("f_index_category",
                categoryId));
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        //Fragment 页面统计
        if (isFragmentVisible) {
            // Both page ends are sent only while isFragmentVisible is true, paired with the two
            // starts in onVisible.
            StatAgent.onPageEnd();
            /*百度统计*/
            StatService.onPageEnd(mActivity.getApplicationContext(), PageNames.pageName("f_index_category",
                    categoryId));
        }
    }

    @Override
    protected void initTabAndListeners() {
        recyclerGoodsList.setHasFixedSize(true);
        // Two columns per row; onLazyLoad reads findLastVisibleItemPosition from this manager.
        layoutManager = new GridLayoutManager(getContext(), 2);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(10003, 8));
        //监听swipeToLoadLayout
        mSwipeToLoadLayout.setOnRefreshListener(this);

        // The refresh listener is already set before the first load here. isPrepared must be true
        // first because onLazyLoad checks it together with isVisibleToUser.
        isPrepared = true;
        onLazyLoad();
    }

    @Override
    protected void onLazyLoad() {
        if (isVisibleToUser && isPrepared) {
            // loadPage(1) runs on every pass. With no adapter yet, the presenter prepares,
            // restores its state and requests data with code 70002, in that order; otherwise
            // loadPage is called again with the last visible position.
            presenter.loadPage(1);
            if (recyclerGoodsList.getAdapter() == null) {
                presenter.prepareLoad();
                presenter.restoreState();
                presenter.requestData(70002);
            } else {
                presenter.loadPage(layoutManager.findLastVisibleItemPosition());
            }
        }
    }

    @Override
    public void initPresenter() {
        presenter = new TodayCategoryPresenterImpl(this);
    }

    @Override
    public Activity getHostActivity() {
        return mActivity;
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public String getCategoryId() {
        return categoryId;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public GridLayoutManager getLayoutManager() {
        return layoutManager;
    }

    //--------------------------- floating_button btnTopFloat -----------------------------

    @Override
    public RelativeLayout getFloatBtnLayout() {
        // Whatever newsFragment returns, null included, is what the presenter receives.
        return newsFragment.getFloatBtnLayout();
    }

    @Override
    public LinearLayout getFloatBtnNumLayout() {
        return newsFragment.getFloatBtnNumLayout();
    }

    @Override
    public TextView getCurrentNumText() {
        return newsFragment.getCurrentNumText();
    }

    @Override
    public TextView getTotalNumText() {
        return newsFragment.getTotalNumText();
    }

    @Override
    public LinearLayout getFloatToTopLayout() {
        return newsFragment.getFloatToTopLayout();
    }

    @Override
    protected void initViews(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_toady_category, container, false);
        // Needs the arguments set by newInstance; with none, getArguments() is null and this line
        // throws.
        String cid = getArguments().getString("cid");

        // TextUtils.isEmpty treats null and "" alike: a cid of null or "" keeps categoryId at "",
        // while "12" sets it to "12".
        if (!TextUtils.isEmpty(cid)) {
            categoryId = cid;
        }

        LogUtil.debug("IndexTodayCategoryFragment_initRootView--cid-->" + categoryId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The @Bind fields are filled only from this point, after super.onCreateView has returned.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onRefresh() {
        // A refresh uses code 70001, while the first load uses 70002.
        presenter.requestData(70001);
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public GoodsListOrderByView getOrderView() {
        return orderView;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    public View getHeaderView() {
        // The header view comes from newsFragment, not from this fragment's own layout.
        return newsFragment.getHeaderView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super.onDestroyView(); the @Bind fields are null afterwards.
        ButterKnife.unbind(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


}
