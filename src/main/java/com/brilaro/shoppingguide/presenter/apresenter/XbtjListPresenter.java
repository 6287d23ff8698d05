/*
 * Loads one day of posts through the api: the first load fills the adapter and later loads append
 * to it. Each reply stores prev_date, which loadYesterday reads from the static, last-built
 * presenter to fetch the next older day. Taps come back through onItemAction and open the tapped
 * post's url.
 */
package com.brilaro.shoppingguide.presenter.apresenter;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brilaro.shoppingguide.adapter.RecXbtjListAdapter;
import com.brilaro.shoppingguide.model.XbtjListBean;
import com.brilaro.shoppingguide.model.response.BaseResponse;
import com.brilaro.shoppingguide.net.ApiClient;
import com.brilaro.shoppingguide.net.ApiParams;
import com.brilaro.shoppingguide.util.page.PageLoadHelper;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The editor's recommended posts of a day; the footer appends the day before. A tap on a post
 * opens its goods link.
 */
public class XbtjListPresenter implements RecXbtjListAdapter.OnItemActionListener {
    /** The list shown last, which the footer's button reaches. */
    private static XbtjListPresenter presenter;
    private final Activity activity;
    private final RecXbtjListAdapter adapter;
    private String prevDate;

    /**
     * Building one replaces the static presenter, so loadYesterday always acts on the newest list
     * built.
     */
    public XbtjListPresenter(Activity activity, RecyclerView list) {
        this.activity = activity;
        adapter = new RecXbtjListAdapter(activity, this);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        presenter = this;
    }

    /**
     * Sends an empty date for the starting day, and the reply replaces any posts shown.
     */
    public void load() {
        loadDay("", false);
    }

    public static void loadYesterday() {
        // prevDate stays null until a successful reply, so a tap before then does nothing.
        if (presenter != null && presenter.prevDate != null) {
            presenter.loadDay(presenter.prevDate, true);
        }
    }

    private void loadDay(String date, final boolean append) {
        Map<String, String> params = new HashMap<>();
        params.put("r", ApiParams.encode("xbtj/list"));
        params.put("date", ApiParams.encode(date));
        // The call runs on the io scheduler and its reply is handled on the main thread, where the
        // adapter may be changed.
        ApiClient.create("http://mapi.guide.example/").getXbtjList(ApiParams.build(params, activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResponse<XbtjListBean>>() {
                    @Override
                    public void call(BaseResponse<XbtjListBean> response) {
                        if (response != null && response.isOk()) {
                            XbtjListBean day = response.getData();
                            // Stored on every reply, so the next footer tap asks for the day
                            // before this one.
                            prevDate = day.getPrev_date();
                            if (append) {
                                adapter.addData(day.getList());
                            } else {
                                // Only this path sets the banner; appended days add posts without
                                // touching it.
                                adapter.setData(day.getBanner(), day.getList());
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failed load leaves the list and prevDate as they were.
                        throwable.printStackTrace();
                    }
                });
    }

    @Override
    public void onItemAction(View view, int position) {
        // position indexes adapter.dataList directly, so it must be a position within that list.
        PageLoadHelper.openUrl(activity, adapter.dataList.get(position).getUrl(), 30000);
    }
}
