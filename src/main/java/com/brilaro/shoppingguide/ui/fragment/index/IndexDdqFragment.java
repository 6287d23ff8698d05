/*
 * Hosts the hourly rush-buy rounds as pages of a ViewPager with a custom tab strip, and hands its
 * loading, error and tab views to a DdqPresenter through IDdqView. initPresenter creates the
 * presenter; initView sets the title, installs an empty DdqFragmentAdapter, asks the presenter to
 * load the rounds, and forwards page selections to it. The pager, adapter, tab container and tab
 * layout are static, so updateRounds and setupTabs can be called without an instance once
 * inflateViews and initView have set them. onVisible and onInvisible report page start and end to
 * the statistics service.
 */
package com.brilaro.shoppingguide.ui.fragment.index;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app46398.R;
import com.brilaro.shoppingguide.adapter.DdqFragmentAdapter;
import com.brilaro.shoppingguide.model.RushBuyRoundBean;
import com.brilaro.shoppingguide.presenter.fpresenter.DdqPresenter;
import com.brilaro.shoppingguide.presenter.fpresenter.contract.IDdqPresenter;
import com.brilaro.shoppingguide.ui.fragment.base.BaseFragment;
import com.brilaro.shoppingguide.ui.fragment.contract.IDdqView;
import com.brilaro.shoppingguide.ui.widget.HackyViewPager;
import com.brilaro.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.brilaro.shoppingguide.ui.widget.tablayout.RushTabItem;

import java.util.ArrayList;
import java.util.List;

public class IndexDdqFragment extends BaseFragment implements IDdqView {

  @Bind(R.id.relative_tab_bac) RelativeLayout relativeTabBac;
  @Bind(R.id.tv_title_rush_buy) TextView tvTitleRushBuy;

  /**
   * These static views are set in inflateViews; the static methods below use them without their
   * own null checks.
   */
  static HackyViewPager viewPager;
  static DdqFragmentAdapter adapter;
  static FrameLayout tabContainer;
  static CustomTabLayout tabLayout;

  @Bind(R.id.linear_loading) LinearLayout linearLoading;
  @Bind(R.id.image_error_reminder) ImageView imageErrorReminder;
  @Bind(R.id.tv_error_reminder) TextView tvErrorReminder;
  @Bind(R.id.btn_error_reload) Button btnErrorReload;
  @Bind(R.id.linear_error_reload) LinearLayout linearErrorReload;

  private IDdqPresenter presenter;
  /**
   * Replaced by setupTabs; the page listener reads it by position, so it needs one entry for each
   * pager page.
   */
  public static List<RushTabItem> tabItems = new ArrayList<>();

  private String title = "Title";

  public static HackyViewPager getViewPager() {
    return viewPager;
  }

  /**
   * tabContainer is dereferenced directly, so inflateViews must have run first.
   */
  public static void setupTabs(List<RushTabItem> tabItems) {
    IndexDdqFragment.tabItems = tabItems;
    tabLayout = (CustomTabLayout) tabContainer.findViewById(R.id.custom_smart_text_tab_rush_hour);
    tabLayout.setupWithViewPager(viewPager, tabItems);
  }

  public static void updateRounds(List<RushBuyRoundBean> rushRounds, List<RushTabItem> tabItems) {
    // Does nothing until initView has created the adapter; rounds and tabs are updated together so
    // tab items line up with pages.
    if (adapter != null) {
      adapter.setData(rushRounds);
      setupTabs(tabItems);
    }
  }

  public static boolean shouldIgnoreKey(int keyCode, KeyEvent event) {
    // Returns true for every key except back.
    return keyCode != KeyEvent.KEYCODE_BACK;
  }

  @Override protected void onLazyLoad() {

  }

  public static IndexDdqFragment newInstance(String param) {
    IndexDdqFragment fragment = new IndexDdqFragment();
    Bundle bundle = new Bundle();
    // The parameter is stored under "tag"; nothing in this class reads it.
    bundle.putString("tag", param);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override protected void onInvisible() {
    super.onInvisible();
    // Page end is reported only when the base class marks the page as started.
    if (pageStarted) {
      StatService.onPageEnd(activity.getApplicationContext(), "咚咚抢");
    }
  }

  @Override protected void initView() {

    title = "整点限时抢-咚咚抢";
    tvTitleRushBuy.setText(title);

    List<RushBuyRoundBean> data = new ArrayList<>();

    // Starts with an empty list; rounds arrive later through updateRounds. Round pages are child
    // fragments of this one.
    adapter = new DdqFragmentAdapter(getChildFragmentManager(), data);
    viewPager.setAdapter(adapter);

    // The adapter is attached before the load, and presenter must already exist, so initPresenter
    // has to run before initView.
    presenter.loadRounds();

    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }

      @Override public void onPageSelected(int position) {
        // The position indexes tabItems, so the tab list must be at least as long as the page
        // count.
        presenter.onRoundSelected(position, tabItems.get(position).getTabTitle());
      }

      @Override public void onPageScrollStateChanged(int state) {

      }
    });
  }

  @Override public void initPresenter() {
    presenter = new DdqPresenter(this);
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    View rootView = super.onCreateView(inflater, container, savedInstanceState);

    return rootView;
  }

  @Override protected void onVisible() {
    super.onVisible();
    // Each time the page becomes visible, a page start is reported under the same name that
    // onInvisible uses to end it.
    StatService.onPageStart(activity.getApplicationContext(), "咚咚抢");
  }

  @Override public Activity getCurrentActivity() {
    return activity;
  }

  @Override
  protected void inflateViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    contentView = inflater.inflate(R.layout.fragment_index_ddq, container, false);
    // These IDs are found by hand, outside the ButterKnife binder, so the static fields can be set
    // here.
    viewPager = (HackyViewPager) contentView.findViewById(R.id.viewpager);
    tabContainer = (FrameLayout) contentView.findViewById(R.id.tab);
  }

  @Override public LinearLayout getLoadingLayout() {
    return linearLoading;
  }

  @Override public FrameLayout getTabFrame() {
    return tabContainer;
  }

  @Override public Button getReloadButton() {
    return btnErrorReload;
  }

  @Override public RelativeLayout getTabBackground() {
    return relativeTabBac;
  }

  @Override public LinearLayout getErrorReloadLayout() {
    return linearErrorReload;
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    // Nulls the @Bind fields; the static views keep their references.
    ButterKnife.unbind(this);
  }
}
