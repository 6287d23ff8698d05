/*
 * Fills the seven view fields of a SnapUpGoodsListLinearVH from a bound view tree and clears them
 * again. bind looks up each id through the ButterKnife Finder, casts the view to the field's
 * widget type and assigns it. unbind sets the same seven fields back to null, so the holder drops
 * its view references. The two methods must cover the same fields.
 */
package com.brilaro.shoppingguide.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app46398.R;

public class SnapUpGoodsListLinearVH$$ViewBinder<T extends SnapUpGoodsListLinearVH> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the given field description if the id is absent from source,
        // and castView fails if the view is not of the cast type. A change to any of these ids or
        // widget types in the layout therefore breaks binding when the holder is constructed.
        target.item_snap_recycler_image_goods_pic = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.item_snap_recycler_image_goods_pic, "field 'item_snap_recycler_image_goods_pic'"), R.id.item_snap_recycler_image_goods_pic, "field 'item_snap_recycler_image_goods_pic'");
        target.item_snap_recycler_tv_goods_coupon = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.item_snap_recycler_tv_goods_coupon, "field 'item_snap_recycler_tv_goods_coupon'"), R.id.item_snap_recycler_tv_goods_coupon, "field 'item_snap_recycler_tv_goods_coupon'");
        target.item_snap_recycler_linear_new_flag = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.item_snap_recycler_linear_new_flag, "field 'item_snap_recycler_linear_new_flag'"), R.id.item_snap_recycler_linear_new_flag, "field 'item_snap_recycler_linear_new_flag'");
        target.item_snap_recycler_tv_goods_name = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.item_snap_recycler_tv_goods_name, "field 'item_snap_recycler_tv_goods_name'"), R.id.item_snap_recycler_tv_goods_name, "field 'item_snap_recycler_tv_goods_name'");
        target.item_snap_recycler_tv_goods_price = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.item_snap_recycler_tv_goods_price, "field 'item_snap_recycler_tv_goods_price'"), R.id.item_snap_recycler_tv_goods_price, "field 'item_snap_recycler_tv_goods_price'");
        target.item_snap_recycler_tv_sale_num = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.item_snap_recycler_tv_sale_num, "field 'item_snap_recycler_tv_sale_num'"), R.id.item_snap_recycler_tv_sale_num, "field 'item_snap_recycler_tv_sale_num'");
        target.item_recycler_linear_coupon_bac = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.item_recycler_linear_coupon_bac, "field 'item_recycler_linear_coupon_bac'"), R.id.item_recycler_linear_coupon_bac, "field 'item_recycler_linear_coupon_bac'");
    }

    @Override
    public void unbind(T target) {
        // Nulls the same fields bind assigned, in the same order, so the holder no longer
        // references any views after unbinding.
        target.item_snap_recycler_image_goods_pic = null;
        target.item_snap_recycler_tv_goods_coupon = null;
        target.item_snap_recycler_linear_new_flag = null;
        target.item_snap_recycler_tv_goods_name = null;
        target.item_snap_recycler_tv_goods_price = null;
        target.item_snap_recycler_tv_sale_num = null;
        target.item_recycler_linear_coupon_bac = null;
    }
}
