/*
 * A RecyclerView row for one editor's recommendation. `bind` fills the author header, the HTML
 * content (both a web view and a rich-text view), a cover image, a video played through a local
 * caching proxy, a horizontal strip of goods pictures, and coupon details when the type is 1, then
 * sets up the like button. `bind` stores the row's position in a field that every click listener
 * reads when it fires. Tapping an unliked icon plays a one-shot GIF. A background thread sleeps
 * for the GIF's length and then posts to `handler`, which sends the like request. Tapping a liked
 * icon sends the cancel request at once. A successful response updates the count text, the icon,
 * the local LikeDb and the adapter's `dataList` entry, then refreshes the whole adapter.
 */
package com.brilaro.shoppingguide.adapter.holder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.danikula.videocache.HttpProxyCacheServer;
import com.dataoke.shoppingguide.app46398.R;
import com.brilaro.shoppingguide.GuideApplication;
import com.brilaro.shoppingguide.adapter.RecXbtjGoodsPicAdapter;
import com.brilaro.shoppingguide.adapter.RecXbtjListAdapter;
import com.brilaro.shoppingguide.dao.LikeDbImpl;
import com.brilaro.shoppingguide.dao.contract.LikeDb;
import com.brilaro.shoppingguide.net.ApiClient;
import com.brilaro.shoppingguide.net.ApiParams;
import com.brilaro.shoppingguide.model.XbtjBean;
import com.brilaro.shoppingguide.model.db.Xbtj_Like;
import com.brilaro.shoppingguide.model.response.ResponseXbtjSetLike;
import com.brilaro.shoppingguide.ui.widget.AvatarCircleImageView;
import com.brilaro.shoppingguide.ui.widget.richtext.XcRichText;
import com.brilaro.shoppingguide.util.SpaceItemDecoration;
import com.brilaro.shoppingguide.util.html.HtmlUtil;
import com.brilaro.shoppingguide.util.log.LogUtil;
import com.brilaro.shoppingguide.util.log.ScreenUtil;
import com.brilaro.shoppingguide.util.picload.PicLoader;
import com.brilaro.shoppingguide.util.web.UserAgentUtil;
import com.xckj.video.JCVideoPlayer;

import im.delight.android.webview.AdvancedWebView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 小编推荐列表单元 ViewHolder
 */
public class XbtjListVH extends RecyclerView.ViewHolder {
    /**
     * These fields are filled by ButterKnife.bind in the constructor and are null before then;
     * every method below assumes that binding has already run.
     */
    @Bind(R.id.item_xbtj_linear_header_name_time)LinearLayout item_xbtj_linear_header_name_time;
    @Bind(R.id.item_xbtj_circle_image_xb_avatar)AvatarCircleImageView img_xb_avatar;
    @Bind(R.id.item_xbtj_tv_xb_name)TextView item_xbtj_tv_xb_name;
    @Bind(R.id.item_xbtj_tv_recommend_time)TextView item_xbtj_tv_recommend_time;
    @Bind(R.id.item_xbtj_linear_title)LinearLayout item_xbtj_linear_title;
    @Bind(R.id.item_xbtj_linear_web_base)LinearLayout item_xbtj_linear_web_base;
    @Bind(R.id.item_xbtj_web_main)AdvancedWebView item_xbtj_web_main;
    @Bind(R.id.item_xbtj_richtv_content)XcRichText item_xbtj_richtv_content;
    @Bind(R.id.item_xbtj_tv_content)TextView item_xbtj_tv_content;
    @Bind(R.id.item_xbtj_linear_recommend_detail)LinearLayout item_xbtj_linear_recommend_detail;
    @Bind(R.id.item_xbtj_img_cover)ImageView item_xbtj_img_cover;
    @Bind(R.id.item_xbtj_linear_recycler_goods_pic_base)RelativeLayout item_xbtj_linear_recycler_goods_pic_base;
    @Bind(R.id.item_xbtj_recycler_goods_pic)RecyclerView item_xbtj_recycler_goods_pic;
    @Bind(R.id.item_xbtj_linear_goods_detail)LinearLayout item_xbtj_linear_goods_detail;
    @Bind(R.id.item_xbtj_tv_goods_name)TextView item_xbtj_tv_goods_name;
    @Bind(R.id.item_xbtj_tv_sales_volume)TextView item_xbtj_tv_sales_volume;
    @Bind(R.id.item_xbtj_tv_goods_price)TextView item_xbtj_tv_goods_price;
    @Bind(R.id.item_xbtj_tv_goods_coupon)TextView item_xbtj_tv_goods_coupon;
    @Bind(R.id.item_xbtj_video_player)JCVideoPlayer item_xbtj_video_player;
    @Bind(R.id.item_xbtj_linear_praise)LinearLayout item_xbtj_linear_praise;
    @Bind(R.id.item_xbtj_img_praise)ImageView item_xbtj_img_praise;
    @Bind(R.id.item_xbtj_tv_praise_num)TextView item_xbtj_tv_praise_num;

    /**
     * Used for Glide loads, screen measurements and the picture adapter; `activity` is used for
     * the layout manager and for building request parameters.
     */
    private Context context;
    private Activity activity;
    /**
     * Reassigned on every `setContent` call from the web view's own settings; it is not shared
     * between rows.
     */
    private WebSettings webSettings;
    /**
     * The row's owning list adapter; the like callbacks write the new like state into its
     * `dataList` and then notify it.
     */
    private RecXbtjListAdapter adapter;
    private RecXbtjGoodsPicAdapter goodsPicAdapter;
    private LinearLayoutManager layoutManager;
    /**
     * Obtained from GuideApplication; `bind` passes each video URL through it, so the player loads
     * a proxied URL instead of the remote one.
     */
    private HttpProxyCacheServer proxy;
    /**
     * Each holder gets its own LikeDbImpl; it saves the like record after each successful like or
     * cancel.
     */
    private LikeDb likeDb;
    /**
     * Receives every row-level tap as (view, position); the caller decides what to do with each
     * view.
     */
    RecXbtjListAdapter.OnItemActionListener itemListener;
    /**
     * Click listeners read this field when they fire, not when they were set up, so they always see
     * the position of the latest bind; a like request keeps the position it was tapped at.
     */
    private int position;
    /**
     * Seeded from the bean in bindLikeState; a successful like or cancel response sets it one above
     * or below the count of the item it was sent for.
     */
    private long likeCount = 0;//点赞数
    /**
     * Rebuilt on each bind and captured by the praise click listener. The like callbacks flip its
     * `is_like`, so the next tap on the same bind takes the opposite branch.
     */
    private Xbtj_Like likeRecord;

    //定时线程
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Posted by playLikeAnimation with the Xbtj_Like to send in msg.obj and its
                // position in msg.arg1.
                case 0:
                    requestLike((Xbtj_Like) msg.obj, msg.arg1);
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Sum of the like GIF's frame delays, in the units `GifDecoder.getDelay` returns. It is
     * recomputed on each `onResourceReady` and read by the thread started right after.
     */
    long gifDuration = 0;//Gif 总时长

    /**
     * The views are bound first; nothing else in the constructor touches them. `adapter` is kept
     * so that like results can be written back into its list.
     */
    public XbtjListVH(View view, Context context, Activity activity, RecXbtjListAdapter.OnItemActionListener itemListener
            , RecXbtjListAdapter adapter) {
        super(view);
        ButterKnife.bind(this, view);
        this.context = context;
        this.activity = activity;
        this.itemListener = itemListener;
        proxy = GuideApplication.getProxy(context);
        likeDb = new LikeDbImpl();
        this.adapter = adapter;
    }

    /**
     * 动态调整 video 宽高
     */
    private void adjustVideoViewParams(View view) {
        // The video box is kept at 16:9 relative to the screen width.
        double ratio = 16.0 / 9;

        LogUtil.log("XbtjListVH_setVideoViewParams-ratio--->"+ratio);

        // The height is the screen width minus 20 dp, divided by the ratio. Example: a 1080 px
        // wide screen where 20 dp is 60 px gives 1020 / 1.777… = 573.75.
        double videoHigh = (ScreenUtil.getScreenWidth(context)
                - ScreenUtil.dpToPx(context, 20)) / ratio;

        LogUtil.log("XbtjListVH_setVideoViewParams---videoHigh->" + videoHigh);

        // Adding 0.5 before rounding pushes fractions up: 573.75 becomes 574.25 and rounds to 574,
        // and 573.2 becomes 573.7 and also rounds to 574.
        int heightAfter = (int) Math.round(videoHigh + 0.5);

        LogUtil.log("XbtjListVH_setVideoViewParams--width-->" + ScreenUtil.getScreenWidth(context) + "xxx" + ScreenUtil.getDisplayHeight(context));

        // The view gets a fresh LinearLayout.LayoutParams, replacing whatever params it had. Only
        // the width stays match_parent; the height is the computed value and there is a 15 dp
        // bottom margin.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.height = heightAfter;
        params.setMargins(0, 0, 0, ScreenUtil.dpToPx(context, 15));//左上右下

        LogUtil.log("XbtjListVH_setVideoViewParams--heightAfter-->" + heightAfter);
        view.setLayoutParams(params);
    }

    /**
     * 设置点赞按钮
     */
    private void bindLikeState(XbtjBean xbtjBean) {
        // The count text comes straight from the bean. Any later change shown here comes from the
        // like callbacks, which also write it back to the adapter's data.
        item_xbtj_tv_praise_num.setText(xbtjBean.getLike_num() + "");
        // Only `is_like == 1` shows the selected icon; every other value shows the default one.
        if (xbtjBean.getIs_like() == 1) {
            Glide.with(context)
                    .load(R.drawable.zan_selected)
                    .dontAnimate()
                    .into(item_xbtj_img_praise);
        } else {
            Glide.with(context)
                    .load(R.drawable.zan_default)
                    .dontAnimate()
                    .into(item_xbtj_img_praise);
        }

        // A new record for each bind, so a recycled holder never carries the previous item's like
        // state into the new listener.
        likeRecord = new Xbtj_Like();
        likeRecord.setRid(xbtjBean.getRid());
        likeRecord.setIs_like(xbtjBean.getIs_like());
        likeCount = xbtjBean.getLike_num();

        // Replaces the image's click listener each bind, so only the newest record is acted on.
        setPraiseClickListener(likeRecord);
    }

    /**
     * 设置点赞按钮监听器
     */
    private void setPraiseClickListener(final Xbtj_Like like) {
        // The record's current state is read at tap time, not at bind time. If `is_like` is
        // neither 0 nor 1, a tap does nothing.
        item_xbtj_img_praise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (like.getIs_like() == 0) {//目前取消点赞状态执行点赞
                    playLikeAnimation(like, position);
                } else if (like.getIs_like() == 1) {//目前点赞状态，执行取消点赞
                    requestCancelLike(like, position);//直接请求可以不用延时
                }
            }
        });
    }

    /**
     * 设置文章内容
     */
    private void setContent(String param_content) {
        //获取加载完整的 html
        String content = HtmlUtil.buildHtml(param_content);
        item_xbtj_richtv_content.setRichText(param_content);

        LogUtil.log("XbtjListVH_setContent--html-->" + content);

        // The user agent is rebuilt from the web view's current one and JavaScript is turned on
        // before loading the page.
        webSettings = item_xbtj_web_main.getSettings();
        webSettings.setUserAgentString(UserAgentUtil.buildUserAgent(webSettings.getUserAgentString()));
        webSettings.setJavaScriptEnabled(true);

        item_xbtj_web_main.loadData(content, "text/html; charset=utf-8", "utf-8");

        // The client is installed after `loadData`. Its page callbacks only log the view's height.
        // Returning true from `shouldOverrideUrlLoading` stops every navigation from inside the
        // content, so links clicked in a row load nothing.
        item_xbtj_web_main.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LogUtil.log("XbtjListVH_setContent_onPageFinished---item_param_height->" + item_xbtj_web_main.getHeight());
            }
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                LogUtil.log("XbtjListVH_setContent_onPageStarted---item_param_height->" + item_xbtj_web_main.getHeight());
            }
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 拦截所有跳转
                return true;
            }
        });
    }

    /**
     * 小编推荐单元详情中商品图片列表
     */
    private void setGoodsPics(List<String> picList) {
        // A new horizontal layout manager is created and installed on every call, even when the
        // adapter is reused.
        layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        item_xbtj_recycler_goods_pic.setLayoutManager(layoutManager);
        // One goods picture adapter and spacing per holder; later binds only swap its data.
        if (goodsPicAdapter != null){
            goodsPicAdapter.setData(picList);
        } else {
            // The decoration is added only when the adapter is first created, so the spacing is
            // not stacked on rebinds.
            item_xbtj_recycler_goods_pic.addItemDecoration(new SpaceItemDecoration(10011, 8));
            goodsPicAdapter = new RecXbtjGoodsPicAdapter(context, picList);
            item_xbtj_recycler_goods_pic.setAdapter(goodsPicAdapter);
        }
    }

    /**
     * 播放点赞动画
     */
    private void playLikeAnimation(final Xbtj_Like like, final int position) {
        // The like GIF is loaded into the praise icon through a target whose second argument
        // limits it to one loop. The request itself is sent only once the resource is ready, after
        // the animation time has passed.
        Glide.with(context)
                .load(R.drawable.zan_gif)
                .listener(new RequestListener<Integer, GlideDrawable>() {
                    @Override
                    public boolean onResourceReady(GlideDrawable resource, Integer model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {

                        // The cast relies on zan_gif decoding as an animated GIF. The loop adds up
                        // the delay of every frame: for example, 20 frames of 40 each give 800, so
                        // the thread sleeps 750.
                        GifDrawable gifDrawable = (GifDrawable) resource;
                        GifDecoder gifDecoder = gifDrawable.getDecoder();//获得真实资源的GifDecoder
                        gifDuration = 0;
                        for (int i = 0; i < gifDrawable.getFrameCount(); i++) {
                            gifDuration += gifDecoder.getDelay(i);
                        }

                        LogUtil.log("XbtjListVH_setLikeGif_onResourceReady--duration-->" + gifDuration);

                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // The thread wakes 50 before the sum of the frame delays, then
                                    // hands the record and the tapped position to `handler` as
                                    // `what == 0`, `obj` and `arg1`.
                                    Thread.sleep(gifDuration - 50);
                                    Message msg = handler.obtainMessage();
                                    msg.what = 0;
                                    msg.obj = like;
                                    msg.arg1 = position;
                                    msg.sendToTarget();
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }).start();
                        // Returning false lets Glide put the drawable into the target as usual,
                        // which starts the animation.
                        return false;
                    }

                    @Override
                    public boolean onException(Exception e, Integer model, Target<GlideDrawable> target, boolean isFirstResource) {
                        // On a load failure, Glide handles the error in its usual way and no like
                        // request is sent.
                        return false;
                    }
                })
                .into(new GlideDrawableImageViewTarget(item_xbtj_img_praise, 1));
    }

    /**
     * 请求点赞
     */
    private void requestLike(final Xbtj_Like like, final int position) {
        // Every parameter value goes through ApiParams.encode. "r" names the endpoint, "id" is the
        // record's rid, and type "1" asks to like.
        Map<String, String> params = new HashMap<>();
        params.put("r", ApiParams.encode("home/setlike"));
        params.put("id", ApiParams.encode(like.getRid() + ""));
        params.put("type", ApiParams.encode("1"));
        ApiClient.create("http://mapi.guide.example/")
                .setXbtjLike(ApiParams.build(params, activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseXbtjSetLike>() {
                    @Override
                    public void call(ResponseXbtjSetLike responseXbtjSetLike) {
                        // Success needs a non-null response, status 0, non-null data and success
                        // 1. Every other path, and the error callback, puts back the default icon,
                        // ending the GIF without changing any count or record.
                        if (responseXbtjSetLike != null) {
                            if (responseXbtjSetLike.getStatus() == 0) {
                                ResponseXbtjSetLike.SetLike setLike = responseXbtjSetLike.getData();
                                if (setLike != null) {
                                    if (setLike.getSuccess() == 1) {
                                        // The count, the view, the record, the local database and
                                        // the adapter entry at the tapped position are all
                                        // updated, so a later rebind shows the new state.
                                        likeCount = adapter.dataList.get(position).getLike_num() + 1;
                                        item_xbtj_tv_praise_num.setText(likeCount + "");
                                        like.setIs_like(1);
                                        likeDb.saveLike(like);//数据库记录点赞状态
                                        Glide.with(context)
                                                .load(R.drawable.zan_selected)
                                                .dontAnimate()
                                                .into(item_xbtj_img_praise);
                                        //更新列表视图中状态
                                        adapter.dataList.get(position).setIs_like(1);
                                        adapter.dataList.get(position).setLike_num(likeCount);
                                        // Refreshes every row, which rebinds the visible holders
                                        // from the updated `dataList`.
                                        adapter.notifyDataSetChanged();
                                    } else {//点赞失败
                                        Glide.with(context)
                                                .load(R.drawable.zan_default)
                                                .dontAnimate()
                                                .into(item_xbtj_img_praise);
                                    }
                                } else {//点赞失败
                                    Glide.with(context)
                                            .load(R.drawable.zan_default)
                                            .dontAnimate()
                                            .into(item_xbtj_img_praise);
                                }
                            } else {//点赞失败
                                Glide.with(context)
                                        .load(R.drawable.zan_default)
                                        .dontAnimate()
                                        .into(item_xbtj_img_praise);
                            }
                        } else {//点赞失败
                            Glide.with(context)
                                    .load(R.drawable.zan_default)
                                    .dontAnimate()
                                    .into(item_xbtj_img_praise);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Glide.with(context)
                                .load(R.drawable.zan_default)
                                .dontAnimate()
                                .into(item_xbtj_img_praise);
                        LogUtil.log("XbtjListVH_cancelLike_call--HTTP_ERROR-->" + "异常");
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * 请求取消点赞
     */
    private void requestCancelLike(final Xbtj_Like like, final int position) {
        // The same endpoint and parameters as `requestLike`, but type "0" asks to cancel the like.
        Map<String, String> params = new HashMap<>();
        params.put("r", ApiParams.encode("home/setlike"));
        params.put("id", ApiParams.encode(like.getRid() + ""));
        params.put("type", ApiParams.encode("0"));
        ApiClient.create("http://mapi.guide.example/")
                .setXbtjLike(ApiParams.build(params, activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseXbtjSetLike>() {
                    @Override
                    public void call(ResponseXbtjSetLike responseXbtjSetLike) {
                        if (responseXbtjSetLike != null) {
                            // On any failure path, or on the error callback, the selected icon is
                            // restored, because the like is still in place.
                            if (responseXbtjSetLike.getStatus() == 0) {
                                ResponseXbtjSetLike.SetLike setLike = responseXbtjSetLike.getData();
                                if (setLike != null) {
                                    if (setLike.getSuccess() == 1) {
                                        // Example: like_num 13 in the adapter entry becomes 12 on
                                        // screen and in `dataList`, and the record is saved with
                                        // `is_like` 0.
                                        likeCount = adapter.dataList.get(position).getLike_num() - 1;
                                        item_xbtj_tv_praise_num.setText(likeCount + "");
                                        like.setIs_like(0);
                                        likeDb.saveLike(like);//数据库记录点赞状态
                                        Glide.with(context)
                                                .load(R.drawable.zan_default)
                                                .dontAnimate()
                                                .into(item_xbtj_img_praise);
                                        //更新列表视图中状态
                                        adapter.dataList.get(position).setIs_like(0);
                                        adapter.dataList.get(position).setLike_num(likeCount);
                                        adapter.notifyDataSetChanged();
                                    } else {//点赞失败,设置点赞状态
                                        Glide.with(context)
                                                .load(R.drawable.zan_selected)
                                                .dontAnimate()
                                                .into(item_xbtj_img_praise);
                                    }
                                } else {//点赞失败，设置点赞状态
                                    Glide.with(context)
                                            .load(R.drawable.zan_selected)
                                            .dontAnimate()
                                            .into(item_xbtj_img_praise);
                                }
                            } else {//点赞失败，设置点赞状态
                                Glide.with(context)
                                        .load(R.drawable.zan_selected)
                                        .dontAnimate()
                                        .into(item_xbtj_img_praise);
                            }
                        } else {//点赞失败，设置点赞状态
                            Glide.with(context)
                                    .load(R.drawable.zan_selected)
                                    .dontAnimate()
                                    .into(item_xbtj_img_praise);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Glide.with(context)
                                .load(R.drawable.zan_selected)
                                .dontAnimate()
                                .into(item_xbtj_img_praise);
                        LogUtil.log("XbtjListVH_cancelLike_call--HTTP_ERROR-->" + "异常");
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * 设置 item 点击事件监听器
     */
    private void setItemClickListeners() {
        // The listeners are re-created on every bind. Each one reads the `position` field when it
        // fires and passes the tapped view to `itemListener`, which tells the areas apart by the
        // view.
        item_xbtj_linear_header_name_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemListener.onItemAction(v, position);
            }
        });
        item_xbtj_linear_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemListener.onItemAction(v, position);
            }
        });
        item_xbtj_linear_recommend_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemListener.onItemAction(v, position);
            }
        });
        // This is the container around the praise icon; taps on the icon itself go to the listener
        // set in `setPraiseClickListener`.
        item_xbtj_linear_praise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemListener.onItemAction(v, position);
            }
        });

        // Returning true for every event consumes the touches before the RecyclerView's own touch
        // handling. Any touch on the picture strip that ends with ACTION_UP is reported as an item
        // action.
        item_xbtj_recycler_goods_pic.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    itemListener.onItemAction(v, position);
                }
                return true;
            }
        });
    }

    /**
     * 绑定列表单元数据
     */
    public void bind(XbtjBean xbtjBean, final int position) {
        // The position is stored first, so the listeners installed at the end of this method, and
        // any taps after it, use this bind's position.
        this.position = position;
        int type = xbtjBean.getType();

        PicLoader.load(context, xbtjBean.getHead(), img_xb_avatar);

        item_xbtj_tv_xb_name.setText(xbtjBean.getNickname());
        item_xbtj_tv_recommend_time.setText(xbtjBean.getStart_time() + "");

        // Content counts as present only when it is non-null and non-empty; otherwise the whole
        // web container is hidden and the previous page is left loaded.
        String content = xbtjBean.getContent();
        if (content != null && !content.equals("")) {
            item_xbtj_linear_web_base.setVisibility(View.VISIBLE);
            setContent(content);
        } else {
            item_xbtj_linear_web_base.setVisibility(View.GONE);
        }

        if (xbtjBean.getCover_pic() != null && !xbtjBean.getCover_pic().equals("")) {
            item_xbtj_img_cover.setVisibility(View.VISIBLE);
            PicLoader.load(context, xbtjBean.getCover_pic(), item_xbtj_img_cover);
        } else {
            item_xbtj_img_cover.setVisibility(View.GONE);
        }

        // For a non-empty video URL, the player is resized to 16:9 and given the proxied URL
        // together with the cover picture string.
        if (xbtjBean.getVideo_url() != null && !xbtjBean.getVideo_url().equals("")) {
            adjustVideoViewParams(item_xbtj_video_player);
            item_xbtj_video_player.setVisibility(View.VISIBLE);
            String url = xbtjBean.getVideo_url();
            String proxyUrl = proxy.getProxyUrl(url);
            item_xbtj_video_player.setUp(proxyUrl, xbtjBean.getCover_pic(), "");
        } else {
            item_xbtj_video_player.setVisibility(View.GONE);
        }

        // The picture strip is shown only when the list has at least one entry; an empty list
        // hides the strip without clearing the adapter's old data.
        if (xbtjBean.getPic_list().size() > 0) {
            setGoodsPics(xbtjBean.getPic_list());
            item_xbtj_recycler_goods_pic.setVisibility(View.VISIBLE);
        } else {
            item_xbtj_recycler_goods_pic.setVisibility(View.GONE);
        }

        // For type 1, the cover is hidden even if it was shown above, and the goods name, sales,
        // price and coupon texts are shown instead. Every other type hides the goods details.
        if (type == 1) {//带优惠券类型
            item_xbtj_img_cover.setVisibility(View.GONE);
            item_xbtj_linear_goods_detail.setVisibility(View.VISIBLE);
            item_xbtj_tv_goods_name.setText(xbtjBean.getD_title());
            item_xbtj_tv_sales_volume.setText(xbtjBean.getXiaoliang());
            item_xbtj_tv_goods_price.setText(xbtjBean.getYuanjia());
            item_xbtj_tv_goods_coupon.setText(xbtjBean.getQuan_jine());
        } else {
            item_xbtj_linear_goods_detail.setVisibility(View.GONE);
        }

        // Like state and listeners come last, after the views they refer to have been filled for
        // this item.
        bindLikeState(xbtjBean);

        setItemClickListeners();
    }


}
