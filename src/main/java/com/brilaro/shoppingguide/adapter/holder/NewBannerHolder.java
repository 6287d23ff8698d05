/*
 * Shows one TodayNewBannerBean as a ConvenientBanner page. createView inflates the page and stores
 * its image view. UpdateUI loads the bean's image into that view and passes taps, with the page
 * position, to the listener from setListener. createView must be called before UpdateUI.
 */
package com.brilaro.shoppingguide.adapter.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.dataoke.shoppingguide.app46398.R;
import com.brilaro.shoppingguide.model.TodayNewBannerBean;
import com.brilaro.shoppingguide.util.picload.PicLoader;

public class NewBannerHolder implements Holder<TodayNewBannerBean> {

    private ImageView imageView;
    private OnItemClickListener listener;
    private View rootView;

    @Override
    public View createView(Context context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.item_banner_new, null);
        imageView = (ImageView) rootView.findViewById(R.id.img_new_banner);
        return rootView;
    }

    @Override
    public void UpdateUI(Context context, final int position, TodayNewBannerBean data) {
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v, position);
            }
        });
        PicLoader.load(context, data.getImage(), imageView);
    }

    //设置事件监听
    public void setListener(OnItemClickListener listener) {
        // Only one listener is held, and a later call replaces it. It must be set before the first
        // tap reaches the click handler that UpdateUI installs.
        this.listener = listener;
    }

    /**
     * 点击事件接口
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
