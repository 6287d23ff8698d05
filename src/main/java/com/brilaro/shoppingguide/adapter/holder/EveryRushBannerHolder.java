/*
 * Shows one EveryRushBannerBean as a ConvenientBanner page. createView inflates the page and keeps
 * its image view. UpdateUI loads the bean's url into that view and sends taps, with the page
 * position, to the listener set by setListener. UpdateUI relies on createView having run first.
 */
package com.brilaro.shoppingguide.adapter.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.dataoke.shoppingguide.app46398.R;
import com.brilaro.shoppingguide.model.EveryRushBannerBean;
import com.brilaro.shoppingguide.util.picload.PicLoader;

public class EveryRushBannerHolder implements Holder<EveryRushBannerBean> {

    private ImageView imageView;
    private OnItemClickListener listener;
    private View rootView;

    @Override
    public View createView(Context context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.item_banner_every_rush, null);
        imageView = (ImageView) rootView.findViewById(R.id.img_every_rush_banner);
        return rootView;
    }


    @Override
    public void UpdateUI(Context context, final int position, EveryRushBannerBean data) {
        // The position is captured as a final value, so each rebind installs a fresh listener that
        // carries the new position.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v, position);
            }
        });
        PicLoader.load(context, data.getUrl(), imageView);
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
