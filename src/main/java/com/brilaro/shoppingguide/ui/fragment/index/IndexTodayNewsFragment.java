/*
 * Shows a home screen built from the fragment_index_today layout: a view pager with custom tabs, a
 * pop-up grid of categories opened from a deploy button, floating buttons, an error reload area, a
 * drag-float ad and a transparent web view. initViews caches most of the layout's views in static
 * fields, and ButterKnife fills the @Bind fields in onCreateView, so static helpers such as
 * refreshData, reloadAll, scrollToPushedClassify and handleBackKey can be called from other
 * classes. initPresenter creates a TodayNewsPresenter over this fragment, and initTabAndListeners
 * drives setup through it, while the presenter reads views back through the IndexFragmentView
 * getters. popState and toggleDeployPop together track and animate whether the category pop is
 * open.
 */
package com.brilaro.shoppingguide.ui.fragment.index;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app46398.R;
import com.brilaro.shoppingguide.model.db.Today_Classify;
import com.brilaro.shoppingguide.presenter.fpresenter.GoodsListLoader;
import com.brilaro.shoppingguide.presenter.fpresenter.TodayNewsPresenter;
import com.brilaro.shoppingguide.storage.pref.CidPreference;
import com.brilaro.shoppingguide.ui.activity.IndexActivity;
import com.brilaro.shoppingguide.ui.fragment.base.BaseFragment;
import com.brilaro.shoppingguide.ui.fragment.view.IndexFragmentView;
import com.brilaro.shoppingguide.ui.widget.DragFloatView;
import com.brilaro.shoppingguide.ui.widget.HackyViewPager;
import com.brilaro.shoppingguide.ui.widget.XWebView;
import com.brilaro.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.brilaro.shoppingguide.util.log.LogUtil;
import com.xckj.stat.sdk.b.g;

import java.util.List;

public class IndexTodayNewsFragment extends BaseFragment implements View.OnClickListener, IndexFragmentView {
  @Bind(R.id.image_title_today_logo)
  ImageView imageTitleTodayLogo;
  @Bind(R.id.linear_title_search_rec)
  LinearLayout linearTitleTodayRec;
  @Bind(R.id.linear_index_title_logo)
  LinearLayout linearIndexTitleLogo;
  @Bind(R.id.tv_title_today_hot_search_desc)
  TextView tvTitleTodayHotSearchDesc;
  @Bind(R.id.linear_today_deploy)
  LinearLayout linearTodayDeploy;
  @Bind(R.id.linear_tab)
  LinearLayout linearTab;
  @Bind(R.id.tab)
  FrameLayout tab;
  @Bind(R.id.image_error_reminder)
  ImageView imageErrorReminder;
  @Bind(R.id.tv_error_reminder)
  TextView tvErrorReminder;
  @Bind(R.id.btn_error_reload)
  Button btnErrorReload;
  @Bind(R.id.linear_error_reload)
  LinearLayout linearErrorReload;
  @Bind(R.id.drag_float_view_index_ad)
  DragFloatView dragFloatViewBase;
  @Bind(R.id.linear_float_close)
  LinearLayout linearFloatClose;
  @Bind(R.id.image_float_index_ad)
  ImageView imageFloatContent;
  @Bind(R.id.view_cut_line_indicator)
  View viewCutLineIndicator;
  @Bind(R.id.web_wg_index_effects)
  XWebView web_wg_index_effects;
  @Bind(R.id.relative_web_effects_bac)
  RelativeLayout relative_web_effects_bac;
  /**
   * Static, so every instance shares it; initViews overwrites it, and the most recently created
   * view wins.
   */
  public static HackyViewPager viewPager;
  /**
   * Static and set only in initPresenter, so refreshData, reloadAll and the listeners work on the
   * latest instance's presenter and throw NullPointerException if called before any presenter
   * exists.
   */
  private static TodayNewsPresenter presenter;
  private CustomTabLayout tabLayout;
  private static TextView chosenTypeText;
  private static LinearLayout todayPopLayout;
  private static ImageView deployArrowImage;
  private static Animation deployArrowAnim, popAnim, popDismissAnim;
  private static GridView deployGrid;
  private static LinearLayout floatBtnNumLayout, floatToTopLayout;
  private static RelativeLayout floatBtnLayout;
  private static TextView currentNumText, totalNumText;
  private static View cutLine, popCloseView;
  // 弹窗状态：0 收起，1 展开
  private static int popState;
  private static LinearLayout titleTodayNewLayout;
  private static View placeholderView;
  /**
   * True only after scrollToPushedClassify handled a push-driven scroll; onDestroyView clears it.
   */
  public static boolean popShowing = false;
  private VisibilityListener visibilityListener;

  /**
   * The static getters return the views cached by initViews, and they are null until initViews has
   * run.
   */
  public static RelativeLayout getFloatBtnLayout() {
    return floatBtnLayout;
  }

  public static View getCutLine() {
    return cutLine;
  }

  public static LinearLayout getFloatBtnNumLayout() {
    return floatBtnNumLayout;
  }

  public static TextView getCurrentNumText() {
    return currentNumText;
  }

  public static TextView getTotalNumText() {
    return totalNumText;
  }

  public static LinearLayout getFloatToTopLayout() {
    return floatToTopLayout;
  }

  public static LinearLayout getHeaderView() {
    return titleTodayNewLayout;
  }

  public static View getPlaceholderView() {
    return placeholderView;
  }

  /**
   * Unlike reloadAll, this only asks the presenter to reload pages, without re-reading data or
   * extras.
   */
  public static void refreshData() {
    presenter.loadPages();
  }

  /**
   * Same order as setup in initTabAndListeners, without initTabs: data first, then pages, then
   * extras; then the shown page's list.
   */
  public static void reloadAll() {
    presenter.initData();
    presenter.loadPages();
    presenter.refreshExtras();
    GoodsListLoader.reloadShown(floatBtnLayout);
  }

  /**
   * onVisible reports true and onInvisible reports false, each only when a listener is set.
   */
  public interface VisibilityListener {

    void onVisibilityChanged(boolean isVisibleToUser);
  }

  /**
   * 滚动到推送的分类
   */
  public static void scrollToPushedClassify() {
    // Requires initViews to have run (pop layout present) and the push flag set; otherwise nothing
    // scrolls and popShowing ends false.
    popShowing = todayPopLayout != null && IndexActivity.isFromPush;
    if (popShowing) {
      toggleDeployPop(false);
      // Page 0 comes before the category list, so category index i maps to page i + 1; a stored
      // cid matching index 2 selects page 3, no match leaves page 0, and since the loop doesn't
      // break the last matching entry wins.
      int currentPage = 0;
      List<Today_Classify> classifyList = TodayNewsPresenter.todayClassifyList;
      LogUtil.print("push-todayClassifyList-->" + classifyList.size());
      if (classifyList != null && classifyList.size() > 0) {
        String cid = CidPreference.getCid(activity.getApplicationContext());
        for (int i = 0; i < classifyList.size(); i++) {
          if (classifyList.get(i).getCid().equals(cid)) {
            currentPage = i + 1;
          }
        }
      }
      LogUtil.print("push-currentPage-->" + currentPage);
      // Cleared before scrolling so a later call does not repeat the push scroll.
      IndexActivity.isFromPush = false;
      viewPager.setCurrentItem(currentPage, true);
    }
  }

  /**
   * The pop is closed first, then the pager smooth-scrolls; the grid position is used as the page
   * index unchanged.
   */
  private void selectPage(int page) {
    toggleDeployPop(false);
    viewPager.setCurrentItem(page, true);
  }

  /**
   * Returns true when the key is consumed: back with the pop shown closes it, back with it hidden
   * returns false so the host can handle it, and any other key code returns true; todayPopLayout
   * must already be set by initViews.
   */
  public static boolean handleBackKey(int keyCode, KeyEvent event) {
    boolean isPoped = true;
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      if (todayPopLayout.isShown()) {
        toggleDeployPop(false);
      } else {
        isPoped = false;
      }
    }
    return isPoped;
  }

  //展开分类显示
  private void initDeployGrid() {
    // Runs each time the pop is opened from the deploy button, so the grid is reloaded and its
    // click listener replaced on every opening.
    presenter.loadDeployGrid();
    deployGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        selectPage(position);
        // After a pick the floating button layout is hidden.
        getFloatBtnLayout().setVisibility(View.GONE);
      }
    });
  }

  private void onSearchClick() {
    g.a(activity, "linear_click_index_to_search", "index_to_search");
    // The pop is closed before the presenter moves on to search, so it is not left open behind it.
    toggleDeployPop(false);
    presenter.toSearch();
  }

  /**
   * The tag goes into the fragment arguments under the key "tag".
   */
  public static IndexTodayNewsFragment newInstance(String tag) {
    Bundle args = new Bundle();
    args.putString("tag", tag);
    IndexTodayNewsFragment fragment = new IndexTodayNewsFragment();
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * 开启、关闭弹窗
   *
   * @param isShow: true: 显示, false: 关闭
   */
  private static void toggleDeployPop(boolean isShow) {
    // Opening restarts the 0-to-180 arrow rotation, shows the layout and the chosen-type text, and
    // plays the grid's show animation; there is no check for an already open pop, so a repeat call
    // replays it.
    if (isShow) {
      deployArrowAnim.reset();
      deployArrowAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_rorate_deploy_0_180);
      deployArrowImage.startAnimation(deployArrowAnim);
      todayPopLayout.setVisibility(View.VISIBLE);
      popAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_show);
      deployGrid.startAnimation(popAnim);
      chosenTypeText.setVisibility(View.VISIBLE);
      popState = 1;
    } else {
      // Closing acts only when the layout is shown, so a close on a hidden pop leaves popState and
      // every animation untouched.
      if (todayPopLayout.isShown()) {
        deployArrowAnim.reset();
        deployArrowAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_rorate_deploy_180_360);
        deployArrowImage.startAnimation(deployArrowAnim);
        popAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_dismiss);
        deployGrid.startAnimation(popAnim);
        popDismissAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_layout_dismiss);
        // The layout is hidden only when the grid's dismiss animation ends, so the animation stays
        // visible; the close area is made clickable again at that point.
        popAnim.setAnimationListener(new Animation.AnimationListener() {
          @Override
          public void onAnimationStart(Animation animation) {
            chosenTypeText.setVisibility(View.GONE);
          }

          @Override
          public void onAnimationEnd(Animation animation) {
            popCloseView.setClickable(true);
            todayPopLayout.setVisibility(View.GONE);
          }

          @Override
          public void onAnimationRepeat(Animation animation) {
          }
        });
        popState = 0;
      }
    }
  }

  /**
   * The visibility callback fires every time, while the log line depends on isPrepared from
   * BaseFragment.
   */
  @Override
  protected void onInvisible() {
    super.onInvisible();
    if (visibilityListener != null) {
      visibilityListener.onVisibilityChanged(false);
    }
    if (isPrepared) {
      LogUtil.print("IndexTodayNewsFragment_onInvisible--END-->tab_today");
    }
  }

  @Override
  protected void onLazyLoad() {
  }

  /**
   * The custom tab layout is inflated into the tab frame first, so getTabLayout no longer returns
   * null when the presenter calls below run.
   */
  @Override
  protected void initTabAndListeners() {
    tab.addView(LayoutInflater
        .from(getContext())
        .inflate(R.layout.layout_indicator_custom_tab_new, tab, false));
    tabLayout = (CustomTabLayout) tab.findViewById(R.id.custom_smart_text_tab);
    //        初始化控件
    presenter.initData();
    presenter.loadPages();
    presenter.initTabs();
    presenter.initExtras();
    //        初始化监听器
    linearTitleTodayRec.setOnClickListener(this);
    // Reset to 0 so the first tap on the deploy button opens the pop.
    popState = 0;
    popCloseView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        toggleDeployPop(false);
      }
    });
    linearTodayDeploy.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The arrow animation is reloaded on every tap, then popState picks the branch: when
        // closed, the grid is loaded before opening; when open, it closes and the pager also loses
        // focusability.
        deployArrowAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_rorate_deploy_0_180);
        deployArrowImage.setAnimation(deployArrowAnim);
        if (popState == 0) {
          initDeployGrid();
          toggleDeployPop(true);
        } else if (popState == 1) {
          toggleDeployPop(false);
          viewPager.setFocusable(false);
        }
      }
    });
    // Content behind the web view shows through.
    web_wg_index_effects.setBackgroundColor(Color.TRANSPARENT);
    web_wg_index_effects.setWebChromeClient(new IndexWebChromeClient(this));
  }

  @Override
  public void initPresenter() {
    // Replaces the static presenter, so a newer instance takes over the static helpers.
    presenter = new TodayNewsPresenter(this);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // ButterKnife fills the @Bind fields from the view that super returns; they stay null before
    // this and are cleared again by ButterKnife.unbind in onDestroyView.
    View view = super.onCreateView(inflater, container, savedInstanceState);
    ButterKnife.bind(this, view);
    LogUtil.print("IndexTodayNewsFragment_onCreateView---->");
    return view;
  }

  @Override
  public LinearLayout getTitleLogoLayout() {
    return linearIndexTitleLogo;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
  }

  @Override
  protected void onVisible() {
    super.onVisible();
    LogUtil.print("IndexTodayNewsFragment_onVisible--START-->tab_today");
    if (visibilityListener != null) {
      visibilityListener.onVisibilityChanged(true);
    }
  }

  @Override
  public TextView getHotSearchDescView() {
    return tvTitleTodayHotSearchDesc;
  }

  @Override
  protected void initViews(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // The layout is kept as rootView, and the lookups below go into static fields shared by all
    // instances.
    rootView = inflater.inflate(R.layout.fragment_index_today, container, false);
    //        初始化绑定控件
    viewPager = (HackyViewPager) rootView.findViewById(R.id.viewpager);
    todayPopLayout = (LinearLayout) rootView.findViewById(R.id.layout_today_pop);
    deployArrowImage = (ImageView) rootView.findViewById(R.id.img_today_deploy);
    deployGrid = (GridView) rootView.findViewById(R.id.grid_today_deploy_pop);
    chosenTypeText = (TextView) rootView.findViewById(R.id.tv_today_chose_type);
    popCloseView = rootView.findViewById(R.id.view_pop_close);
    currentNumText = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
    totalNumText = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
    floatBtnNumLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
    floatToTopLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
    floatBtnLayout = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
    titleTodayNewLayout = (LinearLayout) rootView.findViewById(R.id.linear_title_today_new);
    cutLine = rootView.findViewById(R.id.view_cut_line);
    placeholderView = rootView.findViewById(R.id.linear_today_placeholder);
  }

  @Override
  public ImageView getTitleLogoImage() {
    return imageTitleTodayLogo;
  }

  @Override
  public Activity getHostActivity() {
    return activity;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    ButterKnife.unbind(this);
    // The stored cid is reset to "-1" along with popShowing when the view goes away.
    CidPreference.setCid(activity.getApplicationContext(), "-1");
    popShowing = false;
    LogUtil.print("IndexTodayNewsFragment_onDestroyView---->");
  }

  @Override
  public BaseFragment getFragment() {
    return this;
  }

  @Override
  public GridView getDeployGrid() {
    return deployGrid;
  }

  @Override
  public LinearLayout getFloatCloseLayout() {
    return linearFloatClose;
  }

  @Override
  public ImageView getFloatContentImage() {
    return imageFloatContent;
  }

  @Override
  public View getCutLineIndicator() {
    return viewCutLineIndicator;
  }

  @Override
  public void onClick(View v) {
    // Only the search row, registered with this listener in initTabAndListeners, is handled; other
    // ids are ignored.
    switch (v.getId()) {
      case R.id.linear_title_search_rec:
        onSearchClick();
        break;
      default:
        break;
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    LogUtil.print("IndexTodayNewsFragment_onResume---->");
  }

  @Override
  public HackyViewPager getViewPager() {
    return viewPager;
  }

  @Override
  public CustomTabLayout getTabLayout() {
    return tabLayout;
  }

  @Override
  public LinearLayout getErrorReloadLayout() {
    return linearErrorReload;
  }

  @Override
  public DragFloatView getDragFloatView() {
    return dragFloatViewBase;
  }
}
