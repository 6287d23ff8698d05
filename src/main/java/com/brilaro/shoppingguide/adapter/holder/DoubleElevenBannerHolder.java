/*
 * Shows one CommonDoubleElevenBean as a ConvenientBanner page. createView inflates the page layout
 * and keeps its image view. UpdateUI loads the bean's image into that view and passes taps, with
 * the page position, to the listener from setListener. createView must run first, because UpdateUI
 * uses the stored view.
 */
package com.brilaro.shoppingguide.adapter.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.dataoke.shoppingguide.app46398.R;
import com.brilaro.shoppingguide.model.CommonDoubleElevenBean;
import com.brilaro.shoppingguide.util.picload.PicLoader;

public class DoubleElevenBannerHolder implements Holder<CommonDoubleElevenBean> {

    private ImageView imageView;
    private OnItemClickListener listener;
    private View rootView;

    @Override
    public View createView(Context context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.item_banner_new_double_eleven, null);
        imageView = (ImageView) rootView.findViewById(R.id.img_new_double_eleven_banner);
        return rootView;
    }

    @Override
    public void UpdateUI(Context context, final int position, CommonDoubleElevenBean data) {
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called directly, so setListener must have been called before the
                // image is tapped.
                listener.onItemClick(v, position);
            }
        });
        PicLoader.load(context, data.getImage(), imageView);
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
