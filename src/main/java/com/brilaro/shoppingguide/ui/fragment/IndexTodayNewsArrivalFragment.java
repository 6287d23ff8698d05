/*
 * Shows the home page's new-arrivals goods as a two-column grid inside a pull-to-refresh layout,
 * acting as the view side of a NewsArrivalPresenter. It overrides the base class hooks: initViews
 * sets up the grid and then triggers the first lazyLoad, which asks the presenter to build the
 * adapter and refresh. The presenter reaches the widgets through the getters, several of them
 * obtained from static getters of IndexTodayNewsFragment. Pull-to-refresh reloads the parent's
 * data and then this list, and visibility changes start and end page statistics.
 */
package com.brilaro.shoppingguide.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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
import com.dataoke.shoppingguide.app46398.R;
import com.brilaro.shoppingguide.presenter.fpresenter.NewsArrivalPresenter;
import com.brilaro.shoppingguide.presenter.fpresenter.contract.PresenterContract;
import com.brilaro.shoppingguide.ui.fragment.contract.NewsArrivalView;
import com.brilaro.shoppingguide.ui.fragment.base.BaseFragment;
import com.brilaro.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;
import com.brilaro.shoppingguide.util.SpaceItemDecoration;
import com.brilaro.shoppingguide.util.log.LogUtil;
import com.xckj.stat.sdk.agent.StatAgent;

public class IndexTodayNewsArrivalFragment extends BaseFragment implements ViewPager.OnPageChangeListener,
        AdapterView.OnItemClickListener, OnRefreshListener, NewsArrivalView {

  @Bind (R.id.swipe_target)
  RecyclerView recyclerNewsArrival;
  @Bind (R.id.swipeToLoadLayout)
  SwipeToLoadLayout mSwipeToLoadLayout;
  @Bind (R.id.image_error_reminder)
  ImageView         imageErrorReminder;
  @Bind (R.id.tv_error_reminder)
  TextView          tvErrorReminder;
  @Bind (R.id.btn_error_reload)
  Button            btnErrorReload;
  @Bind (R.id.linear_error_reload)
  LinearLayout      linearErrorReload;

  private PresenterContract presenter;
  private GridLayoutManager layoutManager;
  private boolean           isOtherBuyTimerStart = false;
  /**
   * True while the page is shown: set by lazyLoad and onVisible, cleared by onInvisible. In this
   * class it is only written and logged.
   */
  private boolean           isShowTop            = false;
  private boolean           hasLoaded            = false;

  /**
   * Stores tag in the arguments under the key "tag"; the fragment parameter is not put in the
   * bundle.
   */
  public static IndexTodayNewsArrivalFragment newInstance(String tag, BaseFragment fragment) {
    Bundle bundle = new Bundle();
    bundle.putString("tag", tag);
    IndexTodayNewsArrivalFragment todayNewsArrivalFragment =
            new IndexTodayNewsArrivalFragment();
    todayNewsArrivalFragment.setArguments(bundle);
    return todayNewsArrivalFragment;
  }

  @Override
  protected void onInvisible() {
    LogUtil.debug("IndexTodayNewsArrivalFragment_onInvisible-isShowTop-isOtherBuyTimerStart" +
            "-->" + isShowTop +
            "_" + isOtherBuyTimerStart);
    super.onInvisible();
    isShowTop = false;
    if (isResumed) {
      StatAgent.onPageEnd();
      StatService.onPageEnd(activity.getApplicationContext(), "首页");
    }
  }

  @Override
  protected void lazyLoad() {
    if (isVisibleToUser && isViewCreated) {
      presenter.loadPage(1);
      isOtherBuyTimerStart = true;
      hasLoaded = true;
      isShowTop = true;
      if (recyclerNewsArrival.getAdapter() == null) {
        presenter.initAdapter();
        presenter.refresh();
      } else {
        // findLastVisibleItemPosition gives RecyclerView.NO_POSITION (-1) when no item is laid
        // out, and that value is passed on as is.
        presenter.loadPage(layoutManager.findLastVisibleItemPosition());
      }
    }
  }

  @Override
  protected void initViews() {
    recyclerNewsArrival.setHasFixedSize(true);
    // The layout manager must exist before the lazyLoad call below, because its adapter branch
    // reads it; the refresh listener is registered only after that first load.
    layoutManager = new GridLayoutManager(getContext(), 2);
    recyclerNewsArrival.setLayoutManager(layoutManager);
    recyclerNewsArrival.addItemDecoration(new SpaceItemDecoration(10001, 8));
    //通知视图创建完成
    isViewCreated = true;
    //先执行一次懒加载方法
    lazyLoad();
    //注册下拉刷新事件监听
    mSwipeToLoadLayout.setOnRefreshListener(this);
  }

  @Override
  protected void inflateContentView(LayoutInflater inflater, ViewGroup container, Bundle
          savedInstanceState) {
    contentView = inflater.inflate(R.layout.fragment_today_news_arrival, container, false);
  }

  @Override
  public void createPresenter() {
    presenter = new NewsArrivalPresenter(this);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
          savedInstanceState) {
    // Fields tagged @Bind stay null until ButterKnife.bind fills them from rootView through the
    // generated ViewBinder.
    View rootView = super.onCreateView(inflater, container, savedInstanceState);
    //绑定ButterKnife，实例化VIEW
    ButterKnife.bind(this, rootView);
    return rootView;
  }

  @Override
  public Activity getHostActivity() {
    return activity;
  }

  @Override
  public RecyclerView getRecyclerView() {
    return recyclerNewsArrival;
  }

  @Override
  public SwipeToLoadLayout getSwipeToLoadLayout() {
    return mSwipeToLoadLayout;
  }

  /**
   * The float button views and the placeholder come from static state in
   * IndexTodayNewsFragment. They are the parent's views, not views from this fragment's layout.
   */
  @Override
  public RelativeLayout getFloatBtnLayout() {
    return IndexTodayNewsFragment.getFloatBtnLayout();
  }

  @Override
  public LinearLayout getFloatBtnNumLayout() {
    return IndexTodayNewsFragment.getFloatBtnNumLayout();
  }

  @Override
  public TextView getCurrentNumText() {
    return IndexTodayNewsFragment.getCurrentNumText();
  }

  @Override
  public TextView getTotalNumText() {
    return IndexTodayNewsFragment.getTotalNumText();
  }

  @Override
  public LinearLayout getFloatToTopLayout() {
    return IndexTodayNewsFragment.getFloatToTopLayout();
  }

  @Override
  public GridLayoutManager getLayoutManager() {
    return layoutManager;
  }

  @Override
  public View getEmptyView() {
    return IndexTodayNewsFragment.getPlaceholderView();
  }

  @Override
  public LinearLayout getErrorReloadLayout() {
    return linearErrorReload;
  }

  @Override
  public void onPageSelected(int position) {
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
  }

  @Override
  public void onRefresh() {
    IndexTodayNewsFragment.refreshData();
    presenter.refresh();
  }

  @Override
  public void onPageScrollStateChanged(int state) {
  }

  @Override
  public void resetTopView() {
    IndexTodayNewsFragment.reloadAll();
  }

  @Override
  protected void onVisible() {
    super.onVisible();
    LogUtil.debug("IndexTodayNewsArrivalFragment_onVisible-isShowTop-isOtherBuyTimerStart-->"
            + isShowTop +
            "_" + isOtherBuyTimerStart);
    isShowTop = true;
    StatAgent.onPageStart(this.getClass().getSimpleName() + "_cid=shangxin");
    StatService.onPageStart(activity.getApplicationContext(), "首页");
  }

  @Override
  public void onResume() {
    super.onResume();
    LogUtil.debug("IndexTodayNewsArrivalFragment_onResume-isShowTop-isOtherBuyTimerStart-->" +
            isShowTop +
            "_" + isOtherBuyTimerStart);
  }

  @Override
  public void onPause() {
    super.onPause();
    LogUtil.debug("IndexTodayNewsArrivalFragment_onPause-isShowTop-isOtherBuyTimerStart-->" + isShowTop +
            "_" + isOtherBuyTimerStart);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    //解绑定ButterKnife
    ButterKnife.unbind(this);
  }

}
