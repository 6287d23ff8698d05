/*
 * ButterKnife binder for IndexEditorSayFragment. bind looks up each of the fragment's seven @Bind
 * views by ID in source, casts it to its field type and assigns it to the target. unbind sets
 * those same seven fields to null.
 */
package com.brilaro.shoppingguide.ui.fragment.index;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app46398.R;

public class IndexEditorSayFragment$$ViewBinder<T extends IndexEditorSayFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single View local is reused for every lookup and cast.
    View view;
    // The quoted string is the field name that ButterKnife's error reports if the view is missing.
    view = (View) finder.findRequiredView(source, R.id.index_editor_tv_title, "field 'tvWebTitle'");
    target.tvWebTitle = (TextView) finder.castView(view, R.id.index_editor_tv_title, "field 'tvWebTitle'");
    view = (View) finder.findRequiredView(source, R.id.progress_webview_editor_say, "field 'progressBarWeb'");
    target.progressBarWeb = (ProgressBar) finder.castView(view, R.id.progress_webview_editor_say, "field 'progressBarWeb'");
    view = (View) finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
    // The swipe layout bound here is the one initView gives its refresh listener and
    // getSwipeLayout returns.
    target.mSwipeToLoadLayout = (SwipeToLoadLayout) finder.castView(view, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
    view = (View) finder.findRequiredView(source, R.id.image_error_reminder, "field 'imageErrorReminder'");
    target.imageErrorReminder = (ImageView) finder.castView(view, R.id.image_error_reminder, "field 'imageErrorReminder'");
    view = (View) finder.findRequiredView(source, R.id.tv_error_reminder, "field 'tvErrorReminder'");
    target.tvErrorReminder = (TextView) finder.castView(view, R.id.tv_error_reminder, "field 'tvErrorReminder'");
    view = (View) finder.findRequiredView(source, R.id.btn_error_reload, "field 'btnErrorReload'");
    target.btnErrorReload = (Button) finder.castView(view, R.id.btn_error_reload, "field 'btnErrorReload'");
    view = (View) finder.findRequiredView(source, R.id.linear_error_reload, "field 'linearErrorReload'");
    // The error layout is bound last; getErrorReloadLayout returns this field.
    target.linearErrorReload = (LinearLayout) finder.castView(view, R.id.linear_error_reload, "field 'linearErrorReload'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every bound field keeps the fragment from holding its views after
    // ButterKnife.unbind.
    target.tvWebTitle = null;
    target.progressBarWeb = null;
    target.mSwipeToLoadLayout = null;
    target.imageErrorReminder = null;
    target.tvErrorReminder = null;
    target.btnErrorReload = null;
    target.linearErrorReload = null;
  }
}
