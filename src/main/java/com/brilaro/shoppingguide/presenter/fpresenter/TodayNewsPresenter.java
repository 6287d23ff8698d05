/*
 * Builds the home screen's pager. Page 0 is new arrivals, followed by one page per category
 * returned by the "home/classify" request, and the tab strip and deploy grid are titled from the
 * same list. The list lives in the static todayClassifyList, which PagesAdapter reads. Each
 * successful load replaces it, then the pager is notified, the tabs and grid are rebuilt and the
 * pushed category is scrolled to. refreshExtras makes a separate "index/config" request that fills
 * the logo, the hot search text, the float ad and the static everyBanner. initData must run before
 * loadPages, because loadPages's callback uses pagesAdapter.
 */
package com.brilaro.shoppingguide.presenter.fpresenter;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;

import com.brilaro.shoppingguide.adapter.ShownPageStateAdapter;
import com.brilaro.shoppingguide.model.IndexConfigBean;
import com.brilaro.shoppingguide.model.db.Today_Classify;
import com.brilaro.shoppingguide.model.response.BaseResponse;
import com.brilaro.shoppingguide.net.ApiClient;
import com.brilaro.shoppingguide.net.ApiParams;
import com.brilaro.shoppingguide.ui.activity.SearchActivity;
import com.brilaro.shoppingguide.ui.fragment.IndexTodayCategoryFragment;
import com.brilaro.shoppingguide.ui.fragment.IndexTodayNewsArrivalFragment;
import com.brilaro.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;
import com.brilaro.shoppingguide.ui.fragment.view.IndexFragmentView;
import com.brilaro.shoppingguide.ui.widget.tablayout.RushTabItem;
import com.brilaro.shoppingguide.util.page.PageLoadHelper;
import com.brilaro.shoppingguide.util.picload.PicLoader;
import com.dataoke.shoppingguide.app46398.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The home page: the new-arrivals page, then one page per category the server holds, with the
 * tabs and the deploy grid of the same titles, and the logo, hot search text and float ad the
 * server gives.
 */
public class TodayNewsPresenter {
    /**
     * Static, so it is shared by every instance and outlives them. It starts empty, in which case
     * the pager holds only the new-arrivals page. Category i is always shown on page i + 1.
     */
    public static List<Today_Classify> todayClassifyList = new ArrayList<>();
    /** The half-price tab's banner, from the same answer as the home page's extras. */
    public static String everyBanner;
    private final IndexFragmentView view;
    /**
     * Made once by initData and reused on later calls.
     */
    private PagesAdapter pagesAdapter;
    /**
     * Set by refreshExtras and opened when the float image is tapped. It holds the value from the
     * latest successful config answer.
     */
    private String floatUrl;

    public TodayNewsPresenter(IndexFragmentView view) {
        this.view = view;
    }

    /**
     * Puts the pages on the pager: the new-arrivals page and the categories known so far.
     */
    public void initData() {
        if (pagesAdapter == null) {
            pagesAdapter = new PagesAdapter(view.getFragment().getChildFragmentManager());
        }
        // Sets the adapter only when the pager does not already hold it, so repeat calls leave the
        // pager's pages alone.
        if (view.getViewPager().getAdapter() != pagesAdapter) {
            view.getViewPager().setAdapter(pagesAdapter);
        }
        view.getErrorReloadLayout().findViewById(R.id.btn_error_reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IndexTodayNewsFragment.reloadAll();
            }
        });
    }

    /**
     * Loads the categories; the pages, tabs and grid follow them, then a pushed category is shown.
     */
    public void loadPages() {
        Map<String, String> params = new HashMap<>();
        params.put("r", ApiParams.encode("home/classify"));
        // The request runs on the io scheduler and the callback on the main thread, because the
        // callback changes views.
        ApiClient.create(GoodsListLoader.BASE_URL).getClassify(ApiParams.build(params, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResponse<List<Today_Classify>>>() {
                    @Override
                    public void call(BaseResponse<List<Today_Classify>> response) {
                        // A null or failed answer shows the error layout and keeps the old list
                        // and pages.
                        boolean ok = response != null && response.isOk();
                        GoodsListLoader.setVisible(view.getErrorReloadLayout(), !ok);
                        if (ok) {
                            todayClassifyList = response.getData();
                            // After the list is replaced, the pager asks getItemPosition about
                            // each page it holds, so pages of removed categories are dropped and
                            // the rest move.
                            pagesAdapter.notifyDataSetChanged();
                            initTabs();
                            loadDeployGrid();
                            // Runs after the tabs and grid are rebuilt, so the pushed category's
                            // page already exists.
                            IndexTodayNewsFragment.scrollToPushedClassify();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A network or parse failure only shows the error layout; the last list
                        // stays.
                        GoodsListLoader.setVisible(view.getErrorReloadLayout(), true);
                    }
                });
    }

    /**
     * Titles in pager order, one per page, so the count always equals getCount. For example, 3
     * categories give 4 titles: the new-arrivals string, then the 3 category titles.
     */
    private List<String> pageTitles() {
        List<String> titles = new ArrayList<>();
        titles.add(view.getHostActivity().getString(R.string.today_new));
        for (Today_Classify classify : todayClassifyList) {
            titles.add(classify.getTitle());
        }
        return titles;
    }

    public void initTabs() {
        List<RushTabItem> tabItems = new ArrayList<>();
        for (String title : pageTitles()) {
            RushTabItem item = new RushTabItem();
            item.setTabTitle(title);
            tabItems.add(item);
        }
        // The tab items are rebuilt from scratch on each call, in pager order.
        view.getTabLayout().setupWithViewPager(view.getViewPager(), tabItems);
    }

    public void loadDeployGrid() {
        // A new adapter on each call. Grid item n carries page n's title, because both use
        // pageTitles().
        view.getDeployGrid().setAdapter(new ArrayAdapter<>(view.getHostActivity(), R.layout.item_deploy_grid,
                R.id.tv_deploy_grid_item, pageTitles()));
    }

    /**
     * The two click listeners are set once, then the config is fetched.
     */
    public void initExtras() {
        view.getFloatCloseLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the whole float view. Only a later config answer with a float image shows
                // it again.
                view.getDragFloatView().setVisibility(View.GONE);
            }
        });
        view.getFloatContentImage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageLoadHelper.openUrl(view.getHostActivity(), floatUrl, 30000);
            }
        });
        refreshExtras();
    }

    /**
     * The logo, the hot search text and the float ad, as the server gives them now.
     */
    public void refreshExtras() {
        Map<String, String> params = new HashMap<>();
        params.put("r", ApiParams.encode("index/config"));
        ApiClient.create(GoodsListLoader.BASE_URL).getIndexConfig(ApiParams.build(params, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResponse<IndexConfigBean>>() {
                    @Override
                    public void call(BaseResponse<IndexConfigBean> response) {
                        // A failed answer changes nothing, and errors are only printed, so the
                        // logo, text and float ad keep their earlier state.
                        if (response != null && response.isOk()) {
                            IndexConfigBean config = response.getData();
                            PicLoader.load(view.getHostActivity(), config.getTitle_logo(), view.getTitleLogoImage());
                            view.getHotSearchDescView().setText(config.getHot_search_desc());
                            floatUrl = config.getFloat_url();
                            // IndexActivity reads this when it first makes the half-price tab. A
                            // value that arrives after that tab exists does not reach it.
                            everyBanner = config.getEvery_banner();
                            // The float view is shown only when the config gives a non-empty float
                            // image.
                            GoodsListLoader.setVisible(view.getDragFloatView(), !TextUtils.isEmpty(config.getFloat_image()));
                            PicLoader.load(view.getHostActivity(), config.getFloat_image(), view.getFloatContentImage());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Opens the search screen, with the hot search text as the keyword box's hint.
     */
    public void toSearch() {
        Intent intent = new Intent(view.getHostActivity(), SearchActivity.class);
        // Passes whatever the hot search view shows now, which is the config's text once it has
        // arrived.
        intent.putExtra("keyword", view.getHotSearchDescView().getText().toString());
        view.getHostActivity().startActivity(intent);
    }

    /**
     * The new-arrivals page, then a page per category; a category page stays while its category
     * does.
     */
    private class PagesAdapter extends ShownPageStateAdapter {

        /**
         * Page state is managed by ShownPageStateAdapter on the home fragment's child fragment
         * manager.
         */
        PagesAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 is always the new-arrivals page, whatever the list holds.
            if (position == 0) {
                return IndexTodayNewsArrivalFragment.newInstance("new", view.getFragment());
            }
            // Page p shows category p - 1. For example, page 2 shows the list's second entry.
            return IndexTodayCategoryFragment.newInstance("category", todayClassifyList.get(position - 1).getCid());
        }

        @Override
        public int getCount() {
            // One page per category plus the new-arrivals page.
            return todayClassifyList.size() + 1;
        }

        @Override
        public int getItemPosition(Object object) {
            // Only category pages can move or vanish; any other page keeps its place.
            if (!(object instanceof IndexTodayCategoryFragment)) {
                return POSITION_UNCHANGED;
            }
            // Looks up the page's "cid" argument in the current list. A match at index i keeps the
            // page at i + 1; no match gives POSITION_NONE and the page is removed. For example,
            // going from [a, b] to [b] moves b's page from 2 to 1 and drops a's page.
            String cid = ((Fragment) object).getArguments().getString("cid");
            for (int i = 0; i < todayClassifyList.size(); i++) {
                if (todayClassifyList.get(i).getCid().equals(cid)) {
                    return i + 1;
                }
            }
            return POSITION_NONE;
        }
    }
}
