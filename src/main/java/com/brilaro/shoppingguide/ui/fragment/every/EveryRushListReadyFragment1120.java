/*
 * Fetches the upcoming sale items over the network, works out how long each has until its start
 * time, and shows them in a RecyclerView with one running countdown timer per item. The adapter,
 * lists, timers and views are static, so refresh and relayoutRoot act on whichever instance set
 * them last. initList builds the list and adapter and calls loadHalfFareList; the response
 * replaces rushList and goes to formatToShortData, which feeds the adapter and starts the timers.
 * A scroll listener turns pull-to-refresh on the parent EveryRushFragment's swipe layout on or off
 * from the divider's screen position and the first visible item.
 */
package com.brilaro.shoppingguide.ui.fragment.every;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app46398.R;
import com.brilaro.shoppingguide.adapter.RecHalfFareReadyListAdapter1120;
import com.brilaro.shoppingguide.model.HalfFareDataBean;
import com.brilaro.shoppingguide.model.response.ResponseHalfFare;
import com.brilaro.shoppingguide.net.ApiClient;
import com.brilaro.shoppingguide.net.ApiParams;
import com.brilaro.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.brilaro.shoppingguide.ui.widget.BetterRecyclerView;
import com.brilaro.shoppingguide.util.CountDown;
import com.brilaro.shoppingguide.util.SpaceItemDecoration;
import com.brilaro.shoppingguide.util.date.DateUtil;
import com.brilaro.shoppingguide.util.log.LogUtil;
import com.brilaro.shoppingguide.util.log.ScreenUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 每日疯抢 - 预告商品列表
 */
public final class EveryRushListReadyFragment1120 extends BaseChildFragment
        implements OnItemClickListener {
  /**
   * Static and overwritten by every inflateViews call; initList dereferences it directly, so
   * inflateViews must run first.
   */
  static BetterRecyclerView recyclerView;
  static LinearLayout floatToTopLayout;

  /**
   * Created in initList; formatToShortData and the timer callbacks use it directly, so it must
   * exist before any load response or timer tick arrives.
   */
  private static RecHalfFareReadyListAdapter1120 adapter;
  /** 列表数据中转位置 */
  private static List<HalfFareDataBean> rushList = new ArrayList<>();
  /** 格式化后的数据 */
  private static List<HalfFareDataBean> formattedList = new ArrayList<>();
  /** 倒计时监听 */
  static List<CountDown> countDownTimers = new ArrayList<>();
  /**
   * Running sum of the scroll deltas since the last load. loadHalfFareList resets it to 0.
   */
  private static long scrollOffset = 0;
  /**
   * Assigned in onCreateView and onActivityCreated; relayoutRoot only touches it when non-null.
   */
  protected static View rootView;
  private LinearLayoutManager layoutManager;

  /**
   * 重绘页面并重新加载数据
   */
  public static void refresh() {
    // Layout is requested first, then the reload cancels the running timers and starts a new
    // request.
    relayoutRoot();
    loadHalfFareList();
  }

  /**
   * Cancels any running timers before sending the request, so old timers never tick against the
   * new list; formatToShortData starts one fresh timer per item once the response arrives.
   */
  private static void loadHalfFareList() {
    scrollOffset = 0;

    if (countDownTimers.size() > 0) {
      for (CountDown timer : countDownTimers) {
        timer.cancel();
      }
      // A new list is assigned rather than the old one cleared, so the cancelled timers are
      // dropped together with it.
      countDownTimers = new ArrayList<>();
    }

    Map<String, Object> params = new HashMap<>();
    // Each parameter value is encoded with ApiParams.encode, and ApiParams.build combines the map
    // with the activity into the request arguments.
    params.put("r", ApiParams.encode("ddq/every"));
    params.put("rob", ApiParams.encode("2"));
    params.put("type", ApiParams.encode("1"));

    // The request runs on the io scheduler and the result is delivered on the main thread, so the
    // adapter and swipe layout are only touched from the UI thread.
    ApiClient.create("http://mapi.guide.example/")
        .getHalfFareList(ApiParams.build(params, activity))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Action1<ResponseHalfFare>() {
          @Override public void call(ResponseHalfFare responseHalfFare) {
            // A null response leaves the refresh spinner running; a non-zero status stops the
            // spinner but keeps the previous list and starts no timers.
            if (responseHalfFare != null) {
              EveryRushFragment.swipeToLoadLayout.setRefreshing(false);
              if (responseHalfFare.getStatus() == 0) {
                // formatToShortData adds these same bean objects to formattedList, so rushList and
                // the adapter's data share beans at matching indices.
                rushList = responseHalfFare.getData();
                formatToShortData(rushList);
              }
            }
          }
        }, new Action1<Throwable>() {
          @Override public void call(Throwable throwable) {
            // On failure the spinner is stopped and the current list and timers are left
            // untouched.
            EveryRushFragment.swipeToLoadLayout.setRefreshing(false);
            throwable.printStackTrace();
          }
        });
  }

  /**
   * 创建倒计时
   *
   * @param halfFareDataBean 商品信息
   * @param position 下标
   * @return 创建的倒计时
   */
  private static CountDown createCountDown(final HalfFareDataBean halfFareDataBean, final int position) {
    // countTime is treated as seconds; for example 90 becomes a 90000 ms timer.
    long millisInFuture = halfFareDataBean.getCountTime() * 1000;
    CountDown countDownTimer = new CountDown(millisInFuture, 10) {
      @Override public void onTick(long millisUntilFinished) {
        // Writes the remaining whole seconds back into the bean; 4520 ms left gives 4. Because
        // rushList holds the same bean the adapter shows at this index, the adapter sees the new
        // value.
        rushList.get(position).setCountTime(millisUntilFinished / 1000);
        adapter.notifyCountDown();
      }

      /**
       * 倒计时完成
       */
      @Override public void onFinish() {
        // When the timer ends, the row at its position is refreshed and then the whole data set.
        adapter.notifyItemChanged(position);
        adapter.notifyDataSetChanged();
      }
    };
    // The timer is started here, so callers only keep the returned object in order to cancel it
    // later.
    countDownTimer.start();
    return countDownTimer;
  }

  /**
   * 页面布局重绘
   */
  public static void relayoutRoot() {
    if (rootView != null) {
      rootView.requestLayout();
    }
  }

  /**
   * The parameter is stored under "typeString"; nothing in this class reads it back.
   */
  public static EveryRushListReadyFragment1120 newInstance(String param) {
    EveryRushListReadyFragment1120 fragment = new EveryRushListReadyFragment1120();
    Bundle bundle = new Bundle();
    bundle.putString("typeString", param);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override public void onItemClick(int position) {
  }

  /**
   * Requests layout on this instance's own view; used by the scroll listener and onVisible.
   */
  private void relayout() {
    if (getView() != null) {
      getView().requestLayout();
    }
  }

  /**
   * 列表滚动监听
   */
  class RushScrollListener extends RecyclerView.OnScrollListener {
    /**
     * Each time the scroll state changes, this decides whether pull-to-refresh is allowed.
     */
    @Override public void onScrollStateChanged(final RecyclerView recyclerView, int newState) {
      super.onScrollStateChanged(recyclerView, newState);
      relayout();

      // The -100 fallback is used when the divider view is missing and falls in the disabling
      // branch below.
      int top = -100;
      if (EveryRushFragment.cutLineView != null) {
        int[] location = new int[2];
        EveryRushFragment.cutLineView.getLocationOnScreen(location);
        int cutY = location[1];
        // The divider's on-screen y position is converted from pixels to dp before it is compared
        // with the thresholds.
        top = ScreenUtil.pxToDp(activity.getApplicationContext(), cutY);
      }

      int first = layoutManager.findFirstVisibleItemPosition();

      LogUtil.debug("RecyclerViewListener_onScrollStateChanged--top-->" + top);
      LogUtil.debug("RecyclerViewListener_onScrollStateChanged--first-->" + first);

      // 分割线位置和首项位置决定是否允许下拉刷新
      if (top <= 200 || first != 0) {
        // Disabled when the divider is at or above 200 dp from the top, or when the first item is
        // scrolled out of view.
        EveryRushFragment.swipeToLoadLayout.setRefreshEnabled(false);
        EveryRushFragment.swipeToLoadLayout.setRefreshing(false);
      }
      // Enabled only when the divider is at 210 dp or lower and item 0 is visible. Between 200 and
      // 210, for example 205 with first == 0, neither branch runs and the previous setting stays.
      if (top >= 210 && first == 0) {
        EveryRushFragment.swipeToLoadLayout.setRefreshEnabled(true);
        EveryRushFragment.swipeToLoadLayout.setRefreshing(false);
      }

    }

    @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
      super.onScrolled(recyclerView, dx, dy);

      // Accumulates across scroll events until the next loadHalfFareList.
      scrollOffset += dy;
      // Sends the running total, so the value grows across events; for example dy values 30 and 45
      // give 75.
      updateFloatButton(scrollOffset);
    }
  }

  /**
   * Hides the float-to-top layout on every scroll event whenever that layout exists.
   */
  private void updateFloatButton(long dy) {
    if (floatToTopLayout != null) {
      floatToTopLayout.setVisibility(View.GONE);
    }
  }

  /**
   * 时间格式化
   *
   * @param halfFareDataBeen 数据
   */
  private static void formatToShortData(List<HalfFareDataBean> halfFareDataBeen) {
    // For each bean, countTime is the start timestamp minus server_time; for example start 1000
    // and server 910 give 90. The same bean objects are collected in order.
    List<HalfFareDataBean> shortDataBeen = new ArrayList<>();
    for (HalfFareDataBean halfFareDataBean : halfFareDataBeen) {
      long start_time = DateUtil.toTimestamp(halfFareDataBean.getStart_time());
      long countTime = start_time - halfFareDataBean.getServer_time();
      LogUtil.debug("EveryRushListReadyFragment1120_formatToShortData-Start_time--->" + halfFareDataBean.getStart_time());
      LogUtil.debug("EveryRushListReadyFragment1120_formatToShortData-countTime--->" + countTime);
      halfFareDataBean.setCountTime(countTime);
      shortDataBeen.add(halfFareDataBean);
    }
    // The adapter gets the new list before the timers are created, so each timer's index matches
    // an adapter position.
    formattedList = shortDataBeen;
    adapter.setData(formattedList);

    for (int i = 0; i < formattedList.size(); i++) {
      // Index i is the position the timer writes to in rushList, which holds the same beans in the
      // same order.
      countDownTimers.add(createCountDown(formattedList.get(i), i));
    }
  }

  @Override protected void onLazyLoad() {
    super.onLazyLoad();
    if (prepared) {
    }
  }

  @Override public void initView() {
    // initList also calls loadHalfFareList; each call cancels the timers a previous call started.
    loadHalfFareList();
  }

  @Override protected void onLazyLoadFinish() {
    if (isVisibleToUser && !lazyLoaded) {
    }
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View rootView = super.onCreateView(inflater, container, savedInstanceState);
    // Binds this fragment to the view returned by the base class; onDestroyView releases the
    // binding with unbind.
    ButterKnife.bind(this, rootView);
    // The static root view is set here and again in onActivityCreated, so relayoutRoot targets the newest
    // instance.
    EveryRushListReadyFragment1120.rootView = getView();
    return rootView;
  }

  @Override public void onFirstLoad() {

  }

  /**
   * 再次回到当前页面
   */
  @Override public void onVisible() {
    super.onVisible();
    // Coming back to the page requests a fresh layout of this instance's view.
    relayout();
  }

  @Override public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // getView() returns the inflated view by now, so the static root points at this instance.
    rootView = getView();
  }

  @Override public void onAttach(Context context) {
    super.onAttach(context);
  }

  /**
   * Order matters here. inflateViews must already have set recyclerView. The adapter is attached
   * before loadHalfFareList so the response has a target. EveryRushFragment.swipeToLoadLayout must also
   * exist, because it is used below.
   */
  @Override protected void initList() {
    /**初始化列表*/
    recyclerView.setHasFixedSize(true);
    /**使用线性布局*/
    layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
    recyclerView.setLayoutManager(layoutManager);
    recyclerView.addItemDecoration(new SpaceItemDecoration(10010, 8));
    adapter = new RecHalfFareReadyListAdapter1120(getContext(), formattedList);
    recyclerView.setAdapter(adapter);
    recyclerView.addOnScrollListener(new RushScrollListener());
    // lazyLoaded is set before onLazyLoadFinish, so that method's check on !lazyLoaded is false.
    lazyLoaded = true;
    onLazyLoadFinish();
    EveryRushFragment.swipeToLoadLayout.setDebug(true);
    loadHalfFareList();
  }

  @Override protected void inflateViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    // The recycler and float layout are kept in static fields so that initList and the scroll
    // listener can reach them.
    contentView = inflater.inflate(R.layout.fragment_every_rush_ready_goods_list, container, false);
    recyclerView = (BetterRecyclerView) contentView.findViewById(R.id.recycler_every_rush_ready);
    floatToTopLayout = (LinearLayout) contentView.findViewById(R.id.linear_float_rush_to_top);
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    // Releases the ButterKnife binding made in onCreateView.
    ButterKnife.unbind(this);
    // The next initList loads the list and starts new timers.
    for (CountDown timer : countDownTimers) {
      // Timers are cancelled but left in countDownTimers; the next loadHalfFareList cancels them
      // again and replaces the list.
      timer.cancel();
    }
  }
}
