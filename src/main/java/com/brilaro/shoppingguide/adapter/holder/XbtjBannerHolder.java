/*
 * Shows one image URL string as a ConvenientBanner page. createView inflates the page and keeps
 * its image view. UpdateUI loads the string straight into that view with PicLoader and passes
 * taps, with the page position, to the listener from setListener. XbtjHeaderVH builds these
 * holders through its CBViewHolderCreator and sets a listener on each one.
 */
package com.brilaro.shoppingguide.adapter.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.dataoke.shoppingguide.app46398.R;
import com.brilaro.shoppingguide.util.picload.PicLoader;

public class XbtjBannerHolder implements Holder<String> {

    private ImageView imageView;
    private OnItemClickListener listener;
    private View rootView;
    public XbtjBannerHolder() {

    }

    @Override
    public View createView(Context context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.item_banner_xbtj, null);
        imageView = (ImageView) rootView.findViewById(R.id.img_banner_xbtj);
        return rootView;
    }

    @Override
    public void UpdateUI(Context context, final int position, String data) {
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v, position);
            }
        });
        PicLoader.load(context, data, imageView);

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
