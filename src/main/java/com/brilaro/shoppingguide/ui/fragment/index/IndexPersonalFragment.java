/*
 * Shows the personal page as a fragment that binds its widgets, sends row clicks to a presenter,
 * and hands the widgets back to that presenter through the PersonalView getters.
 * inflateContentView fills rootView, and onCreateView binds the fields from the view the base
 * class returns. initPresenter creates the presenter. initListeners wires the clickable rows,
 * marks the view ready and calls loadData. loadData shows a loading dialog and asks the presenter
 * for data only while the page is both visible to the user and ready. Visibility changes also send
 * page start and end events to the Baidu mobile statistics service.
 */
package com.brilaro.shoppingguide.ui.fragment.index;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app46398.R;
import com.brilaro.shoppingguide.presenter.fpresenter.contract.PersonalPresenter;
import com.brilaro.shoppingguide.presenter.fpresenter.PersonalPresenterImpl;
import com.brilaro.shoppingguide.ui.fragment.contract.PersonalView;
import com.brilaro.shoppingguide.ui.fragment.base.BaseFragment;
import com.brilaro.shoppingguide.util.dialog.LoadDialogUtil;

/**
 * 类描述：个人页面
 */
public class IndexPersonalFragment extends BaseFragment implements View.OnClickListener, PersonalView {
    /**
     * These fields are package-private so the ViewBinder in this package can assign them. Each id
     * here must match the id used in the binder.
     */
    @Bind(R.id.image_personal_top_logo)
    ImageView imagePersonalTopLogo;
    @Bind(R.id.linear_to_myorder)
    LinearLayout linearToMyOrder;
    @Bind(R.id.linear_to_mycar)
    LinearLayout linearToMycar;
    @Bind(R.id.linear_to_logistics)
    LinearLayout linearToLogistics;
    @Bind(R.id.linear_to_after_sale)
    LinearLayout linearToAfterSale;
    @Bind(R.id.linear_personal_foot)
    LinearLayout linearPersonalFoot;
    @Bind(R.id.linear_personal_suggestion)
    LinearLayout linearPersonalSuggestion;
    @Bind(R.id.linear_personal_service)
    LinearLayout linearPersonalService;
    @Bind(R.id.linear_personal_about_us)
    LinearLayout linearPersonalAboutUs;
    @Bind(R.id.linear_personal_clear_cache)
    LinearLayout linearPersonalClearCache;
    @Bind(R.id.tv_personal_cache_size)
    TextView tvPersonalCacheSize;
    @Bind(R.id.linear_personal_share)
    LinearLayout linearPersonalShare;
    @Bind(R.id.linear_personal_update_old)
    LinearLayout linearPersonalUpdateOld;
    @Bind(R.id.linear_version_name_old)
    LinearLayout linearVersionNameOld;
    @Bind(R.id.tv_personal_version_name_remind_old)
    TextView tvPersonalVersionNameRemindOld;
    @Bind(R.id.tv_personal_version_name_old)
    TextView tvPersonalVersionNameOld;
    @Bind(R.id.tv_personal_version_name_notification_old)
    TextView tvPersonalVersionNameNotificationOld;
    @Bind(R.id.linear_personal_update_pro)
    LinearLayout linearPersonalUpdatePro;
    @Bind(R.id.linear_version_name_pro)
    LinearLayout linearVersionNamePro;
    @Bind(R.id.tv_personal_version_name_remind_pro)
    TextView tvPersonalVersionNameRemindPro;
    @Bind(R.id.tv_personal_version_name_pro)
    TextView tvPersonalVersionNamePro;
    @Bind(R.id.tv_personal_version_name_notification_pro)
    TextView tvPersonalVersionNameNotificationPro;
    @Bind(R.id.linear_download_status)
    LinearLayout linearDownloadStatusPro;
    @Bind(R.id.tv_personal_app_update_download_status)
    TextView tv_personal_app_update_download_status;
    /**
     * The presenter is null until initPresenter runs. loadData, onClick and every other presenter
     * call depend on it, so initPresenter must run before initListeners or before any visibility
     * change that reaches loadData.
     */
    private PersonalPresenter presenter;

    /**
     * Stores param1 in the argument bundle under the key "tag". Android keeps fragment arguments
     * when it re-creates the fragment.
     */
    public static IndexPersonalFragment newInstance(String param1) {
        IndexPersonalFragment fragment = new IndexPersonalFragment();
        Bundle args = new Bundle();
        args.putString("tag", param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // ButterKnife searches the view returned by the base class. Every id bound above must
        // exist in that tree, or binding throws.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // 绑定 ButterKnife
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected void inflateContentView(LayoutInflater inflater,
                                      ViewGroup container,
                                      Bundle savedInstanceState) {
        // Passing false for attachToRoot means container only supplies layout parameters; the
        // fragment framework attaches the returned view itself.
        rootView = inflater.inflate(R.layout.fragment_index_personal, container, false);
    }

    @Override
    protected void loadData() {
        // fragment 可见 && view 创建
        if (isUserVisible && isViewReady) {
            LoadDialogUtil.show(context);
            presenter.loadData();
        }
    }

    @Override
    protected void initListeners() {
        linearToMyOrder.setOnClickListener(this);
        linearToMycar.setOnClickListener(this);
        linearToLogistics.setOnClickListener(this);
        linearToAfterSale.setOnClickListener(this);
        linearPersonalFoot.setOnClickListener(this);
        linearPersonalSuggestion.setOnClickListener(this);
        linearPersonalService.setOnClickListener(this);
        linearPersonalAboutUs.setOnClickListener(this);
        linearPersonalClearCache.setOnClickListener(this);
        linearPersonalShare.setOnClickListener(this);// 分享
        linearPersonalUpdateOld.setOnClickListener(this);// 旧更新
        linearPersonalUpdatePro.setOnClickListener(this);// 新更新
        // The flag is set only after every listener is attached, so a load can never start while
        // rows that do not respond yet are on screen.
        isViewReady = true;
        loadData();
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id. The order rows send a 3000x code to navigateTo, the
        // other list rows send a 2000x code to onItemClick, and cache, share and the two update
        // rows call their own presenter methods. Any other id is ignored.
        switch (v.getId()) {
            case R.id.linear_to_myorder:// 我的订单
                presenter.navigateTo(30002);
                break;
            case R.id.linear_to_mycar:// 购物车
                presenter.navigateTo(30001);
                break;
            case R.id.linear_to_logistics:// 物流查询
                presenter.navigateTo(30003);
                break;
            case R.id.linear_to_after_sale:// 售后服务
                presenter.navigateTo(30004);
                break;
            case R.id.linear_personal_foot:// 我的足迹
                presenter.onItemClick(20005);
                break;
            case R.id.linear_personal_suggestion:// 意见反馈
                presenter.onItemClick(20006);
                break;
            case R.id.linear_personal_service:// 客服
                presenter.onItemClick(20007);
                break;
            case R.id.linear_personal_clear_cache:// 清除缓存
                presenter.clearCache();
                break;
            case R.id.linear_personal_share:// 分享
                presenter.share();
                break;
            case R.id.linear_personal_update_old:// 检测更新（旧）
                presenter.updateOld();
                break;
            case R.id.linear_personal_update_pro:// 检测更新（新）
                presenter.updatePro();
                break;
            case R.id.linear_personal_about_us:// 关于我们
                presenter.onItemClick(20008);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind runs after the base teardown and nulls all bound fields, so the fragment no
        // longer holds the destroyed view tree. From then on, the getters return null.
        ButterKnife.unbind(this);
    }

    /*非返回键时返回 true*/
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        // event is never read, so only keyCode decides the result. KEYCODE_BACK gives false, and
        // any other code, such as KEYCODE_MENU, gives true, whether the event is a key-down or a
        // key-up.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void initPresenter() {
        // Passes this fragment as the PersonalView, so the presenter reads and updates widgets
        // only through the getters below.
        presenter = new PersonalPresenterImpl(this);
    }

    @Override
    public Activity getHostActivity() {
        // getActivity returns null while the fragment is not attached, so callers of this getter
        // must handle null.
        return getActivity();
    }

    @Override
    public ImageView getTopLogoView() {
        // This getter and the ones below return the bound fields directly. Each returns null
        // before bind and after unbind.
        return imagePersonalTopLogo;
    }

    @Override
    public TextView getCacheSizeView() {
        return tvPersonalCacheSize;
    }

    @Override
    public LinearLayout getShareView() {
        return linearPersonalShare;
    }

    @Override
    public LinearLayout getUpdateOldView() {
        return linearPersonalUpdateOld;
    }

    @Override
    public LinearLayout getVersionNameProView() {
        return linearVersionNamePro;
    }

    @Override
    public TextView getVersionRemindOldView() {
        return tvPersonalVersionNameRemindOld;
    }

    @Override
    public TextView getVersionOldView() {
        return tvPersonalVersionNameOld;
    }

    @Override
    public TextView getNotificationOldView() {
        return tvPersonalVersionNameNotificationOld;
    }

    @Override
    public LinearLayout getUpdateProView() {
        return linearPersonalUpdatePro;
    }

    @Override
    public TextView getVersionRemindProView() {
        return tvPersonalVersionNameRemindPro;
    }

    @Override
    public TextView getVersionProView() {
        return tvPersonalVersionNamePro;
    }

    @Override
    public TextView getNotificationProView() {
        return tvPersonalVersionNameNotificationPro;
    }

    @Override
    public LinearLayout getDownloadStatusView() {
        // Returns the layout bound to id linear_download_status, even though the field name ends
        // in Pro.
        return linearDownloadStatusPro;
    }

    @Override
    public TextView getAppUpdateStatusView() {
        return tv_personal_app_update_download_status;
    }

    @Override
    protected void onPageVisible() {
        super.onPageVisible();//统计语句
        // Uses the application context, so the statistics call never keeps a reference to the
        // hosting activity.
        StatService.onPageStart(context.getApplicationContext(), "我的页面");
    }

    @Override
    protected void onPageInvisible() {
        super.onPageInvisible();//统计语句
        // The end event is sent only while the base class's isPageShowing flag is set; otherwise
        // this method does nothing beyond the base call.
        if (isPageShowing) {
            StatService.onPageEnd(context.getApplicationContext(), "我的页面");
        }
    }
}
