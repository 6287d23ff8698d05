/*
 * Shows one category of the nine-nine goods listing as a two-column grid with an ordering bar,
 * loading and error views, acting as the view of a GoodsListPresenter. The category tag travels
 * from newInstance through the arguments into categoryTag in inflateContentView. The presenter
 * reads the tag, the widgets and the parent's floating buttons through the getters. initViews sets
 * up the grid and runs the first lazyLoad, which refreshes and loads data with one code, while
 * pull-to-refresh loads with another. Visibility changes log the tag and start or end page
 * statistics named after it.
 */
package com.brilaro.shoppingguide.ui.fragment;

import android.app.Activity;
import android.content.Context;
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
import com.brilaro.shoppingguide.presenter.fpresenter.GoodsListPresenter;
import com.brilaro.shoppingguide.presenter.fpresenter.contract.ListPresenter;
import com.brilaro.shoppingguide.ui.fragment.contract.GoodsListView;
import com.brilaro.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.brilaro.shoppingguide.ui.fragment.index.IndexNineNineFragment;
import com.brilaro.shoppingguide.ui.widget.BetterRecyclerView;
import com.brilaro.shoppingguide.ui.widget.GoodsListOrderByView;
import com.brilaro.shoppingguide.util.PageNames;
import com.brilaro.shoppingguide.util.SpaceItemDecoration;
import com.brilaro.shoppingguide.util.log.LogUtil;
import com.xckj.stat.sdk.agent.StatAgent;

public class NineNineListFragment extends BaseChildFragment implements OnRefreshListener,
        OnItemClickListener, GoodsListView {

  /**
   * Simple class name, used as the prefix of the StatAgent page name in onVisible.
   */
  private static String TAG = NineNineListFragment.class.getSimpleName();  //当前类名标签
  @Bind (R.id.swipe_target)
  BetterRecyclerView    recyclerGoodsList;
  @Bind (R.id.swipeToLoadLayout)
  SwipeToLoadLayout     mSwipeToLoadLayout;
  @Bind (R.id.image_error_reminder)
  ImageView             imageErrorReminder;
  @Bind (R.id.tv_error_reminder)
  TextView              tvErrorReminder;
  @Bind (R.id.btn_error_reload)
  Button                btnErrorReload;
  @Bind (R.id.linear_error_reload)
  LinearLayout          linearErrorReload;
  @Bind (R.id.order_view_nine_nine_list)
  GoodsListOrderByView  orderView;
  @Bind (R.id.linear_loading)
  LinearLayout          linearLoading;
  private ListPresenter presenter;
  private GridLayoutManager layoutManager;
  /**
   * Stays the empty string unless inflateContentView finds a non-empty "category_tag" argument.
   */
  private String            categoryTag        = "";

  /**
   * The key "category_tag" must match the one read back in inflateContentView.
   */
  public static NineNineListFragment newInstance(String categoryTag) {
    Bundle bundle = new Bundle();
    bundle.putString("category_tag", categoryTag);
    NineNineListFragment nineNineListFragment = new NineNineListFragment();
    nineNineListFragment.setArguments(bundle);
    return nineNineListFragment;
  }

  @Override
  protected void onInvisible() {
    super.onInvisible();
    if (isResumed) {
      LogUtil.debug("NineNineListFragment_onInvisible--isVisible-->" + IndexNineNineFragment.visible);
      LogUtil.debug("NineNineListFragment_onInvisible--category_tag-->" + categoryTag);
      StatAgent.onPageEnd();
      StatService.onPageEnd(activity.getApplicationContext(), PageNames.pageName("f_nine", categoryTag));
    }
  }

  @Override
  public void onRefreshStart() {
  }

  @Override
  protected void lazyLoad() {
    if (isVisibleToUser && isViewCreated) {
      LogUtil.debug("NineNineListFragment_lazyLoad--category_tag-->" + categoryTag);
      presenter.loadPage(1);
      if (recyclerGoodsList.getAdapter() == null) {
        if (activity != null) {
          presenter.refresh();
          presenter.loadData(70002);
        }
      } else {
        presenter.loadPage(layoutManager.findLastVisibleItemPosition());
      }
    }
  }

  @Override
  protected void initViews() {
    // layoutManager has to exist before the lazyLoad call below, because its adapter branch reads
    // findLastVisibleItemPosition from it.
    recyclerGoodsList.setHasFixedSize(true);
    layoutManager = new GridLayoutManager(getContext(), 2);
    recyclerGoodsList.setLayoutManager(layoutManager);
    recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(10006, 8));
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
    contentView = inflater.inflate(R.layout.fragment_nine_nine_list, container, false);
    // getArguments() is set by newInstance; a fragment created with the bare constructor has no
    // arguments, and this line throws. A null or empty tag keeps the default, so getCategoryTag
    // returns "" in that case.
    String tag = getArguments().getString("category_tag");
    if (!TextUtils.isEmpty(tag)) categoryTag = tag;
  }

  @Override
  public void createPresenter() {
    presenter = new GoodsListPresenter(this);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
          savedInstanceState) {
    // Fields tagged @Bind stay null until ButterKnife.bind fills them from rootView.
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
  public BetterRecyclerView getRecyclerView() {
    return recyclerGoodsList;
  }

  @Override
  public String getCategoryTag() {
    return categoryTag;
  }

  @Override
  public GoodsListOrderByView getOrderView() {
    return orderView;
  }

  @Override
  public SwipeToLoadLayout getSwipeToLoadLayout() {
    return mSwipeToLoadLayout;
  }

  @Override
  public GridLayoutManager getLayoutManager() {
    return layoutManager;
  }

  @Override
  public void onItemClick(int position) {
  }

  @Override
  public RelativeLayout getFloatBtnLayout() {
    return IndexNineNineFragment.getFloatBtnLayout();
  }

  @Override
  public LinearLayout getFloatBtnNumLayout() {
    return IndexNineNineFragment.getFloatBtnNumLayout();
  }

  @Override
  public TextView getTotalNumText() {
    return IndexNineNineFragment.getTotalNumText();
  }

  @Override
  public TextView getCurrentNumText() {
    return IndexNineNineFragment.getCurrentNumText();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
  }

  @Override
  public void onVisible() {
    super.onVisible();
    LogUtil.debug("NineNineListFragment_onVisible--isVisible-->" + IndexNineNineFragment.visible);
    LogUtil.debug("NineNineListFragment_onVisible--category_tag-->" + categoryTag);
    StatAgent.onPageStart(TAG + "_categoryTag=" + categoryTag);
    StatService.onPageStart(activity.getApplicationContext(), PageNames.pageName("f_nine", categoryTag));
  }

  @Override
  public LinearLayout getFloatToTopLayout() {
    return IndexNineNineFragment.getFloatBtnToTopLayout();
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
  public Button getReloadButton() {
    return btnErrorReload;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
  }

  @Override
  public void onRefresh() {
    presenter.loadData(70001);
  }

  @Override
  public void onStart() {
    super.onStart();
    LogUtil.debug("NineNineListFragment_onStart--category_tag-->" + categoryTag);
  }

  @Override
  public void onResume() {
    super.onResume();
    LogUtil.debug("NineNineListFragment_onResume--category_tag-->" + categoryTag);
  }

  @Override
  public void onPause() {
    super.onPause();
    LogUtil.debug("NineNineListFragment_onPause--category_tag-->" + categoryTag);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    //解绑定ButterKnife
    ButterKnife.unbind(this);
  }

}
