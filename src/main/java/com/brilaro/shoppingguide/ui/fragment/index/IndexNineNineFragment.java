/*
 * Hosts a ViewPager of two NineNineListFragment children under a custom tab strip, and exposes its
 * floating button views through static getters. initViews inflates the root layout into rootView
 * and caches the float button views, onCreateView binds the @Bind fields to the view the
 * superclass returns, and initTabs relies on those fields to add the tab strip and wire the pager.
 * onDestroyView undoes both the binding and the cached views. The static visible flag follows
 * onVisible and onInvisible.
 */
package com.brilaro.shoppingguide.ui.fragment.index;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app46398.R;
import com.brilaro.shoppingguide.adapter.BaseChildFragmentAdapter;
import com.brilaro.shoppingguide.ui.fragment.NineNineListFragment;
import com.brilaro.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.brilaro.shoppingguide.ui.fragment.base.BaseFragment;
import com.brilaro.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.brilaro.shoppingguide.ui.widget.tablayout.RushTabItem;
import com.brilaro.shoppingguide.util.log.LogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class IndexNineNineFragment extends BaseFragment implements View.OnClickListener {
    @Bind(R.id.tab)
    FrameLayout tab;
    @Bind(R.id.view_cut_line)
    View viewCutLine;
    @Bind(R.id.linear_tab)
    LinearLayout linearTab;
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    private CustomTabLayout tabLayout;
    private String[] tabNames;
    private List<RushTabItem> tabItems = new ArrayList<>();
    private BaseChildFragmentAdapter adapter;
    private List<BaseChildFragment> fragments = new ArrayList<>();
    // Floating button views, shared statically with the child list fragments
    private static TextView currentNumText;
    private static TextView totalNumText;
    private static LinearLayout floatBtnToTopLayout;
    private static LinearLayout floatBtnNumLayout;
    private static RelativeLayout floatBtnLayout;

    /**
     * Set true in onVisible, and set false in onInvisible only when isPrepared is true; one flag
     * is shared by every instance of this fragment.
     */
    public static boolean visible = false;

    /**
     * Each getter returns null until initViews has run and after onDestroyView, and otherwise the
     * views of the most recently created instance, since every instance overwrites these static
     * fields.
     */
    public static RelativeLayout getFloatBtnLayout() {
        return floatBtnLayout;
    }

    public static TextView getCurrentNumText() {
        return currentNumText;
    }

    public static TextView getTotalNumText() {
        return totalNumText;
    }

    public static LinearLayout getFloatBtnToTopLayout() {
        return floatBtnToTopLayout;
    }

    public static LinearLayout getFloatBtnNumLayout() {
        return floatBtnNumLayout;
    }

    @Override
    protected void onLazyLoad() {
    }

    @Override
    protected void initTabs() {
        // Must only run after ButterKnife.bind in onCreateView, or tab is null; the indicator
        // layout is inflated with attachToRoot false and then added explicitly, so it gets the
        // FrameLayout's layout params.
        tab.addView(LayoutInflater
                .from(getContext()).
                        inflate(R.layout.layout_indicator_tab_nine, tab, false));

        tabLayout = (CustomTabLayout) tab.findViewById(R.id.custom_smart_text_tab);
        tabNames = getResources().getStringArray(R.array.nine_nine_tab_name);
        // Needs nine_nine_tab_name to hold at least two entries, or the index 1 lookup throws; the
        // first two names each become one list fragment, in tab order.
        fragments.add(NineNineListFragment.newInstance(tabNames[0]));
        fragments.add(NineNineListFragment.newInstance(tabNames[1]));
        adapter = new BaseChildFragmentAdapter(getChildFragmentManager(), context);
        // Titles and fragments are handed over in matching order, title i with fragment i.
        adapter.setFragments(Arrays.asList(tabNames), fragments);
        viewpager.setAdapter(adapter);
        for (String s : tabNames) {
            RushTabItem tabItem = new RushTabItem();
            tabItem.setTabTitle(s);
            tabItems.add(tabItem);
        }
        tabLayout.setupWithViewPager(viewpager, tabItems);

        // A limit of 2 keeps both child fragments alive while the other page is shown, so
        // switching tabs does not recreate a list.
        viewpager.setOffscreenPageLimit(2);
    }

    @Override
    public void onLoadFinished() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills tab, viewCutLine, linearTab and viewpager through
        // IndexNineNineFragment$$ViewBinder; a missing id throws here instead of leaving a null
        // field.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is the superclass field; the five lookups below search only this tree and
        // overwrite whatever views an earlier instance stored in the static fields.
        rootView = inflater.inflate(R.layout.fragment_index_nine_nine, container, false);
        currentNumText = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        totalNumText = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
        floatBtnNumLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        floatBtnToTopLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        floatBtnLayout = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
    }

    @Override
    protected void onVisible(){
        super.onVisible();
        visible = true;
        LogUtil.debug("IndexNineNineFragment_onVisible--START-->tab_nine");
        LogUtil.debug("STAT_LOG_TAG-->");
    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtil.debug("IndexNineNineFragment_onStart---->tab_nine");
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.debug("IndexNineNineFragment_onResume---->tab_nine");
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.debug("IndexNineNineFragment_onPause---->tab_nine");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The four @Bind fields and the static float button views are cleared with this view tree.
        ButterKnife.unbind(this);
        // Dropping the static references stops them from holding the destroyed view tree and its
        // Context; the getters return null from here until initViews runs again.
        currentNumText = totalNumText = null;
        floatBtnNumLayout = floatBtnToTopLayout = null;
        floatBtnLayout = null;
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // If isPrepared is false, visible keeps the value onVisible set.
        if(isPrepared){
            LogUtil.debug("IndexNineNineFragment_onInvisible---END->tab_nine");
            visible = false;
        }
    }

    @Override
    public void onClick(View v) {

    }
}
