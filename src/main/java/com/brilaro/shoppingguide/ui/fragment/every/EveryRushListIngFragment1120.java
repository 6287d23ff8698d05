/*
 * Shows the goods currently on rush sale, each with a live countdown. setupRecyclerView prepares
 * the list and calls requestGoods, which fetches the goods on an IO thread and passes them on the
 * main thread to showGoods. showGoods computes each item's round tag and remaining seconds, fills
 * the adapter and starts one CountDown per item; each tick writes the time back into goodsList and
 * notifies the adapter. Timers are cancelled before each new request and in onDestroyView. The
 * scroll listener turns pull-to-refresh on in the parent only while the list is at its first item
 * and the parent's divider sits low enough on screen.
 */
package com.brilaro.shoppingguide.ui.fragment.every;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app46398.R;
import com.brilaro.shoppingguide.adapter.RecHalfFareIngListAdapter1120;
import com.brilaro.shoppingguide.net.ApiClient;
import com.brilaro.shoppingguide.net.ApiParams;
import com.brilaro.shoppingguide.model.EveryRushGoodsBean;
import com.brilaro.shoppingguide.model.response.ResponseEveryRush;
import com.brilaro.shoppingguide.model.response.ResponseEveryRushIntentData;
import com.brilaro.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.brilaro.shoppingguide.util.SpaceItemDecoration;
import com.brilaro.shoppingguide.util.CountDown;
import com.brilaro.shoppingguide.util.page.PageLoadHelper;
import com.brilaro.shoppingguide.util.date.DateUtil;
import com.brilaro.shoppingguide.util.log.LogUtil;
import com.brilaro.shoppingguide.util.log.ScreenUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public final class EveryRushListIngFragment1120 extends BaseChildFragment {

    /**
     * Static copy of the current root view, assigned in onCreateView and again in onViewCreated,
     * and shared by all instances.
     */
    protected static View rootView;

    /**
     * 商品列表
     */
    @Bind(R.id.swipe_target)
    RecyclerView recyclerGoodsList;
    /**
     * 商品列表adapter
     */
    private RecHalfFareIngListAdapter1120 goodsAdapter;
    /**
     * 列表布局管理，可用于滑动监听
     */
    private LinearLayoutManager layoutManager;
    /**
     * 每次获取到的商品
     */
    private List<EveryRushGoodsBean> fetchedGoods = new ArrayList<>();
    /**
     * 显示的数据列表
     */
    private List<EveryRushGoodsBean> goodsList = new ArrayList<>();

    /**
     * 限时抢倒计时
     */
    List<CountDown> countDownTimers = new ArrayList<>();
    /**
     * The goods request, given up when the view goes.
     */
    private Subscription goodsRequest;

    /**
     * 创建Fragment
     */
    public static EveryRushListIngFragment1120 newInstance(String type) {

        Bundle args = new Bundle();
        // The type is stored under "typeString", which inflateViews reads back.
        args.putString("typeString", type);

        EveryRushListIngFragment1120 fragment = new EveryRushListIngFragment1120();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected void tryLoadData() {
        if (visible && !loaded) {
        }
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();

        if (prepared) {
        }
    }

    /**
     * 获取数据
     */
    @Override
    public void initData() {

        // Called by EveryRushFragment.onRefresh for page 0; it swaps in an empty list and a new
        // adapter, so the old rows disappear until the new response is shown.
        refreshListLayout(true);

        goodsList = new ArrayList<>();
        //适配器
        goodsAdapter = new RecHalfFareIngListAdapter1120(this, getActivity(), goodsList);
        recyclerGoodsList.setAdapter(goodsAdapter);
        //获取数据
        requestGoods();
    }

    /**
     * 请求数据
     */
    private void requestGoods() {

        // Running timers are cancelled and a fresh list started before the request, so timers from
        // the previous load stop writing into goodsList before showGoods creates new ones.
        if (countDownTimers.size() > 0) {

            for (CountDown countDownTimer : countDownTimers) {
                countDownTimer.cancel();
            }

            countDownTimers = new ArrayList<>();
        }

        // Every value goes through ApiParams.encode, and the whole map through ApiParams.build
        // with the context, before the call.
        Map<String, Object> params = new HashMap<>();
        params.put("r", ApiParams.encode("ddq/every"));
        params.put("rob", ApiParams.encode("1"));
        params.put("type", ApiParams.encode("1"));

        // The request runs on the IO scheduler and both callbacks on the main thread, where they
        // may touch views; the Subscription is kept so onDestroyView can unsubscribe it.
        goodsRequest = ApiClient.create("http://mapi.example/").getEveryRush(ApiParams.build(params, context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseEveryRush>() {
                    @Override
                    public void call(ResponseEveryRush every) {

                        // Only a non-null body with status 0 counts as success; any other response
                        // leaves the list and the refresh spinner as they were.
                        if (every != null && every.getStatus() == 0) {

                            EveryRushFragment.swipeToLoadLayout.setRefreshing(false);
                            //额外数据获取后
                            fetchedGoods = every.getData();
                            //对获取到数据进行处理后放到显示的列表中
                            showGoods(fetchedGoods);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                        // On failure the spinner stops, while the list keeps what it last showed.
                        EveryRushFragment.swipeToLoadLayout.setRefreshing(false);
                        throwable.printStackTrace();
                    }
                });

    }

    /**
     * 创建新的定时
     */
    private CountDown createCountDown(final EveryRushGoodsBean everyRushGoodsBean, final int position) {

        // countTime holds seconds, as set by showGoods, so 90 gives a timer of 90000 ms.
        long timeToStart = everyRushGoodsBean.getCountTime() * 1000L;

        // Each tick stores millisUntilFinished / 1000, truncated, in the item at position, e.g.
        // 89990 ms left stores 89, then relayouts the view and tells the adapter to redraw the
        // countdowns.
        final CountDown countDown = new CountDown(timeToStart, 10L) {
            @Override
            public void onTick(long millisUntilFinished) {

                //更新时间
                goodsList.get(position).setCountTime(millisUntilFinished / 1000);

                //更新数据界面
                refreshListLayout(true);
                //更新倒计时
                goodsAdapter.notifyCountDown();
            }

            @Override
            public void onFinish() {
                // At the end only the adapter is told; the item's countTime keeps its last ticked
                // value.
                goodsAdapter.notifyCountDownFinished();
            }
        };

        // Starts on creation. The caller stores the timer in countDownTimers so that requestGoods
        // and onDestroyView can cancel it.
        countDown.start();

        return countDown;

    }

    private void handleLastVisible(int lastVisible) {
    }

    /**
     * 对请求到的商品进行规则转换处理
     */
    private void showGoods(List<EveryRushGoodsBean> fetchedGoods) {

        // Items are prepared in a separate list, which replaces goodsList only after every item
        // has its tag and time.
        List<EveryRushGoodsBean> tempList = new ArrayList<>();

        for (EveryRushGoodsBean good :
                fetchedGoods) {

            // The round tag is the five characters ending three before the end of start_time, so a
            // value ending in "10:00:00" gives "10:00"; a start_time shorter than 8 characters
            // throws here.
            good.setRushRoundTag(good.getStart_time()
                    .substring(good.getStart_time().length() - 8, good.getStart_time().length() - 3));

            long startTime = DateUtil.toTimestamp(good.getStart_time());

            LogUtil.debug("EveryRushListIngFragment1120_formatToShortData---Start_time->" + good.getStart_time());
            LogUtil.debug("EveryRushListIngFragment1120_formatToShortData---qiang_sort->" + good.getQiang_sort());

            long sortOffset = DateUtil.sortToSeconds(good.getQiang_sort());

            good.setCountTag(10000002);
            // Remaining seconds are the start timestamp plus the offset derived from qiang_sort,
            // minus the server time; e.g. start 1000, offset 60 and server 1030 give 30.
            long countTime = startTime + sortOffset - good.getServer_time();
            LogUtil.debug("EveryRushListIngFragment1120_formatToShortData--countTime-->" + countTime);

            good.setCountTime(countTime);

            tempList.add(good);
        }

        goodsList = tempList;

        //显示列表
        if (goodsList.size() > 0) {
            // The adapter receives the new list only when it holds goods.
            goodsAdapter.setData(goodsList);
        } else {

            // With no goods the adapter keeps its old contents and the parent pager moves to the
            // upcoming tab, page 1.
            EveryRushFragment.setPage(1);
        }

        //开启倒计时
        for (int i = 0; i < goodsList.size(); i++) {
            // Timer i is created for item i, so its ticks update that index of goodsList; each
            // timer is kept so it can be cancelled later.
            countDownTimers.add(createCountDown(goodsList.get(i), i));
        }

        //点击监听
        goodsAdapter.setOnItemClickListener(new RecHalfFareIngListAdapter1120.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // The clicked item is taken from the adapter by position, and its id starts the
                // detail lookup.
                EveryRushGoodsBean clickedGoods = goodsAdapter.getItem(position);

                openGoodsDetail(clickedGoods.getId());

            }
        });
    }

    /**
     * 刷新列表布局
     *
     * @param isReLayout：是否需要重新调整
     */
    private void refreshListLayout(boolean isReLayout) {
        // Every call in this class passes true, so the requestLayout branch is the one that runs;
        // while getView is null, before the view exists or after it is destroyed, that branch does
        // nothing.
        if (isReLayout) {

            if (getView() != null) {
                LogUtil.debug("EveryRushListIngFragment1120_getRequest--isLayoutRequested-->" + getView().isLayoutRequested());
                getView().requestLayout();
            }
        } else {
            getView().invalidate();
        }
    }

    /**
     * 打开商品详情
     */
    private void openGoodsDetail(String goodsId) {

        // The detail page URL is requested from the server by goods id rather than built locally.
        Map<String, Object> params = new HashMap<>();
        params.put("r", ApiParams.encode("ddq/miu"));
        params.put("id", ApiParams.encode("" + goodsId));

        ApiClient.create("http://mapi.example/")
                .getEveryRushIntentData(ApiParams.build(params, getActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseEveryRushIntentData>() {
                    @Override
                    public void call(ResponseEveryRushIntentData intent) {

                        // Only a status 0 response opens the returned URL through PageLoadHelper;
                        // other statuses and errors show nothing to the user.
                        if (intent != null && intent.getStatus() == 0) {
                            String url = intent.getData().getUrl();
                            PageLoadHelper.openUrl(getActivity(), url, 30000);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    @Override
    public void onDataReady() {

    }

    @Override
    public void onVisible() {
        super.onVisible();
    }

    @Override
    public void onViewCreated(Bundle savedInstanceState) {
        super.onViewCreated(savedInstanceState);
        // Assigned again here because getView is still null inside onCreateView; the fragment
        // records its view only after onCreateView returns.
        rootView = getView();
    }

    /**
     * 当前 fragment 视图绑定
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds recyclerGoodsList, which setupRecyclerView needs.
        ButterKnife.bind(this, view);

        rootView = getView();

        return view;
    }

    /**
     * 创建 fragment 时附加到其上面的 activity 上下文
     */
    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
    }

    /**
     * 用于当前 fragment 的资源初始化
     */
    @Override
    protected void inflateViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        //绑定当前布局
        contentView = inflater.inflate(R.layout.fragment_every_rushing_goods_list, container, false);

        if (!TextUtils.isEmpty(getArguments().getString("typeString"))) {
        }

    }

    /**
     * 设置 Recycler View
     */
    @Override
    protected void setupRecyclerView() {

        // A fixed size lets the RecyclerView skip relayouting itself when only its items change.
        recyclerGoodsList.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(10010, 8));

        //适配器
        goodsAdapter = new RecHalfFareIngListAdapter1120(this, getActivity(), goodsList);
        // This adapter wraps the current goodsList; initData and showGoods later replace the
        // adapter or its data.
        recyclerGoodsList.setAdapter(goodsAdapter);
        recyclerGoodsList.addOnScrollListener(new ScrollListener());

        loaded = true;
        tryLoadData();
        // Each setup of the view sends a fresh request, so recreating the view reloads the goods
        // and restarts the timers.
        requestGoods();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        ButterKnife.unbind(this);
        // The next setupRecyclerView requests the goods and starts new timers.
        goodsRequest.unsubscribe();
        // Cancelling stops ticks from writing into goodsList and notifying the adapter after the
        // view is gone.
        for (CountDown countDownTimer : countDownTimers) {
            countDownTimer.cancel();
        }
    }

    /**
     * 自定义滚动监听器
     */
    class ScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            refreshListLayout(true);

            // -100 stands in when the divider is unknown; it counts as near the top, so refresh
            // stays off.
            int top = -100;
            if (EveryRushFragment.cutLineView != null) {

                int[] location = new int[2];
                EveryRushFragment.cutLineView.getLocationOnScreen(location);
                int y = location[1];

                // location[1] is the divider's distance in pixels from the top of the screen,
                // converted to dp so the thresholds below are in dp.
                top = ScreenUtil.pxToDp(context.getApplicationContext(), y);
            }

            int first = layoutManager.findFirstVisibleItemPosition();

            LogUtil.debug("RecyclerViewListener_onScrollStateChanged--top-->" + top);
            LogUtil.debug("RecyclerViewListener_onScrollStateChanged--first-->" + first);

            // 分割线靠近顶部或列表未在首项时禁止下拉刷新
            if (top <= 200 || first != 0) {
                // Clearing the refresh state also stops a spinner that was showing when refresh
                // gets disabled.
                EveryRushFragment.swipeToLoadLayout.setRefreshEnabled(false);
                EveryRushFragment.swipeToLoadLayout.setRefreshing(false);
            }
            // Refresh turns on only from 210dp with the first item at index 0; between 200 and
            // 210dp neither branch runs, so top 205 with first 0 keeps whatever state the last
            // scroll left.
            if (top >= 210 && first == 0) {
                EveryRushFragment.swipeToLoadLayout.setRefreshEnabled(true);
                EveryRushFragment.swipeToLoadLayout.setRefreshing(false);
            }


        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            // findLastVisibleItemPosition returns RecyclerView.NO_POSITION (-1) when no item is
            // shown.
            int lastVisible = layoutManager.findLastVisibleItemPosition();
            //处理列表
            handleLastVisible(lastVisible);

            // Each scroll step requests a layout of the fragment view.
            refreshListLayout(true);
        }
    }
}
