/*
 * Shows the editor's-picks page in a web view inside a pull-to-refresh layout, and hands its
 * title, progress, error and extra views to an EditorSayPresenter through IEditorSayView.
 * initPresenter creates the presenter; initView sets the title, registers this fragment as refresh
 * listener, then calls presenter init and load, and pull-to-refresh calls presenter refresh. The
 * presenter and web view are static, so dispatchKeyEvent can pass key presses to the presenter
 * without an instance. Visibility changes pause or resume the web view and report page start and
 * end to the statistics service.
 */
package com.brilaro.shoppingguide.ui.fragment.index;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app46398.R;
import com.brilaro.shoppingguide.presenter.fpresenter.EditorSayPresenter;
import com.brilaro.shoppingguide.presenter.fpresenter.contract.IEditorSayPresenter;
import com.brilaro.shoppingguide.ui.fragment.base.BaseFragment;
import com.brilaro.shoppingguide.ui.fragment.contract.IEditorSayView;

import im.delight.android.webview.AdvancedWebView;

/**
 * 小编说主界面
 */
public class IndexEditorSayFragment extends BaseFragment
    implements View.OnClickListener, OnRefreshListener, IEditorSayView {
  @Bind(R.id.index_editor_tv_title) TextView tvWebTitle;
  @Bind(R.id.swipeToLoadLayout) SwipeToLoadLayout mSwipeToLoadLayout;
  @Bind(R.id.image_error_reminder) ImageView imageErrorReminder;
  @Bind(R.id.tv_error_reminder) TextView tvErrorReminder;
  @Bind(R.id.btn_error_reload) Button btnErrorReload;
  @Bind(R.id.progress_webview_editor_say) ProgressBar progressBarWeb;
  @Bind(R.id.linear_error_reload) LinearLayout linearErrorReload;

  /**
   * The presenter is static; newInstance gives each instance its own extraLayout and titleView.
   */
  private static IEditorSayPresenter presenter;
  /**
   * extraLayout and titleView are set only by newInstance and not stored in the Bundle, so their
   * getters return null for an instance created any other way.
   */
  private LinearLayout extraLayout;
  private TextView titleView;
  /**
   * Static and set in inflateViews; onVisible and onInvisible check it for null before use.
   */
  static AdvancedWebView webView;

  public static IndexEditorSayFragment newInstance(String param, LinearLayout layout, TextView title) {
    IndexEditorSayFragment fragment = new IndexEditorSayFragment();
    Bundle bundle = new Bundle();
    bundle.putString("tag", param);
    fragment.setArguments(bundle);
    fragment.extraLayout = layout;
    fragment.titleView = title;
    return fragment;
  }

  @Override protected void onInvisible() {
    super.onInvisible();
    if (pageStarted) {
      StatService.onPageEnd(activity.getApplicationContext(), "小编说");
    }
    if (webView != null) {
      // The web view is paused while the page is hidden and resumed in onVisible.
      webView.onPause();
    }
  }

  public static boolean dispatchKeyEvent(int keyCode, KeyEvent event) {
    // The presenter exists only after initPresenter has run; its result is returned unchanged.
    return presenter.onKeyDown(keyCode, event);
  }

  @Override protected void initView() {
    tvWebTitle.setText("小编说");
    mSwipeToLoadLayout.setOnRefreshListener(this);
    // init runs before load so that load starts from a prepared presenter.
    presenter.init();
    presenter.load();
  }

  @Override public void initPresenter() {
    // Being static, each new instance's presenter replaces the one used by every instance and by
    // dispatchKeyEvent.
    presenter = new EditorSayPresenter(this);
  }

  @Override protected void onLazyLoad() {
    if (prepared) {
      if (!viewInflated) {
      }
    }
  }

  @Override public void onClick(View view) {
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return super.onCreateView(inflater, container, savedInstanceState);
  }

  @Override protected void onVisible() {
    super.onVisible();
    StatService.onPageStart(activity.getApplicationContext(), "小编说");
    if (webView != null) {
      webView.onResume();
    }
  }

  @Override public void onRefresh() {
    // A pull gesture on the swipe layout goes straight to the presenter, which owns the reload.
    presenter.refresh();
  }

  @Override public Activity getCurrentActivity() {
    return activity;
  }

  @Override
  protected void inflateViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    contentView = inflater.inflate(R.layout.fragment_index_editor_say, container, false);
    webView = (AdvancedWebView) contentView.findViewById(R.id.swipe_target);
    // The flag is set before onLazyLoad so that its check sees the view as inflated.
    viewInflated = true;
    onLazyLoad();
  }

  @Override public SwipeToLoadLayout getSwipeLayout() {
    return mSwipeToLoadLayout;
  }

  @Override public AdvancedWebView getWebView() {
    return webView;
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    // Nulls the @Bind fields; the static web view keeps its reference.
    ButterKnife.unbind(this);
  }

  @Override public ProgressBar getProgressBar() {
    return progressBarWeb;
  }

  @Override public LinearLayout getErrorReloadLayout() {
    return linearErrorReload;
  }

  @Override public LinearLayout getExtraLayout() {
    return extraLayout;
  }

  @Override public Button getReloadButton() {
    return btnErrorReload;
  }

  @Override public TextView getTitleView() {
    return titleView;
  }

  @Override public void onResume() {
    super.onResume();
  }

  @Override public void onPause() {
    super.onPause();
  }
}
