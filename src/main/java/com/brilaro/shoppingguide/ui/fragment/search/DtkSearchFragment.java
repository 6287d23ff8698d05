/*
 * Shows the DTK search screen and hands its logic to a DtkSearchPresenterImpl. The DtkSearchView
 * getters expose the header, the related-word list and the hot, category and history tag layouts
 * so the presenter can fill and toggle them. ButterKnife binds the views in onCreateView and
 * clears them in onDestroyView. initEvents marks the view prepared and calls lazyLoad, which, once
 * the inherited visibility flag is also set, initialises the presenter and loads data at most once
 * per fragment instance. Each time the fragment becomes visible, the presenter is told through
 * onViewVisible.
 */
package com.brilaro.shoppingguide.ui.fragment.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app46398.R;
import com.brilaro.shoppingguide.model.db.Goods_Search_Hot_New;
import com.brilaro.shoppingguide.presenter.fpresenter.contract.DtkSearchPresenter;
import com.brilaro.shoppingguide.presenter.fpresenter.DtkSearchPresenterImpl;
import com.brilaro.shoppingguide.ui.fragment.view.DtkSearchView;
import com.brilaro.shoppingguide.ui.fragment.base.BaseFragment;
import com.brilaro.shoppingguide.ui.widget.CleanableEditText;
import com.brilaro.shoppingguide.util.system.KeyboardUtil;
import com.xckj.stat.sdk.page.PageStat;
import com.zhy.view.flowlayout.TagFlowLayout;

public class DtkSearchFragment extends BaseFragment implements OnRefreshListener, OnItemClickListener,
        DtkSearchView {
    /**
     * Page name sent to PageStat on resume.
     */
    private static String TAG = DtkSearchFragment.class.getSimpleName();
    @Bind(R.id.linear_left_back)
    LinearLayout linear_left_back;
    @Bind(R.id.linear_search_keyword_bac)
    LinearLayout linearSearchEditBac;
    @Bind(R.id.edt_search_keyword)
    CleanableEditText edtSearchKeyword;
    @Bind(R.id.linear_search_keyword_tv_bac)
    LinearLayout linearSearchTvBac;
    @Bind(R.id.tv_search_keyword)
    TextView tvSearchKeyword;
    @Bind(R.id.linear_right_icon_search)
    LinearLayout linearRightIconSearch;
    @Bind(R.id.layout_search_word_relative)
    RelativeLayout layout_search_word_relative;
    @Bind(R.id.list_relative_search_word)
    ListView list_relative_search_word;
    @Bind(R.id.search_history_scrollview)
    ScrollView searchHistoryScrollview;
    @Bind(R.id.linear_hot_list)
    LinearLayout linearHotList;
    @Bind(R.id.tv_search_hot)
    TextView tvSearchHot;
    @Bind(R.id.flowlayout_search_hot)
    TagFlowLayout flowlayoutSearchHot;
    @Bind(R.id.linear_category_list)
    LinearLayout linearCategoryList;
    @Bind(R.id.tv_search_category)
    TextView tvSearchCategory;
    @Bind(R.id.flowlayout_search_category)
    TagFlowLayout flowlayoutSearchCategory;
    @Bind(R.id.linear_history_list)
    LinearLayout linearHistoryList;
    @Bind(R.id.tv_search_history)
    TextView tvSearchHistory;
    @Bind(R.id.flowlayout_search_history)
    TagFlowLayout flowlayoutSearchHistory;
    @Bind(R.id.linear_clear_history)
    LinearLayout linearClearHistory;
    /**
     * Set only by lazyLoad and never cleared in this class. init and loadData therefore run at
     * most once per instance, even if the view is destroyed and recreated.
     */
    private boolean dataLoaded = false;

    private DtkSearchPresenter presenter;

    /**
     * Stores the tag in the arguments under "category_tag", so it is still available after the
     * system re-creates the fragment.
     */
    public static DtkSearchFragment newInstance(String category_tag) {
        Bundle bundle = new Bundle();
        bundle.putString("category_tag", category_tag);
        DtkSearchFragment fragment = new DtkSearchFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public TextView getTvSearchKeyword() {
        return tvSearchKeyword;
    }

    @Override
    public LinearLayout getLinearSearchTvBac() {
        return linearSearchTvBac;
    }

    @Override
    public LinearLayout getLinearRightIconSearch() {
        return linearRightIconSearch;
    }

    @Override
    public RelativeLayout getLayoutSearchWordRelative() {
        return layout_search_word_relative;
    }

    @Override
    public ListView getListRelativeSearchWord() {
        return list_relative_search_word;
    }

    @Override
    public LinearLayout getLinearHotList() {
        return linearHotList;
    }

    @Override
    public LinearLayout getLinearCategoryList() {
        return linearCategoryList;
    }

    @Override
    public LinearLayout getLinearHistoryList() {
        return linearHistoryList;
    }

    @Override
    public LinearLayout getLinearClearHistory() {
        return linearClearHistory;
    }

    @Override
    public TagFlowLayout getFlowlayoutSearchHot() {
        return flowlayoutSearchHot;
    }

    @Override
    public TagFlowLayout getFlowlayoutSearchCategory() {
        return flowlayoutSearchCategory;
    }

    @Override
    public TagFlowLayout getFlowlayoutSearchHistory() {
        return flowlayoutSearchHistory;
    }

    @Override
    protected void lazyLoad() {
        // The first call made while visible and prepared runs init, then loadData, then sets
        // dataLoaded; a later call with the same flags does nothing. init comes first so the
        // presenter is set up before it loads.
        if (isVisible && isViewPrepared && ! dataLoaded) {
            presenter.init();
            presenter.loadData();
            dataLoaded = true;
        }
    }

    @Override
    protected void initEvents() {
        // 退出
        linear_left_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards against a click arriving after unbind has nulled the edit text. The
                // keyboard is hidden before the host activity is finished.
                if (edtSearchKeyword != null) {
                    KeyboardUtil.hideKeyboard(edtSearchKeyword, 0);
                }
                activity.finish();
            }
        });

        // Setting the flag before calling lazyLoad is required; otherwise lazyLoad's check fails
        // and it returns without loading.
        isViewPrepared = true;
        lazyLoad();

    }

    @Override
    public void createPresenter() {
        // This is the only assignment of presenter. lazyLoad, searchKeyword and onVisible call it
        // without a null check, so this must run before them.
        presenter = new DtkSearchPresenterImpl(this);
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    protected void inflateContentView(LayoutInflater inflater, ViewGroup container,
                                      Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_search_dtk, container, false);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @Bind fields from the returned view through the generated binder. Before this
        // line they are null.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        PageStat.onPageStart(TAG);
    }

    @Override
    public void onPause() {
        super.onPause();
        // PageStat.onPageEnd is sent only if the inherited isPageStarted flag is set. There is no
        // resumed flag or clipboard check in this fragment.
        if (isPageStarted) {
            PageStat.onPageEnd();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound field, which is why getKeyword and the back-button listener check for
        // null.
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 搜索关键词
     *
     * @param keyword 关键词
     */
    public void searchKeyword(String keyword) {
        // Ignores null and empty keywords, so neither the views nor the presenter change for them.
        if (null != keyword && ! keyword.equals("") && keyword.length() > 0) {
            // act is 1, and the keyword serves as both name and description of the search item.
            Goods_Search_Hot_New goods_search_hot_new = new Goods_Search_Hot_New();
            goods_search_hot_new.setAct(1);
            goods_search_hot_new.setName(keyword);
            goods_search_hot_new.setDescribe(keyword);

            edtSearchKeyword.setText(keyword);
            tvSearchKeyword.setText(keyword);
            // The cursor goes after the last character, for example index 5 for "shoes".
            edtSearchKeyword.setSelection(keyword.length());

            presenter.search(goods_search_hot_new);
        }
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public CleanableEditText getEdtSearchKeyword() {
        return edtSearchKeyword;
    }

    public String getKeyword() {
        if (edtSearchKeyword != null) {
            // Returns the trimmed text, so " tea " becomes "tea". When the views are unbound, it
            // returns an empty string.
            return ("" + edtSearchKeyword.getText().toString()).trim();
        }
        return "";
    }

    @Override
    public Intent getIntent() {
        // Gives the presenter the Intent that started the host activity. activity must be attached
        // when this is called.
        return activity.getIntent();
    }

    @Override
    public void onVisible() {
        super.onVisible();
        // Forwarded on every visibility change, not only the first, unlike the one-time load in
        // lazyLoad.
        presenter.onViewVisible();
    }
}
