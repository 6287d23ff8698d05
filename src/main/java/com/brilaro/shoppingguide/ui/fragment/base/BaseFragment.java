/*
 * Base page that runs hooks in a fixed order. First the presenter hooks run in onCreate. Next the
 * inflate hooks run, the first non-null root among rootView, contentView and layoutView is bound
 * with ButterKnife, and the setup hooks run once the view exists. The page counts as shown only
 * while it is prepared, has the user visibility hint, is not hidden by its host and is resumed.
 * syncPage recomputes this after every change, and showPage runs the show or hide hooks only when
 * the result flips, so the hooks never repeat for the same state.
 */
package com.brilaro.shoppingguide.ui.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Base of every page. Subclasses inflate their root in one of the inflate hooks, set themselves
 * up in the setup hooks once their views are bound, and load lazily: the page is shown (onVisible,
 * onPageVisible, then the lazy-load hooks) only while it is prepared, visible to the user and
 * resumed, and hidden (onInvisible, onPageInvisible) when any of these ends.
 */
public class BaseFragment extends Fragment {
  /**
   * Static, so the static helpers of the pages can reach the host; set on every attach.
   */
  protected static Activity activity;
  /**
   * Per-page copy of the host, set at attach together with the shared static.
   */
  protected Activity mActivity;
  protected Context context;

  /** The root view, under the name each inflate hook assigns. */
  protected View rootView;
  protected View contentView;
  protected View layoutView;

  /** Set once the setup hooks have run. */
  protected boolean isPrepared, prepared;
  /** Whether the user can see the page; a page that no one hides starts visible. */
  protected boolean isVisibleToUser = true, isVisible = true, isUserVisible = true, visible = true;
  /** Set after onVisible and cleared after onInvisible. */
  protected boolean isFragmentVisible, pageStarted, isPageStarted, isPageShowing;
  /** True between onResume and onPause. */
  protected boolean isResumed;
  /** Set by the subclasses once their views are ready. */
  protected boolean isViewCreated, viewInflated, isViewReady, isViewPrepared;
  /** Set by the child pages once their list is set up. */
  protected boolean loaded, lazyLoaded;

  /**
   * The last value passed to onHiddenChanged, for example after a FragmentTransaction.hide.
   */
  private boolean hiddenByHost;
  /**
   * The state last passed to showPage. Equal calls return early, so the hooks run once per change.
   */
  private boolean pageShown;
  /**
   * Makes the first-show hooks run once per fragment instance, even when the view is recreated.
   */
  private boolean firstShown;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Static, so every attach overwrites it and it names the host of the page attached last.
    activity = (Activity) context;
    mActivity = activity;
    this.context = context;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Both presenter hooks run before any view exists.
    initPresenter();
    createPresenter();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Cleared, so a root left from an earlier view of this fragment is not returned again.
    rootView = contentView = layoutView = null;
    initViews(inflater, container, savedInstanceState);
    inflateViews(inflater, container, savedInstanceState);
    inflateContentView(inflater, container, savedInstanceState);
    // The first non-null root in order wins: rootView, then contentView, then layoutView.
    View root = rootView != null ? rootView : contentView != null ? contentView : layoutView;
    ButterKnife.bind(this, root);
    return root;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    initView();
    initViews();
    initTabs();
    initTabAndListeners();
    initListeners();
    initEvents();
    setupRecyclerView();
    initList();
    onViewCreated(savedInstanceState);
    // Set only after every setup hook, so the show hooks never run before the page is set up. The
    // sync that follows shows a page that is already visible and resumed.
    isPrepared = prepared = true;
    syncPage();
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    // IndexActivity sets this hint on its tabs when switching.
    updateVisibility();
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    hiddenByHost = hidden;
    updateVisibility();
  }

  @Override
  public void onResume() {
    super.onResume();
    isResumed = true;
    syncPage();
  }

  @Override
  public void onPause() {
    super.onPause();
    // The page is hidden before the resumed flag is cleared, so the hide hooks see a page that is
    // still resumed.
    showPage(false);
    isResumed = false;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Later syncs cannot show the page again until a new view finishes its setup.
    isPrepared = prepared = false;
  }

  private void updateVisibility() {
    // Both conditions must hold. For example, a tab with its hint true but hidden by a transaction
    // counts as not shown.
    boolean shown = getUserVisibleHint() && !hiddenByHost;
    isVisibleToUser = isVisible = isUserVisible = visible = shown;
    syncPage();
  }

  private void syncPage() {
    // Shown only with all three conditions: set up, visible and resumed.
    showPage(isPrepared && isVisibleToUser && isResumed);
  }

  private void showPage(boolean show) {
    if (show == pageShown) {
      return;
    }
    pageShown = show;
    if (show) {
      // Runs the show and lazy-load hooks in this fixed order every time the page becomes shown.
      onVisible();
      onPageVisible();
      onLazyLoad();
      lazyLoad();
      loadData();
      tryLoadData();
      onLazyLoadFinish();
      onLoadFinished();
      if (!firstShown) {
        firstShown = true;
        onFirstLoad();
        onDataReady();
      }
    } else {
      onInvisible();
      onPageInvisible();
    }
    // Set after the hooks, so inside onVisible and the other hooks these flags still hold the old
    // state.
    isFragmentVisible = pageStarted = isPageStarted = isPageShowing = show;
  }

  // Inflate hooks: each assigns one of rootView, contentView or layoutView.
  protected void initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
  }

  protected void inflateViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
  }

  protected void inflateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
  }

  public void initPresenter() {
  }

  public void createPresenter() {
  }

  // Setup hooks, run once the subclass has bound its views.
  protected void initView() {
  }

  protected void initViews() {
  }

  protected void initTabs() {
  }

  protected void initTabAndListeners() {
  }

  protected void initListeners() {
  }

  protected void initEvents() {
  }

  protected void setupRecyclerView() {
  }

  protected void initList() {
  }

  public void onViewCreated(Bundle savedInstanceState) {
  }

  // Visibility and lazy-load hooks.
  protected void onVisible() {
  }

  protected void onInvisible() {
  }

  protected void onPageVisible() {
  }

  protected void onPageInvisible() {
  }

  protected void onLazyLoad() {
  }

  protected void lazyLoad() {
  }

  protected void loadData() {
  }

  protected void tryLoadData() {
  }

  protected void onLazyLoadFinish() {
  }

  public void onFirstLoad() {
  }

  public void onDataReady() {
  }

  public void initData() {
  }

  public void onLoadFinished() {
  }
}
