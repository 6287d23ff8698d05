/*
 * Shows the all-search screen's header and hands search work to an AllSearchPresenterImpl,
 * exposing its bound views through the AllSearchView getters so the presenter can drive them.
 * ButterKnife binds the views in onCreateView and clears them in onDestroyView. initEvents marks
 * the view prepared and triggers lazyLoad, which asks the presenter to load data once the
 * inherited visibility flag is also set. On resume, and on becoming visible while resumed, it
 * compares the clipboard text with the last stored keyword and, for new text, offers a dialog that
 * can start a clipboard search.
 */
package com.brilaro.shoppingguide.ui.fragment.search;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app46398.R;
import com.brilaro.shoppingguide.cache.prefs.ClipboardKeywordStore;
import com.brilaro.shoppingguide.model.db.Goods_Search_Hot_New;
import com.brilaro.shoppingguide.presenter.fpresenter.contract.AllSearchPresenter;
import com.brilaro.shoppingguide.presenter.fpresenter.AllSearchPresenterImpl;
import com.brilaro.shoppingguide.ui.fragment.view.AllSearchView;
import com.brilaro.shoppingguide.ui.fragment.base.BaseFragment;
import com.brilaro.shoppingguide.ui.widget.CleanableEditText;
import com.brilaro.shoppingguide.ui.widget.dialog.ConfirmDialog.ConfirmDialogBuilder;
import com.brilaro.shoppingguide.util.system.ClipboardUtil;
import com.brilaro.shoppingguide.util.system.KeyboardUtil;
import com.xckj.stat.sdk.page.PageStat;

/**
 * 搜索
 */

public class AllSearchFragment extends BaseFragment implements OnRefreshListener, OnItemClickListener,
        AllSearchView {
    /**
     * Page name reported to PageStat on resume.
     */
    private static String TAG = AllSearchFragment.class.getSimpleName();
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
    @Bind(R.id.linear_right_icon_search_all)
    LinearLayout linearRightIconSearchAll;
    /**
     * True between onResume and onPause. onVisible checks it, so a visibility change while paused
     * does not check the clipboard and leaves that to onResume.
     */
    private boolean resumed = false;

    private AllSearchPresenter presenter;

    /**
     * The tag is stored in the arguments under "category_tag", so it survives re-creation of the
     * fragment by the system.
     */
    public static AllSearchFragment newInstance(String category_tag) {
        Bundle bundle = new Bundle();
        bundle.putString("category_tag", category_tag);
        AllSearchFragment fragment = new AllSearchFragment();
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
    public LinearLayout getLinearRightIconSearchAll() {
        return linearRightIconSearchAll;
    }

    @Override
    protected void lazyLoad() {
        if (isVisible && isViewPrepared) {
            presenter.loadData();
        }
    }

    @Override
    protected void initEvents() {

        // 退出
        linear_left_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check covers a click after unbind has cleared the field. The keyboard
                // is hidden before the host activity finishes.
                if (edtSearchKeyword != null) {
                    KeyboardUtil.hideKeyboard(edtSearchKeyword, 0);
                }
                activity.finish();
            }
        });

        // The flag must be set before lazyLoad runs, or the check inside returns without loading.
        // The back listener is attached first.
        isViewPrepared = true;
        lazyLoad();

    }

    @Override
    public void createPresenter() {
        // This is the only assignment of presenter. lazyLoad and searchKeyword use it without a
        // null check, so it must run before them.
        presenter = new AllSearchPresenterImpl(this);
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
        rootView = inflater.inflate(R.layout.fragment_search_all, container, false);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding after super.onCreateView fills the @Bind fields from the returned view through
        // the generated ViewBinder. They stay null until this line.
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
        // The clipboard is checked before resumed is set, so this call does not depend on the
        // flag. onVisible covers later visibility changes.
        checkClipboard();
        resumed = true;
        PageStat.onPageStart(TAG);
    }

    @Override
    public void onPause() {
        super.onPause();
        // onPageEnd is sent only when the inherited isPageStarted flag is set, which keeps start
        // and end reports paired.
        if (isPageStarted) {
            PageStat.onPageEnd();
        }
        resumed = false;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every bound field, so code that runs after this point, such as getKeyword, must
        // tolerate null views.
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
        // Null and empty keywords are ignored, which leaves the views and the presenter untouched.
        if (null != keyword && ! keyword.equals("") && keyword.length() > 0) {
            // The search item gets act 1 and the keyword as both name and description. For "tea",
            // both fields are "tea".
            Goods_Search_Hot_New goods_search_hot_new = new Goods_Search_Hot_New();
            goods_search_hot_new.setAct(1);
            goods_search_hot_new.setName(keyword);
            goods_search_hot_new.setDescribe(keyword);

            edtSearchKeyword.setText(keyword);
            tvSearchKeyword.setText(keyword);
            // Puts the cursor after the last character, for example at position 3 for "tea".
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
            // Surrounding spaces are trimmed, so "  tea " gives "tea". Without a bound view, an
            // empty string is returned.
            return ("" + edtSearchKeyword.getText().toString()).trim();
        }
        return "";
    }

    @Override
    public void onVisible() {
        super.onVisible();
        // The clipboard is checked only while resumed, so a paused fragment that becomes visible
        // opens no dialog.
        if (resumed) {
            checkClipboard();
        }
    }

    /**
     * 查看剪切板
     */
    private void checkClipboard() {
        // The last keyword offered is read from ClipboardKeywordStore through the application
        // context and compared with the current clipboard text.
        String lastResult = ClipboardKeywordStore
                .getLastKeyword(activity.getApplicationContext());
        String searchWord = ClipboardUtil.getClipboardText(activity);

        // 是否是新搜索词
        if (! lastResult.equals(searchWord) && searchWord != null && ! searchWord.equals
                ("")) {
            // Reached only when the clipboard holds non-empty text that differs from the stored
            // keyword. For example, clipboard "shoes" with stored "shoes" shows nothing. The text
            // is saved right after the dialog is shown, so the same content is not offered again
            // on the next resume or visibility change, whichever button the user picks.
            showClipboardDialog(searchWord);

            // 切换词记录
            ClipboardKeywordStore.saveLastKeyword(activity.getApplicationContext(), searchWord);
        }
    }

    /**
     * 显示Dialog
     *
     * @param content 搜索内容
     */
    private void showClipboardDialog(final String content) {

        // Nothing is shown when there is no host activity.
        if (activity != null) {
            String message = "" + content + "";
            SpannableString spannableString = new SpannableString(message);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("")),
                    6,
                    message.length() - 2,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            ConfirmDialogBuilder dialogBuilder = new ConfirmDialogBuilder(activity);
            dialogBuilder.setMessage(spannableString);
            // The positive button dismisses the dialog and builds the same kind of search item as
            // searchKeyword, with act 1 and the clipboard text as name and description. It passes
            // the item to searchClipboardKeyword instead of search and leaves the keyword views
            // alone.
            dialogBuilder.setPositiveButton("", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    Goods_Search_Hot_New goods_search_hot_new = new Goods_Search_Hot_New();
                    goods_search_hot_new.setAct(1);
                    goods_search_hot_new.setName(content);
                    goods_search_hot_new.setDescribe(content);

                    // Guards against a button press when no presenter has been created.
                    if (presenter != null) {
                        presenter.searchClipboardKeyword(goods_search_hot_new);
                    }
                }
            });
            // The negative button only dismisses the dialog. The keyword is already saved, so
            // declining still stops a repeat prompt for this text.
            dialogBuilder.setNegativeButton("", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            dialogBuilder.create().show();
        }
    }

}
