/*
 * Binds the views of one list row to the matching fields of an XbtjListVH and later clears them.
 * `bind` looks up each field's view by resource id in `source` and casts it to the field's
 * declared type. `unbind` sets the same 22 fields back to null, so a holder keeps no views once it
 * is unbound. The two methods must stay in step: a field bound in one and not cleared in the other
 * keeps its view alive. `bind` has to run before the holder reads any of these fields.
 */
package com.brilaro.shoppingguide.adapter.holder;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app46398.R;

/**
 * The type bound `T extends XbtjListVH` lets subclasses of the holder reuse this binder, since it
 * writes only the fields declared on XbtjListVH.
 */
public class XbtjListVH$$ViewBinder<T extends XbtjListVH> implements ButterKnife.ViewBinder<T> {
  /**
   * Each statement is a required lookup: if the layout has no view with that id, or the view can't
   * be cast to the field's type, ButterKnife throws, and the quoted string names the field in that
   * error. Fields are filled in layout order with no dependence between them, so their order
   * carries no meaning.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.item_xbtj_linear_header_name_time = finder.castView(finder.findRequiredView(source, R.id.item_xbtj_linear_header_name_time, "field 'item_xbtj_linear_header_name_time'"), R.id.item_xbtj_linear_header_name_time, "field 'item_xbtj_linear_header_name_time'");
    // Here the field name and the id differ: the field img_xb_avatar is filled from
    // item_xbtj_circle_image_xb_avatar. Renaming either one means changing both this line and the
    // matching `@Bind` on the holder.
    target.img_xb_avatar = finder.castView(finder.findRequiredView(source, R.id.item_xbtj_circle_image_xb_avatar, "field 'img_xb_avatar'"), R.id.item_xbtj_circle_image_xb_avatar, "field 'img_xb_avatar'");
    target.item_xbtj_tv_xb_name = finder.castView(finder.findRequiredView(source, R.id.item_xbtj_tv_xb_name, "field 'item_xbtj_tv_xb_name'"), R.id.item_xbtj_tv_xb_name, "field 'item_xbtj_tv_xb_name'");
    target.item_xbtj_tv_recommend_time = finder.castView(finder.findRequiredView(source, R.id.item_xbtj_tv_recommend_time, "field 'item_xbtj_tv_recommend_time'"), R.id.item_xbtj_tv_recommend_time, "field 'item_xbtj_tv_recommend_time'");
    target.item_xbtj_linear_title = finder.castView(finder.findRequiredView(source, R.id.item_xbtj_linear_title, "field 'item_xbtj_linear_title'"), R.id.item_xbtj_linear_title, "field 'item_xbtj_linear_title'");
    target.item_xbtj_linear_web_base = finder.castView(finder.findRequiredView(source, R.id.item_xbtj_linear_web_base, "field 'item_xbtj_linear_web_base'"), R.id.item_xbtj_linear_web_base, "field 'item_xbtj_linear_web_base'");
    target.item_xbtj_web_main = finder.castView(finder.findRequiredView(source, R.id.item_xbtj_web_main, "field 'item_xbtj_web_main'"), R.id.item_xbtj_web_main, "field 'item_xbtj_web_main'");
    target.item_xbtj_richtv_content = finder.castView(finder.findRequiredView(source, R.id.item_xbtj_richtv_content, "field 'item_xbtj_richtv_content'"), R.id.item_xbtj_richtv_content, "field 'item_xbtj_richtv_content'");
    target.item_xbtj_tv_content = finder.castView(finder.findRequiredView(source, R.id.item_xbtj_tv_content, "field 'item_xbtj_tv_content'"), R.id.item_xbtj_tv_content, "field 'item_xbtj_tv_content'");
    target.item_xbtj_linear_recommend_detail = finder.castView(finder.findRequiredView(source, R.id.item_xbtj_linear_recommend_detail, "field 'item_xbtj_linear_recommend_detail'"), R.id.item_xbtj_linear_recommend_detail, "field 'item_xbtj_linear_recommend_detail'");
    target.item_xbtj_img_cover = finder.castView(finder.findRequiredView(source, R.id.item_xbtj_img_cover, "field 'item_xbtj_img_cover'"), R.id.item_xbtj_img_cover, "field 'item_xbtj_img_cover'");
    target.item_xbtj_linear_recycler_goods_pic_base = finder.castView(finder.findRequiredView(source, R.id.item_xbtj_linear_recycler_goods_pic_base, "field 'item_xbtj_linear_recycler_goods_pic_base'"), R.id.item_xbtj_linear_recycler_goods_pic_base, "field 'item_xbtj_linear_recycler_goods_pic_base'");
    target.item_xbtj_recycler_goods_pic = finder.castView(finder.findRequiredView(source, R.id.item_xbtj_recycler_goods_pic, "field 'item_xbtj_recycler_goods_pic'"), R.id.item_xbtj_recycler_goods_pic, "field 'item_xbtj_recycler_goods_pic'");
    target.item_xbtj_linear_goods_detail = finder.castView(finder.findRequiredView(source, R.id.item_xbtj_linear_goods_detail, "field 'item_xbtj_linear_goods_detail'"), R.id.item_xbtj_linear_goods_detail, "field 'item_xbtj_linear_goods_detail'");
    target.item_xbtj_tv_goods_name = finder.castView(finder.findRequiredView(source, R.id.item_xbtj_tv_goods_name, "field 'item_xbtj_tv_goods_name'"), R.id.item_xbtj_tv_goods_name, "field 'item_xbtj_tv_goods_name'");
    target.item_xbtj_tv_sales_volume = finder.castView(finder.findRequiredView(source, R.id.item_xbtj_tv_sales_volume, "field 'item_xbtj_tv_sales_volume'"), R.id.item_xbtj_tv_sales_volume, "field 'item_xbtj_tv_sales_volume'");
    target.item_xbtj_tv_goods_price = finder.castView(finder.findRequiredView(source, R.id.item_xbtj_tv_goods_price, "field 'item_xbtj_tv_goods_price'"), R.id.item_xbtj_tv_goods_price, "field 'item_xbtj_tv_goods_price'");
    target.item_xbtj_tv_goods_coupon = finder.castView(finder.findRequiredView(source, R.id.item_xbtj_tv_goods_coupon, "field 'item_xbtj_tv_goods_coupon'"), R.id.item_xbtj_tv_goods_coupon, "field 'item_xbtj_tv_goods_coupon'");
    // The video player is cast to the holder's JCVideoPlayer field type, so the layout must use
    // that widget or a subclass of it for this id.
    target.item_xbtj_video_player = finder.castView(finder.findRequiredView(source, R.id.item_xbtj_video_player, "field 'item_xbtj_video_player'"), R.id.item_xbtj_video_player, "field 'item_xbtj_video_player'");
    target.item_xbtj_linear_praise = finder.castView(finder.findRequiredView(source, R.id.item_xbtj_linear_praise, "field 'item_xbtj_linear_praise'"), R.id.item_xbtj_linear_praise, "field 'item_xbtj_linear_praise'");
    target.item_xbtj_img_praise = finder.castView(finder.findRequiredView(source, R.id.item_xbtj_img_praise, "field 'item_xbtj_img_praise'"), R.id.item_xbtj_img_praise, "field 'item_xbtj_img_praise'");
    target.item_xbtj_tv_praise_num = finder.castView(finder.findRequiredView(source, R.id.item_xbtj_tv_praise_num, "field 'item_xbtj_tv_praise_num'"), R.id.item_xbtj_tv_praise_num, "field 'item_xbtj_tv_praise_num'");
  }

  /**
   * Clears exactly the fields set in `bind`, in the same order. After this call, any holder code
   * that touches these views, including listeners still firing, will see null.
   */
  @Override public void unbind(T target) {
    target.item_xbtj_linear_header_name_time = null;
    target.img_xb_avatar = null;
    target.item_xbtj_tv_xb_name = null;
    target.item_xbtj_tv_recommend_time = null;
    target.item_xbtj_linear_title = null;
    target.item_xbtj_linear_web_base = null;
    target.item_xbtj_web_main = null;
    target.item_xbtj_richtv_content = null;
    target.item_xbtj_tv_content = null;
    target.item_xbtj_linear_recommend_detail = null;
    target.item_xbtj_img_cover = null;
    target.item_xbtj_linear_recycler_goods_pic_base = null;
    target.item_xbtj_recycler_goods_pic = null;
    target.item_xbtj_linear_goods_detail = null;
    target.item_xbtj_tv_goods_name = null;
    target.item_xbtj_tv_sales_volume = null;
    target.item_xbtj_tv_goods_price = null;
    target.item_xbtj_tv_goods_coupon = null;
    target.item_xbtj_video_player = null;
    target.item_xbtj_linear_praise = null;
    target.item_xbtj_img_praise = null;
    target.item_xbtj_tv_praise_num = null;
  }
}
