/*
 * Hands the presenter the personal page's activity and views: logo, cache size, share entry,
 * download and update status. It also gives two parallel sets of update, version, reminder and
 * notification views, one named Old and one Pro, which the presenter fills or shows.
 */
package com.brilaro.shoppingguide.ui.fragment.contract;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The personal page, as PersonalPresenterImpl drives it.
 */
public interface PersonalView {
    Activity getHostActivity();

    ImageView getTopLogoView();

    TextView getCacheSizeView();

    LinearLayout getShareView();

    LinearLayout getUpdateOldView();

    LinearLayout getVersionNameProView();

    TextView getVersionRemindOldView();

    TextView getVersionOldView();

    TextView getNotificationOldView();

    LinearLayout getUpdateProView();

    TextView getVersionRemindProView();

    TextView getVersionProView();

    TextView getNotificationProView();

    LinearLayout getDownloadStatusView();

    TextView getAppUpdateStatusView();
}
