/*
 * Shows a post's picture urls as images, one per url, each loaded through PicLoader at bind time;
 * setData swaps the list by reference and redraws.
 */
package com.brilaro.shoppingguide.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.brilaro.shoppingguide.util.picload.PicLoader;
import com.dataoke.shoppingguide.app46398.R;

import java.util.List;

/**
 * The goods pictures of a post.
 */
public class RecXbtjGoodsPicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private List<String> pics;

    public RecXbtjGoodsPicAdapter(Context context, List<String> pics) {
        this.context = context;
        this.pics = pics;
    }

    public void setData(List<String> pics) {
        this.pics = pics;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder has no fields; the image view is looked up again on each bind.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_xbtj_goods_pic, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each bind loads the url at that position into the recycled view.
        PicLoader.load(context, pics.get(position), (ImageView) holder.itemView.findViewById(R.id.img_xbtj_goods_pic));
    }

    @Override
    public int getItemCount() {
        return pics.size();
    }
}
