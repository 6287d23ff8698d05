/*
 * Shows one RushBuyBannerBean as a ConvenientBanner page. createView inflates the page and keeps
 * its image view, then UpdateUI loads the bean's url into it. Taps are passed, tagged with the
 * page position, to the listener from setListener. The image view is set only by createView, so
 * createView must run before UpdateUI.
 */
package com.brilaro.shoppingguide.adapter.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.dataoke.shoppingguide.app46398.R;
import com.brilaro.shoppingguide.model.RushBuyBannerBean;
import com.brilaro.shoppingguide.util.picload.PicLoader;

/**
 * Description:抢购banner的Holder
 */

public class RushBuyBannerHolder implements Holder<RushBuyBannerBean> {

    private ImageView imageView;
    private OnItemClickListener listener;
    private View rootView;

    /**
     * The constructor takes no arguments, so the holder starts with no listener and no views until
     * setListener and createView are called.
     */
    public RushBuyBannerHolder() {

    }

    @Override
    public View createView(Context context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.item_banner_ddq, null);
        imageView = (ImageView) rootView.findViewById(R.id.img_ddq_banner);
        return rootView;
    }

    @Override
    public void UpdateUI(Context context, final int position, RushBuyBannerBean data) {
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
