/*
 * Fetches the round list, builds one tab per round, hands both to IndexDdqFragment and moves its
 * pager to the ongoing round. The loading and error views are toggled around the request, and the
 * error view's button repeats it. onRoundSelected colors the tab bar from the round stored in
 * rounds, so it relies on a load having finished.
 */
package com.brilaro.shoppingguide.presenter.fpresenter;

import android.graphics.Color;
import android.view.View;

import com.brilaro.shoppingguide.model.RushBuyRoundBean;
import com.brilaro.shoppingguide.model.response.BaseResponse;
import com.brilaro.shoppingguide.net.ApiClient;
import com.brilaro.shoppingguide.net.ApiParams;
import com.brilaro.shoppingguide.presenter.fpresenter.contract.IDdqPresenter;
import com.brilaro.shoppingguide.ui.fragment.contract.IDdqView;
import com.brilaro.shoppingguide.ui.fragment.index.IndexDdqFragment;
import com.brilaro.shoppingguide.ui.widget.tablayout.RushTabItem;
import com.brilaro.shoppingguide.util.log.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The rush rounds: one tab and one goods page per round, opened at the ongoing round. The tab
 * background tells the chosen round's state.
 */
public class DdqPresenter implements IDdqPresenter {
    /** Tab backgrounds of an ended, an ongoing and an upcoming round. */
    private static final int[] STATUS_COLORS = {Color.parseColor("#9E9E9E"), Color.parseColor("#FF3B30"),
            Color.parseColor("#FF9500")};
    private final IDdqView view;
    /**
     * Empty until a successful load, so no position is valid before then.
     */
    private List<RushBuyRoundBean> rounds = new ArrayList<>();

    public DdqPresenter(IDdqView view) {
        this.view = view;
    }

    @Override
    public void loadRounds() {
        GoodsListLoader.setVisible(view.getLoadingLayout(), true);
        GoodsListLoader.setVisible(view.getErrorReloadLayout(), false);
        // Set on every call, replacing the previous listener, so a retry runs this same method.
        view.getReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadRounds();
            }
        });
        Map<String, String> params = new HashMap<>();
        params.put("r", ApiParams.encode("ddq/rounds"));
        ApiClient.create(GoodsListLoader.BASE_URL).getRounds(ApiParams.build(params, view.getCurrentActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResponse<List<RushBuyRoundBean>>>() {
                    @Override
                    public void call(BaseResponse<List<RushBuyRoundBean>> response) {
                        // Loading ends on any reply; a failed status or missing data shows the
                        // error view instead of tabs.
                        GoodsListLoader.setVisible(view.getLoadingLayout(), false);
                        if (response != null && response.isOk()) {
                            showRounds(response.getData());
                        } else {
                            GoodsListLoader.setVisible(view.getErrorReloadLayout(), true);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        GoodsListLoader.setVisible(view.getLoadingLayout(), false);
                        GoodsListLoader.setVisible(view.getErrorReloadLayout(), true);
                    }
                });
    }

    private void showRounds(List<RushBuyRoundBean> loaded) {
        rounds = loaded;
        List<RushTabItem> tabItems = new ArrayList<>();
        // Defaults to the first tab. If several rounds are ongoing the last one wins, e.g.
        // statuses 0,1,2 pick index 1 and statuses 1,1 also pick index 1.
        int ongoing = 0;
        for (int i = 0; i < rounds.size(); i++) {
            RushTabItem item = new RushTabItem();
            item.setTabTitle(rounds.get(i).getRound_show());
            tabItems.add(item);
            if (rounds.get(i).getStatus() == 1) {
                ongoing = i;
            }
        }
        IndexDdqFragment.updateRounds(rounds, tabItems);
        // Skipped for an empty list, which has no tab to select.
        if (!rounds.isEmpty()) {
            IndexDdqFragment.getViewPager().setCurrentItem(ongoing, false);
            // Called directly, since ViewPager reports no page change when it is already on the
            // chosen page, e.g. index 0 on a new pager.
            onRoundSelected(ongoing, tabItems.get(ongoing).getTabTitle());
        }
    }

    @Override
    public void onRoundSelected(int position, String tabTitle) {
        LogUtil.debug("DdqPresenter_onRoundSelected-->" + tabTitle);
        // status indexes STATUS_COLORS, so it must be 0, 1 or 2; e.g. an upcoming round (2) gets
        // #FF9500.
        view.getTabBackground().setBackgroundColor(STATUS_COLORS[rounds.get(position).getStatus()]);
    }
}
