/*
 * Header row of the xbtj list that turns a list of image URLs into a ConvenientBanner. The
 * constructor finds the banner by id and keeps the application context. setImages stores the list,
 * and when it is non-empty, enables looping and a centered dot indicator for more than one image
 * and disables looping for exactly one. It then hands the list to the banner with a creator that
 * builds XbtjBannerHolder pages.
 */
package com.brilaro.shoppingguide.adapter.holder;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.dataoke.shoppingguide.app46398.R;

import java.util.List;

/**
 * Description:xbtj列表的头部
 */

public class XbtjHeaderVH extends RecyclerView.ViewHolder {
    private Context context;
    private Activity activity;
    /**
     * This header's own banner, which setImages configures.
     */
    public ConvenientBanner banner;
    private List<String> images;

    public XbtjHeaderVH(View itemView,Activity activity) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        banner=(ConvenientBanner)itemView.findViewById(R.id.banner_header_xbtj);
        this.activity=activity;
        this.context=this.activity.getApplicationContext();
    }

    public void setImages(List<String> image){
        this.images=image;
        // An empty list leaves the banner untouched, and a null list fails at size(), so callers
        // must pass a list.
        if(images.size()>0){
            if(images.size()>1){
                // The indicator is set only in this multi-image branch, so a single image gets no
                // dots from this method.
                banner.setCanLoop(true);
                //设置轮播的指示点
                banner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                        .setPageIndicator(new int[]{R.drawable.shape_oval_radius_ad_normal, R.drawable.shape_oval_radius_ad_selected});
            }else{
                //只有一张图,禁止轮播
                banner.setCanLoop(false);
            }
            //设置自定义视图
            banner.setPages(new CBViewHolderCreator() {
                @Override
                public Object createHolder() {
                    return newBannerHolder();
                }

                public XbtjBannerHolder newBannerHolder() {
                    XbtjBannerHolder bannerHolder = new XbtjBannerHolder();
                    bannerHolder.setListener(new XbtjBannerHolder.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {

                        }
                    });
                    return bannerHolder;

                }
            },images);


        }
    }
}
