/*
 * Builds the editor-recommends list as one header at position 0, then the posts, then one footer
 * at the end, so the count is always the post count plus two. The header gets the banner urls,
 * each post row gets its post and post index, and the footer takes no data.
 */
package com.brilaro.shoppingguide.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brilaro.shoppingguide.adapter.holder.XbtjFooterVH;
import com.brilaro.shoppingguide.adapter.holder.XbtjHeaderVH;
import com.brilaro.shoppingguide.adapter.holder.XbtjListVH;
import com.brilaro.shoppingguide.model.XbtjBean;
import com.dataoke.shoppingguide.app46398.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The editor-recommends list: the banner header, one row per post, and the footer that loads the
 * day before.
 */
public class RecXbtjListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_POST = 1;
    private static final int TYPE_FOOTER = 2;

    /**
     * Public, so other code can read or change the posts; setData replaces the list and addData
     * appends to whichever list is current.
     */
    public List<XbtjBean> dataList = new ArrayList<>();
    private List<String> banner = new ArrayList<>();
    private final Activity activity;
    private final OnItemActionListener listener;

    public interface OnItemActionListener {
        void onItemAction(View view, int position);
    }

    public RecXbtjListAdapter(Activity activity, OnItemActionListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * Keeps both lists by reference; a later addData appends into the posts list passed here.
     */
    public void setData(List<String> banner, List<XbtjBean> posts) {
        this.banner = banner;
        dataList = posts;
        notifyDataSetChanged();
    }

    public void addData(List<XbtjBean> posts) {
        dataList.addAll(posts);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 posts, position 0 is the header, positions 1 to 3 are posts, and position 4 is
        // the footer.
        return position == 0 ? TYPE_HEADER : position > dataList.size() ? TYPE_FOOTER : TYPE_POST;
    }

    @Override
    public int getItemCount() {
        // The header and footer show even with no posts, giving 2 rows.
        return dataList.size() + 2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        if (viewType == TYPE_HEADER) {
            return new XbtjHeaderVH(inflater.inflate(R.layout.item_xbtj_header, parent, false), activity);
        }
        if (viewType == TYPE_FOOTER) {
            XbtjFooterVH footer = new XbtjFooterVH(inflater.inflate(R.layout.item_xbtj_footer, parent, false), activity);
            // Footer click handling is wired once, when the holder is made, because the footer is
            // not touched at bind time.
            footer.bindClick();
            return footer;
        }
        return new XbtjListVH(inflater.inflate(R.layout.item_xbtj_list, parent, false), activity, activity, listener, this);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A post row maps adapter position p to post p - 1, because the header takes position 0;
        // the footer is left as it was made.
        if (holder instanceof XbtjHeaderVH) {
            ((XbtjHeaderVH) holder).setImages(banner);
        } else if (holder instanceof XbtjListVH) {
            ((XbtjListVH) holder).bind(dataList.get(position - 1), position - 1);
        }
    }
}
