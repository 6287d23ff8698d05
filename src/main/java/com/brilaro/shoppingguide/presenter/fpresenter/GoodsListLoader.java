/*
 * Shared paging engine for the goods lists. A subclass supplies request for one page and,
 * optionally, onFirstPage, and it calls install and installFloat before any load. load bumps a
 * generation counter and fetches page 1. fetch tags each request with that generation, so only
 * answers to the latest load reach onPage, which updates the adapter and the loading, error and
 * empty views and then calls count. count runs on every scroll and after every page. It updates
 * the float counter for the list that owns the float views, and it fetches the next page when the
 * last row is visible and the adapter holds fewer goods than the total.
 */
package com.brilaro.shoppingguide.presenter.fpresenter;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.brilaro.shoppingguide.adapter.RecGoodsListAdapter;
import com.brilaro.shoppingguide.model.GoodsListBean;
import com.brilaro.shoppingguide.model.response.BaseResponse;
import com.brilaro.shoppingguide.util.log.LogUtil;
import com.dataoke.shoppingguide.app46398.R;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * What the goods lists share: the first page on every (re)load, the next page once the last row
 * shows, the float counter (last visible row of the total) with its to-top button, and the
 * loading, error and empty views. A view that a list does not have is null.
 */
public abstract class GoodsListLoader<B> {
    static final String BASE_URL = "http://mapi.guide.example/";
    /**
     * Every page request asks for this many goods; the server's total, not this size, decides
     * whether more pages exist.
     */
    static final int PAGE_SIZE = 20;

    protected RecGoodsListAdapter adapter;
    protected Activity activity;
    protected RecyclerView recyclerView;
    private SwipeToLoadLayout swipeLayout;
    private View loadingLayout, errorLayout, emptyView;
    private View floatLayout, toTopLayout;
    /**
     * The float views are shared by the pages of a pager: the shown list owns them (the float layout's
     * tag), as it takes them over whenever its page shows.
     */
    private final View.OnClickListener toTop = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            recyclerView.scrollToPosition(0);
            setVisible(floatLayout, false);
        }
    };
    private TextView currentText, totalText;
    /**
     * page is the last page applied and stays 0 until the first answer, which blocks paging before
     * then. total is the server's goods count. generation counts loads so that stale answers can
     * be recognised.
     */
    private int page, total, generation;
    /**
     * True from a fetch until its answer arrives, so scrolling does not ask for the same next page
     * twice.
     */
    private boolean loading;

    /**
     * The next page of this list, with the list's own filters and order.
     */
    protected abstract Observable<BaseResponse<GoodsListBean<B>>> request(int page, int size);

    /**
     * The first page's banner or promo picture.
     */
    protected void onFirstPage(GoodsListBean<B> data) {
    }

    /**
     * Puts the adapter on the list and wires the views; runs again for every new list view.
     */
    protected void install(Activity activity, RecyclerView recyclerView, SwipeToLoadLayout swipeLayout,
                           View loadingLayout, View errorLayout, View emptyView) {
        // The adapter outlives a list view, so goods already loaded are kept when install runs
        // again with a new RecyclerView.
        if (adapter == null) {
            adapter = new RecGoodsListAdapter(activity);
        }
        this.activity = activity;
        this.recyclerView = recyclerView;
        this.swipeLayout = swipeLayout;
        this.loadingLayout = loadingLayout;
        this.errorLayout = errorLayout;
        this.emptyView = emptyView;
        recyclerView.setAdapter(adapter);
        // Each installed list gets its own listener. The cast inside it requires the list to use a
        // LinearLayoutManager or a subclass of it.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView list, int dx, int dy) {
                count(((LinearLayoutManager) list.getLayoutManager()).findLastVisibleItemPosition());
            }

            @Override
            public void onScrollStateChanged(RecyclerView list, int state) {
                // The float button shows the counter while the list moves and "to top" once it rests.
                if (currentText != null) {
                    setVisible((View) currentText.getParent(), state != RecyclerView.SCROLL_STATE_IDLE);
                    setVisible(toTopLayout, state == RecyclerView.SCROLL_STATE_IDLE);
                }
            }
        });
        // Unlike the other views, errorLayout must not be null here, because the reload button is
        // looked up inside it.
        errorLayout.findViewById(R.id.btn_error_reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onReload();
            }
        });
    }

    /**
     * The error view's reload button.
     */
    protected void onReload() {
        load(true);
    }

    protected void installFloat(View floatLayout, TextView currentText, TextView totalText, View toTopLayout) {
        this.floatLayout = floatLayout;
        this.currentText = currentText;
        this.totalText = totalText;
        this.toTopLayout = toTopLayout;
        // Installing the float views also claims them for this list, which keeps them until
        // another list calls loadPage.
        ownFloat();
    }

    /**
     * Loads the shown list again: the one that owns these float views.
     */
    public static void reloadShown(View floatLayout) {
        if (floatLayout.getTag() instanceof GoodsListLoader) {
            ((GoodsListLoader<?>) floatLayout.getTag()).load(true);
        }
    }

    /**
     * Loads the first page again; the loading view shows unless a pull-to-refresh is running.
     */
    protected void load(boolean showLoading) {
        // Incrementing before fetch makes every answer still in flight stale, first page or later,
        // so a late page is never appended after a reload.
        ++generation;
        setVisible(loadingLayout, showLoading);
        setVisible(errorLayout, false);
        fetch(1);
    }

    /**
     * Asks for a page; an answer to a request that a later load replaced is dropped.
     */
    private void fetch(final int number) {
        final int request = generation;
        // Set before subscribing, so a scroll during the request cannot start a second fetch.
        loading = true;
        request(number, PAGE_SIZE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResponse<GoodsListBean<B>>>() {
                    @Override
                    public void call(BaseResponse<GoodsListBean<B>> response) {
                        if (request == generation) {
                            onPage(number, response);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (request == generation) {
                            onPage(number, null);
                        }
                    }
                });
    }

    private void onPage(int number, BaseResponse<GoodsListBean<B>> response) {
        loading = false;
        setVisible(loadingLayout, false);
        if (swipeLayout != null) {
            swipeLayout.setRefreshing(false);
        }
        boolean ok = response != null && response.isOk();
        LogUtil.debug("GoodsListLoader_onPage--" + number + "-->" + ok);
        if (!ok) {
            // Only a failed first page shows the error view. A failed later page leaves page and
            // the goods unchanged and clears loading, so the next scroll that reaches the last row
            // asks for the same page again.
            setVisible(errorLayout, number == 1);
            return;
        }
        GoodsListBean<B> data = response.getData();
        // page and total change only on success, so count's next-page check always works from the
        // last page actually applied.
        page = number;
        total = data.getTotal();
        if (number == 1) {
            onFirstPage(data);
        }
        // The second argument is false for the first page and true for every later one.
        adapter.setGoods(data.getList(), number > 1);
        setVisible(emptyView, adapter.getGoodsCount() == 0);
        // Counting here refreshes the float counter. If the new rows still leave the last row
        // visible and goods remain, it also fetches the next page at once, without waiting for a
        // scroll.
        count(((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition());
    }

    /**
     * The shown page calls this: its list takes the float views over, then counts.
     */
    public void loadPage(int lastVisiblePosition) {
        ownFloat();
        count(lastVisiblePosition);
    }

    private void ownFloat() {
        if (floatLayout != null) {
            floatLayout.setTag(this);
        }
    }

    /**
     * Shows the last visible row's number of the total while this list owns the float views, and
     * loads the next page when the last row shows and there is more.
     */
    private void count(int lastVisiblePosition) {
        if (adapter == null) {
            return;
        }
        // Header rows are subtracted and the result is clamped to the range 0 to the goods count.
        // With 1 header, 40 goods and last visible position 10, shown is 10, and the float layout
        // appears because 10 is more than 6.
        int shown = Math.max(0, Math.min(lastVisiblePosition + 1 - adapter.getHeaderCount(), adapter.getGoodsCount()));
        // A float layout tagged with another list belongs to that list's page. This list updates
        // it only when it owns it or when there is no float layout.
        if (floatLayout == null || floatLayout.getTag() == this) {
            if (currentText != null) {
                currentText.setText(String.valueOf(shown));
                totalText.setText(String.valueOf(total));
            }
            if (toTopLayout != null) {
                // The listener is set again on every count, so the to-top button always scrolls
                // whichever list owns the float views.
                toTopLayout.setOnClickListener(toTop);
            }
            setVisible(floatLayout, shown > 6);
        }
        // Example: with 40 goods of a total of 45, page 2 applied and the last adapter item
        // visible, fetch asks for page 3. Once the adapter holds 45 goods, this check stops
        // paging.
        if (!loading && page > 0 && lastVisiblePosition >= adapter.getItemCount() - 1
                && adapter.getGoodsCount() < total) {
            fetch(page + 1);
        }
    }

    static void setVisible(View view, boolean visible) {
        // A null view means the list has no such view, so it is skipped.
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
