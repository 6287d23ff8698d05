/*
 * Shows one rush-buy round's goods as a vertical pull-to-refresh list and leaves the loading to a
 * DdqListPresenter, which receives this fragment as the view it drives. newInstance stores the
 * round in the arguments, initViews inflates the layout and reads the round back, and onCreateView
 * binds the @Bind fields. initTabAndListeners then sets up the list and calls onLazyLoad, which
 * asks the presenter for data only when the fragment is both visible and prepared. The getters let
 * the presenter reach the bound views, and visibility changes open and close page statistics keyed
 * by the round.
 */
package com.brilaro.shoppingguide.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app46398.R;
import com.brilaro.shoppingguide.model.RushBuyRoundBean;
import com.brilaro.shoppingguide.presenter.fpresenter.DdqListPresenterImpl;
import com.brilaro.shoppingguide.presenter.fpresenter.contract.DdqListPresenter;
import com.brilaro.shoppingguide.ui.fragment.view.DdqListView;
import com.brilaro.shoppingguide.ui.fragment.base.BaseFragment;
import com.brilaro.shoppingguide.ui.widget.BetterRecyclerView;
import com.brilaro.shoppingguide.util.SpaceItemDecoration;
import com.brilaro.shoppingguide.util.log.LogUtil;
import com.xckj.stat.sdk.agent.StatAgent;

public class IndexDdqListFragment extends BaseFragment implements OnRefreshListener, OnItemClickListener,
        DdqListView {

    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.relative_empty_base)
    RelativeLayout relativeEmptyBase;

    /**
     * Assigned only in initPresenter, and onLazyLoad and onRefresh both dereference it, so
     * initPresenter must have run before either of them.
     */
    private DdqListPresenter presenter;
    private LinearLayoutManager layoutManager;
    /**
     * Starts as an empty bean and is replaced in initViews by the round passed to newInstance.
     */
    private RushBuyRoundBean rushBuyRound = new RushBuyRoundBean();

    private int pageIndex = 0;

    /**
     * Static, so all instances share one value: onResume() sets it to 0 and onPause() sets it to 1, whichever
     * instance runs last wins.
     */
    public static int visibleState = 0;//状态

    public IndexDdqListFragment() {

    }

    /**
     * The round travels as a Serializable in the arguments Bundle under the key rushBuyRound,
     * which initViews reads back. A fragment built only through the no-argument constructor has no
     * arguments for initViews to read.
     */
    public static IndexDdqListFragment newInstance(RushBuyRoundBean rushBuyRound) {
        /** 参数是一个Bundle */
        Bundle args = new Bundle();
        /** 把我们的参数宝贝放进去 */
        args.putSerializable("rushBuyRound", rushBuyRound);
        /** 创建一个当前Fragment */
        IndexDdqListFragment fragment = new IndexDdqListFragment();
        /** 把我们的宝贝儿塞到这个fragment中 */
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * The page name is the class name, an underscore and the round's getRound_show() value, so a
     * null round read from the arguments would throw here.
     */
    @Override
    protected void onVisible() {
        super.onVisible();
        //Fragment 页面统计
        StatAgent.onPageStart(getClass().getSimpleName() + "_" + rushBuyRound.getRound_show());
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        //Fragment 页面统计
        if (isFragmentVisible) {
            StatAgent.onPageEnd();
        }
    }

    @Override
    protected void initTabAndListeners() {
        recyclerGoodsList.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(10010, 0));

        // isPrepared must be set before this call because onLazyLoad's guard checks it together
        // with isVisibleToUser; if the fragment is not yet visible, nothing loads in this call.
        isPrepared = true;
        onLazyLoad();

        /*设置下拉刷新监听*/
        mSwipeToLoadLayout.setOnRefreshListener(this);
    }

    @Override
    protected void onLazyLoad() {
        LogUtil.debug("IndexDdqListFragment_lazyLoad--isVisible-->" + isVisibleToUser);
        if (isVisibleToUser && isPrepared) {
            // loadPage(1) runs on every pass. With no adapter yet, the presenter prepares and
            // requests data with code 70004; otherwise loadPage is called again with the last
            // visible row from the layout manager.
            presenter.loadPage(1);
            if (recyclerGoodsList.getAdapter() == null) {
                // The first request is skipped while mActivity is null.
                if (mActivity != null) {
                    presenter.prepareLoad();
                    presenter.requestData(70004);
                }
            } else {
                presenter.loadPage(layoutManager.findLastVisibleItemPosition());
            }
        }
    }

    @Override
    public void initPresenter() {
        presenter = new DdqListPresenterImpl(this);
    }

    @Override
    public Activity getHostActivity() {
        return mActivity;
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public RushBuyRoundBean getRushBuyRound() {
        return rushBuyRound;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    /**
     * This list has no floating buttons, so this getter and the next four return null, and callers
     * must handle that.
     */
    @Override
    public RelativeLayout getFloatBtnLayout() {
        return null;
    }

    @Override
    public LinearLayout getFloatBtnNumLayout() {
        return null;
    }

    @Override
    public TextView getCurrentNumText() {
        return null;
    }

    @Override
    public TextView getTotalNumText() {
        return null;
    }

    @Override
    public LinearLayout getFloatToTopLayout() {
        return null;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public RelativeLayout getEmptyBaseLayout() {
        return relativeEmptyBase;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    protected void initViews(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_ddq_goods_list, container, false);
        // Overwrites the default bean; if the arguments hold no rushBuyRound entry, the field
        // becomes null.
        rushBuyRound = (RushBuyRoundBean) getArguments().getSerializable("rushBuyRound");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills every @Bind field through the generated ViewBinder; because this runs after
        // super.onCreateView, code reached from that call cannot use the fields yet.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onRefresh() {
        // A pull to refresh requests data with code 70001, unlike the 70004 used for the first
        // load.
        presenter.requestData(70001);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super.onDestroyView(); every @Bind field is null afterwards.
        ButterKnife.unbind(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        visibleState = 0;
    }

    @Override
    public void onPause() {
        super.onPause();
        visibleState = 1;
    }

}
