/*
 * Passes the url to Glide with the given context, and Glide loads the picture into the image view.
 */
package com.brilaro.shoppingguide.util.picload;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class PicLoader {

    public static void load(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }
}
