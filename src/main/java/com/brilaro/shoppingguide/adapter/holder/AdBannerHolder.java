/*
 * Shows one Ad_Popularize_Data item as a ConvenientBanner page. createView inflates the page and
 * keeps its image view. UpdateUI loads the item's img_url into that view and passes taps, with the
 * page position, to the listener from setListener. createView must run before UpdateUI.
 */
package com.brilaro.shoppingguide.adapter.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.dataoke.shoppingguide.app46398.R;
import com.brilaro.shoppingguide.model.db.Ad_Popularize_Data;
import com.brilaro.shoppingguide.util.picload.PicLoader;

/**
 * Description:新的banner条目的holder
 */

public class AdBannerHolder implements Holder<Ad_Popularize_Data> {

    private ImageView imageView;
    private OnItemClickListener listener;
    private View rootView;

    @Override
    public View createView(Context context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.item_banner_new_ad, null);
        imageView = (ImageView) rootView.findViewById(R.id.img_new_ad_banner);
        return rootView;
    }

    @Override
    public void UpdateUI(Context context, final int position, Ad_Popularize_Data data) {
        // Each call replaces the earlier click listener, so a tap reports the position from the
        // latest UpdateUI. A listener must be set before the first tap.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v, position);
            }
        });
        PicLoader.load(context, data.getImg_url(), imageView);
    }

    //设置事件监听
    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * 点击事件接口
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
