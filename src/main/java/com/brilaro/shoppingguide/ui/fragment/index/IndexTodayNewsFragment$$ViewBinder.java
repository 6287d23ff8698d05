package com.brilaro.shoppingguide.ui.fragment.index;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app46398.R;
import com.brilaro.shoppingguide.ui.widget.DragFloatView;
import com.brilaro.shoppingguide.ui.widget.XWebView;

public class IndexTodayNewsFragment$$ViewBinder<T extends com.brilaro.shoppingguide.ui.fragment.index.IndexTodayNewsFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups run in field declaration order. Each one is independent, so the order does not change
   * the result.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // This variable is reused for each lookup; only the value stored into the target field is
    // kept.
    View view;
    // Field 'imageTitleTodayLogo' of type ImageView, found at R.id.image_title_today_logo
    view = (View) finder.findRequiredView(source, R.id.image_title_today_logo, "field 'imageTitleTodayLogo'");
    //  Find the view, cast it to ImageView, set to the field.
    target.imageTitleTodayLogo = (ImageView) finder.castView(view, R.id.image_title_today_logo, "field 'imageTitleTodayLogo'");
    // Field 'linearTitleTodayRec' of type LinearLayout, found at R.id.linear_title_search_rec
    view = (View) finder.findRequiredView(source, R.id.linear_title_search_rec, "field 'linearTitleTodayRec'");
    //  Find the view, cast it to LinearLayout, set to the field.
    target.linearTitleTodayRec = (LinearLayout) finder.castView(view, R.id.linear_title_search_rec, "field 'linearTitleTodayRec'");
    // Field 'linearIndexTitleLogo' of type LinearLayout, found at R.id.linear_index_title_logo
    view = (View) finder.findRequiredView(source, R.id.linear_index_title_logo, "field 'linearIndexTitleLogo'");
    //  Find the view, cast it to LinearLayout, set to the field.
    target.linearIndexTitleLogo = (LinearLayout) finder.castView(view, R.id.linear_index_title_logo, "field 'linearIndexTitleLogo'");
    // Field 'tvTitleTodayHotSearchDesc' of type TextView, found at R.id.tv_title_today_hot_search_desc
    view = (View) finder.findRequiredView(source, R.id.tv_title_today_hot_search_desc, "field 'tvTitleTodayHotSearchDesc'");
    //  Find the view, cast it to TextView, set to the field.
    target.tvTitleTodayHotSearchDesc = (TextView) finder.castView(view, R.id.tv_title_today_hot_search_desc, "field 'tvTitleTodayHotSearchDesc'");
    // Field 'linearTodayDeploy' of type LinearLayout, found at R.id.linear_today_deploy
    view = (View) finder.findRequiredView(source, R.id.linear_today_deploy, "field 'linearTodayDeploy'");
    //  Find the view, cast it to LinearLayout, set to the field.
    target.linearTodayDeploy = (LinearLayout) finder.castView(view, R.id.linear_today_deploy, "field 'linearTodayDeploy'");
    // Field 'linearTab' of type LinearLayout, found at R.id.linear_tab
    view = (View) finder.findRequiredView(source, R.id.linear_tab, "field 'linearTab'");
    //  Find the view, cast it to LinearLayout, set to the field.
    target.linearTab = (LinearLayout) finder.castView(view, R.id.linear_tab, "field 'linearTab'");
    // Field 'tab' of type FrameLayout, found at R.id.tab
    view = (View) finder.findRequiredView(source, R.id.tab, "field 'tab'");
    //  Find the view, cast it to FrameLayout, set to the field.
    target.tab = (FrameLayout) finder.castView(view, R.id.tab, "field 'tab'");
    // Field 'imageErrorReminder' of type ImageView, found at R.id.image_error_reminder
    view = (View) finder.findRequiredView(source, R.id.image_error_reminder, "field 'imageErrorReminder'");
    //  Find the view, cast it to ImageView, set to the field.
    target.imageErrorReminder = (ImageView) finder.castView(view, R.id.image_error_reminder, "field 'imageErrorReminder'");
    // Field 'tvErrorReminder' of type TextView, found at R.id.tv_error_reminder
    view = (View) finder.findRequiredView(source, R.id.tv_error_reminder, "field 'tvErrorReminder'");
    //  Find the view, cast it to TextView, set to the field.
    target.tvErrorReminder = (TextView) finder.castView(view, R.id.tv_error_reminder, "field 'tvErrorReminder'");
    // Field 'btnErrorReload' of type Button, found at R.id.btn_error_reload
    view = (View) finder.findRequiredView(source, R.id.btn_error_reload, "field 'btnErrorReload'");
    //  Find the view, cast it to Button, set to the field.
    target.btnErrorReload = (Button) finder.castView(view, R.id.btn_error_reload, "field 'btnErrorReload'");
    // Field 'linearErrorReload' of type LinearLayout, found at R.id.linear_error_reload
    view = (View) finder.findRequiredView(source, R.id.linear_error_reload, "field 'linearErrorReload'");
    //  Find the view, cast it to LinearLayout, set to the field.
    target.linearErrorReload = (LinearLayout) finder.castView(view, R.id.linear_error_reload, "field 'linearErrorReload'");
    // Field 'dragFloatViewBase' of type DragFloatView, found at R.id.drag_float_view_index_ad
    view = (View) finder.findRequiredView(source, R.id.drag_float_view_index_ad, "field 'dragFloatViewBase'");
    //  Find the view, cast it to DragFloatView, set to the field.
    target.dragFloatViewBase = (DragFloatView) finder.castView(view, R.id.drag_float_view_index_ad, "field 'dragFloatViewBase'");
    // Field 'linearFloatClose' of type LinearLayout, found at R.id.linear_float_close
    view = (View) finder.findRequiredView(source, R.id.linear_float_close, "field 'linearFloatClose'");
    //  Find the view, cast it to LinearLayout, set to the field.
    target.linearFloatClose = (LinearLayout) finder.castView(view, R.id.linear_float_close, "field 'linearFloatClose'");
    // Field 'imageFloatContent' of type ImageView, found at R.id.image_float_index_ad
    view = (View) finder.findRequiredView(source, R.id.image_float_index_ad, "field 'imageFloatContent'");
    //  Find the view, cast it to ImageView, set to the field.
    target.imageFloatContent = (ImageView) finder.castView(view, R.id.image_float_index_ad, "field 'imageFloatContent'");
    // Field 'viewCutLineIndicator' of type View, found at R.id.view_cut_line_indicator
    view = (View) finder.findRequiredView(source, R.id.view_cut_line_indicator, "field 'viewCutLineIndicator'");
    //  Find the view, set to the field.
    target.viewCutLineIndicator = view;
    // Field 'web_wg_index_effects' of type XWebView, found at R.id.web_wg_index_effects
    view = (View) finder.findRequiredView(source, R.id.web_wg_index_effects, "field 'web_wg_index_effects'");
    //  Find the view, cast it to XWebView, set to the field.
    target.web_wg_index_effects = (XWebView) finder.castView(view, R.id.web_wg_index_effects, "field 'web_wg_index_effects'");
    // Field 'relative_web_effects_bac' of type RelativeLayout, found at R.id.relative_web_effects_bac
    view = (View) finder.findRequiredView(source, R.id.relative_web_effects_bac, "field 'relative_web_effects_bac'");
    //  Find the view, cast it to RelativeLayout, set to the field.
    target.relative_web_effects_bac = (RelativeLayout) finder.castView(view, R.id.relative_web_effects_bac, "field 'relative_web_effects_bac'");
  }

  /**
   * Nulls every field set in bind and is run by ButterKnife.unbind from onDestroyView. A field
   * added to bind must also be cleared here, or the fragment keeps a reference to a destroyed
   * view.
   */
  @Override public void unbind(T target) {
    target.imageTitleTodayLogo = null;
    target.linearTitleTodayRec = null;
    target.linearIndexTitleLogo = null;
    target.tvTitleTodayHotSearchDesc = null;
    target.linearTodayDeploy = null;
    target.linearTab = null;
    target.tab = null;
    target.imageErrorReminder = null;
    target.tvErrorReminder = null;
    target.btnErrorReload = null;
    target.linearErrorReload = null;
    target.dragFloatViewBase = null;
    target.linearFloatClose = null;
    target.imageFloatContent = null;
    target.viewCutLineIndicator = null;
    target.web_wg_index_effects = null;
    target.relative_web_effects_bac = null;
  }

}
