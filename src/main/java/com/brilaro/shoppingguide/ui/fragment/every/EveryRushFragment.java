/*
 * Hosts the two-tab rush page: a banner image above two custom tab headers that drive a ViewPager
 * of two child list fragments. inflateViews inflates the layout, keeps the pager, divider and
 * SwipeToLoadLayout in static fields and reads the banner URL from the arguments; onCreateView
 * binds the header views onto the root view. initView builds the child fragments, the adapter and
 * the listeners. Header clicks and page swipes both end in selectRushingTab or selectToRushTab,
 * which restyle the headers. The static fields let the child list reach the refresh layout and
 * divider and switch pages, and onRefresh, fired by that layout, reloads the child being shown.
 */
package com.brilaro.shoppingguide.ui.fragment.every;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app46398.R;
import com.brilaro.shoppingguide.adapter.BaseChildFragmentAdapter;
import com.brilaro.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.brilaro.shoppingguide.ui.fragment.base.BaseFragment;
import com.brilaro.shoppingguide.util.log.ScreenUtil;
import com.brilaro.shoppingguide.util.log.LogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class EveryRushFragment extends BaseFragment implements View.OnClickListener, OnRefreshListener {

    /**
     * 当前页面是否可见
     */
    public static boolean isVisible = false;
    /**
     * Divider view whose on-screen position EveryRushListIngFragment1120's scroll listener reads
     * to decide whether pull-to-refresh may be enabled; being static, it holds whatever layout was
     * inflated last.
     */
    protected static View cutLineView;
    /**
     * 下拉刷新
     */
    protected static SwipeToLoadLayout swipeToLoadLayout;
    /**
     * 页面总管理
     */
    static ViewPager viewPager;
    /**
     * Filled in initView by a Glide load of bannerUrl.
     */
    @Bind(R.id.iv_every_rushing_banner)
    ImageView iv_every_rushing_banner;
    /**
     * Left tab header; a click selects page 0, the ongoing list.
     */
    @Bind(R.id.linear_rushing_base)
    LinearLayout linear_rushing_base;
    /**
     * ico
     */
    @Bind(R.id.iv_rushing_icon)
    ImageView iv_rushing_icon;
    @Bind(R.id.tv_rushing_title)
    TextView tv_rushing_title;
    /**
     * Right tab header; a click selects page 1, the upcoming list.
     */
    @Bind(R.id.linear_to_rush_base)
    LinearLayout linear_to_rush_base;
    @Bind(R.id.iv_to_rush_icon)
    ImageView iv_to_rush_icon;
    @Bind(R.id.tv_to_rush_title)
    TextView tv_to_rush_title;
    /**
     * 两个子页面列表
     */
    private List<BaseChildFragment> childFragments = new ArrayList<>();
    /**
     * Tab 名称
     */
    private String[] tabNames;
    /**
     * 顶部导航条数据
     */
    private String bannerUrl;
    /**
     * PagerAdapter
     */
    private BaseChildFragmentAdapter pagerAdapter;

    /**
     * 切换为正在抢标签样式
     */
    private void selectRushingTab() {
        // The selected header gets the selected shape and a height of 40dp, the other the normal
        // shape and 35dp, so the active tab stands taller.
        linear_rushing_base.setBackgroundResource(R.drawable.shape_radius_top_right_left_selected);
        // The cast holds only while the headers sit in a LinearLayout; setLayoutParams is called
        // again so the changed height is applied.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) linear_rushing_base.getLayoutParams();
        layoutParams.height = ScreenUtil.dpToPx(context.getApplicationContext(), 40.0);
        linear_rushing_base.setLayoutParams(layoutParams);
        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) linear_to_rush_base.getLayoutParams();
        layoutParams1.height = ScreenUtil.dpToPx(context.getApplicationContext(), 35.0);
        linear_to_rush_base.setLayoutParams(layoutParams1);
        linear_to_rush_base.setBackgroundResource(R.drawable.shape_radius_top_right_left_normal);
        iv_rushing_icon.setBackgroundResource(R.drawable.icon_every_tab_top_hot_selected);
        iv_to_rush_icon.setBackgroundResource(R.drawable.icon_every_tab_top_watch_normal);
        tv_rushing_title.setTextColor(getResources().getColor(R.color.color_tab_every_top_selected));
        tv_to_rush_title.setTextColor(getResources().getColor(R.color.color_tab_every_top_normal));
    }

    /**
     * 切换为即将抢标签样式
     */
    private void selectToRushTab() {
        // Same steps as selectRushingTab with the roles swapped: the right header becomes 40dp
        // with the selected shape and icon, the left one 35dp with the normal ones.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) linear_rushing_base.getLayoutParams();
        layoutParams.height = ScreenUtil.dpToPx(context.getApplicationContext(), 35.0);
        linear_rushing_base.setLayoutParams(layoutParams);
        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) linear_to_rush_base.getLayoutParams();
        layoutParams1.height = ScreenUtil.dpToPx(context.getApplicationContext(), 40.0);
        linear_to_rush_base.setLayoutParams(layoutParams1);
        linear_rushing_base.setBackgroundResource(R.drawable.shape_radius_top_right_left_normal);
        linear_to_rush_base.setBackgroundResource(R.drawable.shape_radius_top_right_left_selected);
        iv_to_rush_icon.setBackgroundResource(R.drawable.icon_every_tab_top_watch_selected);
        iv_rushing_icon.setBackgroundResource(R.drawable.icon_every_tab_top_hot_normal);
        tv_rushing_title.setTextColor(getResources().getColor(R.color.color_tab_every_top_normal));
        tv_to_rush_title.setTextColor(getResources().getColor(R.color.color_tab_every_top_selected));
    }

    /**
     * 工厂模式创建fragment实例
     */
    public static EveryRushFragment newInstance(String rushType,
                                                String bannerUrl) {

        // The rush type is stored under "tag" and the URL under "banner"; only "banner" is read
        // back, in inflateViews.
        Bundle args = new Bundle();

        args.putString("tag", rushType);
        args.putString("banner", bannerUrl);

        EveryRushFragment fragment = new EveryRushFragment();
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * 选择某一页
     */
    public static void setPage(int pageIndex) {
        // Works on the static viewPager, so it moves whichever pager was inflated last; the child
        // list calls it with 1 when it receives no goods. The headers follow through the page
        // change listener added in initView.
        viewPager.setCurrentItem(pageIndex);
    }

    //切换标签页
    private void selectTab(int tabIndex) {
        // Restyles the headers directly as well, so they match the page even when the pager is
        // already on tabIndex, as with the first selectTab(0) in initView.
        viewPager.setCurrentItem(tabIndex);
        if (tabIndex == 0) {
            selectRushingTab();
        } else {
            selectToRushTab();
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();

        // The page-end statistic is sent only once the base class marks the fragment prepared,
        // pairing with the page-start call in onVisible.
        if (prepared) {
            LogUtil.debug("EveryRushFragment_onInvisible--END-->" + "限时抢");
            isVisible = false;
            StatService.onPageEnd(context.getApplicationContext(), "每日半价-限时抢");
        }
    }

    @Override
    protected void onLazyLoad() {

    }

    /**
     * 初始化视图控件
     */
    @Override
    protected void initView() {

        //关闭下拉刷新
        swipeToLoadLayout.setRefreshEnabled(false);

        //Tab 名称列表
        tabNames = getResources().getStringArray(R.array.nine_nine_tab_name);

        //Fragment 列表
        childFragments.add(EveryRushListIngFragment1120.newInstance("1"));
        // Order matters: index 0 is the ongoing list and index 1 the upcoming one, matching the
        // position checks in selectTab, onPageSelected and onRefresh.
        childFragments.add(EveryRushListReadyFragment1120.newInstance("2"));

        //ViewPager 加载 adapter
        pagerAdapter = new BaseChildFragmentAdapter(getChildFragmentManager(), context);
        pagerAdapter.setFragments(Arrays.asList(tabNames), childFragments);
        viewPager.setAdapter(pagerAdapter);
        // With two pages, a limit of 2 keeps both children alive once created, so switching tabs
        // does not tear down a list and its countdown timers.
        viewPager.setOffscreenPageLimit(2);

        //切换监听
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swipes land here, and so do setCurrentItem calls from selectTab and setPage, so
                // the header style follows each page change.
                if (position == 0) {
                    selectRushingTab();
                } else {
                    selectToRushTab();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        //右侧 预热
        linear_to_rush_base.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(1);
            }
        });

        //左侧 抢购
        linear_rushing_base.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(0);
            }
        });

        //默认选择左侧正在抢拖标
        selectTab(0);

        //抢拖导航条
        Glide.with(getActivity()).load(bannerUrl)
                .into(iv_every_rushing_banner);

        //下拉刷新
        swipeToLoadLayout.setOnRefreshListener(this);
    }

    @Override
    public void onLazyLoadFinish() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        // The header fields used by initView and the select methods stay null until this binds
        // them to the root view from super.onCreateView.
        ButterKnife.bind(this, rootView);


        return rootView;
    }

    @Override
    protected void onVisible() {

        super.onVisible();
        // isVisible is static, so it reflects the last instance to become visible or invisible.
        isVisible = true;
        LogUtil.debug("EveryRushFragment_onVisible---START->" + "限时抢");
        StatService.onPageStart(context.getApplicationContext(), "每日半价-限时抢");
    }

    /**
     * The pager, divider and refresh layout go into static fields shared by all instances, so a
     * later inflation replaces them; bannerUrl is read here for the Glide load in initView.
     */
    @Override
    protected void inflateViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        //获取界面实例
        layoutView = inflater.inflate(R.layout.fragment_every_rushing, container, false);//绑定的布局文件

        //ViewPager
        viewPager = (ViewPager) layoutView.findViewById(R.id.vp_every_rushing);
        //分割线
        cutLineView = layoutView.findViewById(R.id.view_cut_line);

        //下拉刷新
        swipeToLoadLayout = (SwipeToLoadLayout) layoutView.findViewById(R.id.swipeToLoadLayout);

        //顶部导航背景
        bannerUrl = getArguments().getString("banner");

    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {

        //当前显示子页面
        switch (viewPager.getCurrentItem()) {

            // Page 0 re-runs initData on the stored child, which rebuilds its adapter and requests
            // the goods again.
            case 0://正在抢
                childFragments.get(viewPager.getCurrentItem()).getView().requestLayout();
                childFragments.get(viewPager.getCurrentItem()).initData();
                break;
            case 1://即将抢
                // Page 1 goes through a static refresh on the upcoming list class instead of its
                // instance in childFragments.
                EveryRushListReadyFragment1120.refresh();

                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        LogUtil.debug("EveryRushFragment_onStart---->" + "限时抢");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Unbinding sets the header fields back to null, so the tab styling methods need a newly
        // bound view before running again.
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onResume() {
        super.onResume();

        LogUtil.debug("EveryRushFragment_onResume---->" + "限时抢");
    }

    @Override
    public void onPause() {
        super.onPause();

        LogUtil.debug("EveryRushFragment_onPause---->" + "限时抢");
    }
}
