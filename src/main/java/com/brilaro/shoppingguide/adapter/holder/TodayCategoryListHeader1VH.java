/*
 * Header row of a category goods list that shows an optional promotional image. The constructor
 * binds the image view and keeps the application context. setImageUrl then shows and loads the
 * image when it gets a non-empty URL, and hides the image otherwise.
 */
package com.brilaro.shoppingguide.adapter.holder;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app46398.R;
import com.brilaro.shoppingguide.util.picload.PicLoader;

/**
 * Description:分类商品列表头部
 */

public class TodayCategoryListHeader1VH extends RecyclerView.ViewHolder {
    private Context context;
    private Activity activity;
    @Bind(R.id.image_category_list_header1)
    ImageView toCategoryDesc;
    private String imageUrl;

    public TodayCategoryListHeader1VH(View itemView, Activity activity) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.activity=activity;
        this.context=this.activity.getApplicationContext();
    }

    public void setImageUrl(String url){
        this.imageUrl=url;
        // Null is checked before equals, so a null URL and an empty URL both go to the hiding
        // branch.
        if(imageUrl!=null&&!imageUrl.equals("")){
            //显示宣传图
            toCategoryDesc.setVisibility(View.VISIBLE);
            PicLoader.load(context,imageUrl,toCategoryDesc);
        }else{
            //隐藏宣传图
            toCategoryDesc.setVisibility(View.GONE);
        }
    }

}
