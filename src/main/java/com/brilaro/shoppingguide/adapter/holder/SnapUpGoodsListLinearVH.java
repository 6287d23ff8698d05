/*
 * Holds one goods row of a snap-up list. The constructor binds the seven annotated views with
 * ButterKnife and keeps the application context, and setData fills those views from a
 * GoodsNormalBean. setData loads the picture through PicLoader and toggles the new flag and coupon
 * background from is_new. It also writes the title, coupon, sales count and price, passing coupon
 * and price through PriceFormatUtil.
 */
package com.brilaro.shoppingguide.adapter.holder;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app46398.R;
import com.brilaro.shoppingguide.model.GoodsNormalBean;
import com.brilaro.shoppingguide.util.format.PriceFormatUtil;
import com.brilaro.shoppingguide.util.picload.PicLoader;

/**
 * Description:抢购的商品列表VH
 */

public class SnapUpGoodsListLinearVH extends RecyclerView.ViewHolder {
    /**
     * Application context taken from the activity in the constructor; it is used only for image
     * loading.
     */
    private Context context;

    @Bind(R.id.item_snap_recycler_image_goods_pic)
    ImageView item_snap_recycler_image_goods_pic;
    @Bind(R.id.item_snap_recycler_tv_goods_coupon)
    TextView item_snap_recycler_tv_goods_coupon;
    @Bind(R.id.item_snap_recycler_linear_new_flag)
    LinearLayout item_snap_recycler_linear_new_flag;
    @Bind(R.id.item_snap_recycler_tv_goods_name)
    TextView item_snap_recycler_tv_goods_name;
    @Bind(R.id.item_snap_recycler_tv_goods_price)
    TextView item_snap_recycler_tv_goods_price;
    @Bind(R.id.item_snap_recycler_tv_sale_num)
    TextView item_snap_recycler_tv_sale_num;
    @Bind(R.id.item_recycler_linear_coupon_bac)
    LinearLayout item_recycler_linear_coupon_bac;




    /**
     * Every bound view is set on each call, so a recycled holder shows nothing left over from its
     * previous item. The position argument is not read.
     */
    public void setData(GoodsNormalBean goodsNormalBean, int position) {
        PicLoader.load(context,goodsNormalBean.getImage(),item_snap_recycler_image_goods_pic);
        //判断是否是新品显示new标签
        if(goodsNormalBean.getIs_new()==1){
            // Is_new equal to 1 shows the new flag with the coupon1 background, and any other
            // value hides it with the default background. Both branches set both views.
            item_snap_recycler_linear_new_flag.setVisibility(View.VISIBLE);
            item_recycler_linear_coupon_bac.setBackgroundResource(R.drawable.shape_gradient_goods_item_bac_coupon1);
        }else{
            // Hiding uses GONE, so the flag also gives up its layout space.
            item_snap_recycler_linear_new_flag.setVisibility(View.GONE);
            item_recycler_linear_coupon_bac.setBackgroundResource(R.drawable.shape_gradient_goods_item_bac_coupon);
        }
        //商品名称
        item_snap_recycler_tv_goods_name.setText(goodsNormalBean.getTitle());
        //优惠券
        item_snap_recycler_tv_goods_coupon.setText(PriceFormatUtil.format(goodsNormalBean.getCoupon_value()));
        //销量
        item_snap_recycler_tv_sale_num.setText(goodsNormalBean.getSell_num());
        //价格
        item_snap_recycler_tv_goods_price.setText(PriceFormatUtil.format(goodsNormalBean.getPrice()));

    }

    /**
     * ButterKnife.bind must run before setData, because it assigns the views that setData writes
     * to.
     */
    public SnapUpGoodsListLinearVH(View itemView, Activity activity) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.context = activity.getApplicationContext();
    }
}
