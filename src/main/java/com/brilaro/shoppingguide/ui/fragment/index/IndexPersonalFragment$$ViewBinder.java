/*
 * Binds each widget field of IndexPersonalFragment to its view in an inflated layout, and later
 * drops those references. bind looks up every id under the given source through the ButterKnife
 * Finder and casts the result to the field's declared type. unbind sets the same fields back to
 * null so the fragment stops holding the views. The fragment calls bind from onCreateView and
 * unbind from onDestroyView, so the fields handled here must match the fragment's @Bind fields one
 * for one, in both name and id.
 */
package com.brilaro.shoppingguide.ui.fragment.index;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app46398.R;

/**
 * The bound T extends IndexPersonalFragment, so bind and unbind can assign the fragment's
 * package-private fields directly; that works only because this class lives in the same package as
 * the fragment.
 */
public class IndexPersonalFragment$$ViewBinder<T extends IndexPersonalFragment> implements ButterKnife.ViewBinder<T> {

    /**
     * source is the root view handed to ButterKnife.bind. Each statement first does a required
     * lookup by id, then casts to the field's type. The quoted description names the field in the
     * error raised when an id is absent from the layout or the view has the wrong type. Because
     * each line runs in turn, a failure stops binding at that line, and fields assigned earlier
     * keep their views.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The id is passed twice, once to findRequiredView and once to castView, so a failure from
        // either step can name the same id and field.
        target.imagePersonalTopLogo = finder.castView((View) finder.findRequiredView(source, R.id.image_personal_top_logo, "field 'imagePersonalTopLogo'"), R.id.image_personal_top_logo, "field 'imagePersonalTopLogo'");
        target.linearToMyOrder = finder.castView((View) finder.findRequiredView(source, R.id.linear_to_myorder, "field 'linearToMyOrder'"), R.id.linear_to_myorder, "field 'linearToMyOrder'");
        target.linearToMycar = finder.castView((View) finder.findRequiredView(source, R.id.linear_to_mycar, "field 'linearToMycar'"), R.id.linear_to_mycar, "field 'linearToMycar'");
        target.linearToLogistics = finder.castView((View) finder.findRequiredView(source, R.id.linear_to_logistics, "field 'linearToLogistics'"), R.id.linear_to_logistics, "field 'linearToLogistics'");
        target.linearToAfterSale = finder.castView((View) finder.findRequiredView(source, R.id.linear_to_after_sale, "field 'linearToAfterSale'"), R.id.linear_to_after_sale, "field 'linearToAfterSale'");
        target.linearPersonalFoot = finder.castView((View) finder.findRequiredView(source, R.id.linear_personal_foot, "field 'linearPersonalFoot'"), R.id.linear_personal_foot, "field 'linearPersonalFoot'");
        target.linearPersonalSuggestion = finder.castView((View) finder.findRequiredView(source, R.id.linear_personal_suggestion, "field 'linearPersonalSuggestion'"), R.id.linear_personal_suggestion, "field 'linearPersonalSuggestion'");
        target.linearPersonalService = finder.castView((View) finder.findRequiredView(source, R.id.linear_personal_service, "field 'linearPersonalService'"), R.id.linear_personal_service, "field 'linearPersonalService'");
        target.linearPersonalAboutUs = finder.castView((View) finder.findRequiredView(source, R.id.linear_personal_about_us, "field 'linearPersonalAboutUs'"), R.id.linear_personal_about_us, "field 'linearPersonalAboutUs'");
        target.linearPersonalClearCache = finder.castView((View) finder.findRequiredView(source, R.id.linear_personal_clear_cache, "field 'linearPersonalClearCache'"), R.id.linear_personal_clear_cache, "field 'linearPersonalClearCache'");
        target.tvPersonalCacheSize = finder.castView((View) finder.findRequiredView(source, R.id.tv_personal_cache_size, "field 'tvPersonalCacheSize'"), R.id.tv_personal_cache_size, "field 'tvPersonalCacheSize'");
        target.linearPersonalShare = finder.castView((View) finder.findRequiredView(source, R.id.linear_personal_share, "field 'linearPersonalShare'"), R.id.linear_personal_share, "field 'linearPersonalShare'");
        target.linearPersonalUpdateOld = finder.castView((View) finder.findRequiredView(source, R.id.linear_personal_update_old, "field 'linearPersonalUpdateOld'"), R.id.linear_personal_update_old, "field 'linearPersonalUpdateOld'");
        target.linearVersionNameOld = finder.castView((View) finder.findRequiredView(source, R.id.linear_version_name_old, "field 'linearVersionNameOld'"), R.id.linear_version_name_old, "field 'linearVersionNameOld'");
        target.tvPersonalVersionNameRemindOld = finder.castView((View) finder.findRequiredView(source, R.id.tv_personal_version_name_remind_old, "field 'tvPersonalVersionNameRemindOld'"), R.id.tv_personal_version_name_remind_old, "field 'tvPersonalVersionNameRemindOld'");
        target.tvPersonalVersionNameOld = finder.castView((View) finder.findRequiredView(source, R.id.tv_personal_version_name_old, "field 'tvPersonalVersionNameOld'"), R.id.tv_personal_version_name_old, "field 'tvPersonalVersionNameOld'");
        target.tvPersonalVersionNameNotificationOld = finder.castView((View) finder.findRequiredView(source, R.id.tv_personal_version_name_notification_old, "field 'tvPersonalVersionNameNotificationOld'"), R.id.tv_personal_version_name_notification_old, "field 'tvPersonalVersionNameNotificationOld'");
        target.linearPersonalUpdatePro = finder.castView((View) finder.findRequiredView(source, R.id.linear_personal_update_pro, "field 'linearPersonalUpdatePro'"), R.id.linear_personal_update_pro, "field 'linearPersonalUpdatePro'");
        target.linearVersionNamePro = finder.castView((View) finder.findRequiredView(source, R.id.linear_version_name_pro, "field 'linearVersionNamePro'"), R.id.linear_version_name_pro, "field 'linearVersionNamePro'");
        target.tvPersonalVersionNameRemindPro = finder.castView((View) finder.findRequiredView(source, R.id.tv_personal_version_name_remind_pro, "field 'tvPersonalVersionNameRemindPro'"), R.id.tv_personal_version_name_remind_pro, "field 'tvPersonalVersionNameRemindPro'");
        target.tvPersonalVersionNamePro = finder.castView((View) finder.findRequiredView(source, R.id.tv_personal_version_name_pro, "field 'tvPersonalVersionNamePro'"), R.id.tv_personal_version_name_pro, "field 'tvPersonalVersionNamePro'");
        target.tvPersonalVersionNameNotificationPro = finder.castView((View) finder.findRequiredView(source, R.id.tv_personal_version_name_notification_pro, "field 'tvPersonalVersionNameNotificationPro'"), R.id.tv_personal_version_name_notification_pro, "field 'tvPersonalVersionNameNotificationPro'");
        // Here the field name and the id differ: field linearDownloadStatusPro is bound to id
        // linear_download_status. Renaming either one means changing this line, the unbind line
        // and the fragment's @Bind annotation together.
        target.linearDownloadStatusPro = finder.castView((View) finder.findRequiredView(source, R.id.linear_download_status, "field 'linearDownloadStatusPro'"), R.id.linear_download_status, "field 'linearDownloadStatusPro'");
        // The snake_case field name is used exactly as declared, and the description string
        // repeats it, so both must change with any rename.
        target.tv_personal_app_update_download_status = finder.castView((View) finder.findRequiredView(source, R.id.tv_personal_app_update_download_status, "field 'tv_personal_app_update_download_status'"), R.id.tv_personal_app_update_download_status, "field 'tv_personal_app_update_download_status'");
    }

    /**
     * Clears the same 24 fields that bind sets, in the same order. After this runs, every view
     * getter on the fragment returns null, so any presenter work that finishes after onDestroyView
     * will see null widgets.
     */
    @Override
    public void unbind(T target) {
        target.imagePersonalTopLogo = null;
        target.linearToMyOrder = null;
        target.linearToMycar = null;
        target.linearToLogistics = null;
        target.linearToAfterSale = null;
        target.linearPersonalFoot = null;
        target.linearPersonalSuggestion = null;
        target.linearPersonalService = null;
        target.linearPersonalAboutUs = null;
        target.linearPersonalClearCache = null;
        target.tvPersonalCacheSize = null;
        target.linearPersonalShare = null;
        target.linearPersonalUpdateOld = null;
        target.linearVersionNameOld = null;
        target.tvPersonalVersionNameRemindOld = null;
        target.tvPersonalVersionNameOld = null;
        target.tvPersonalVersionNameNotificationOld = null;
        target.linearPersonalUpdatePro = null;
        target.linearVersionNamePro = null;
        target.tvPersonalVersionNameRemindPro = null;
        target.tvPersonalVersionNamePro = null;
        target.tvPersonalVersionNameNotificationPro = null;
        target.linearDownloadStatusPro = null;
        target.tv_personal_app_update_download_status = null;
    }
}
