/*
 * Fills the personal page and handles its actions. loadData first shows what the device knows, the
 * cache size and the installed version. requestInfo then fetches the server's data, keeps it in
 * info and runs the given action on it. openLink and share read the stored info and do nothing
 * until an answer has arrived. updateOld and updatePro request the data again and compare the
 * newest version with the installed one through isNewer. clearCache empties the cache directory
 * and shows the new size.
 */
package com.brilaro.shoppingguide.presenter.fpresenter;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.format.Formatter;
import android.widget.TextView;

import com.brilaro.shoppingguide.model.PersonalBean;
import com.brilaro.shoppingguide.model.response.BaseResponse;
import com.brilaro.shoppingguide.net.ApiClient;
import com.brilaro.shoppingguide.net.ApiParams;
import com.brilaro.shoppingguide.presenter.fpresenter.contract.PersonalPresenter;
import com.brilaro.shoppingguide.ui.fragment.contract.PersonalView;
import com.brilaro.shoppingguide.util.dialog.LoadDialogUtil;
import com.brilaro.shoppingguide.util.page.PageLoadHelper;
import com.brilaro.shoppingguide.util.picload.PicLoader;
import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app46398.R;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The personal page: its menu links, the share text and the newest versions come from the server;
 * the cache size and the app's own version come from the device.
 */
public class PersonalPresenterImpl implements PersonalPresenter {
    private final PersonalView view;
    /**
     * Null until the first successful answer; each later answer replaces it.
     */
    private PersonalBean info;

    public PersonalPresenterImpl(PersonalView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
        showCacheSize();
        // The old and pro entries both show the same installed version name.
        view.getVersionOldView().setText(activity().getString(R.string.version_name, versionName()));
        view.getVersionProView().setText(activity().getString(R.string.version_name, versionName()));
        requestInfo(new Action1<PersonalBean>() {
            @Override
            public void call(PersonalBean bean) {
                PicLoader.load(activity(), bean.getLogo(), view.getTopLogoView());
                view.getVersionRemindOldView().setText(activity().getString(R.string.version_latest, bean.getVersion_old()));
                view.getVersionRemindProView().setText(activity().getString(R.string.version_latest, bean.getVersion_pro()));
            }
        });
    }

    private Activity activity() {
        return view.getHostActivity();
    }

    /**
     * Asks the server for the page's information; then the action runs with it.
     */
    private void requestInfo(final Action1<PersonalBean> action) {
        Map<String, String> params = new HashMap<>();
        params.put("r", ApiParams.encode("personal/info"));
        ApiClient.create(GoodsListLoader.BASE_URL).getPersonalInfo(ApiParams.build(params, activity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResponse<PersonalBean>>() {
                    @Override
                    public void call(BaseResponse<PersonalBean> response) {
                        // The dialog is dismissed on an answer and on a failure alike. A failed or
                        // not-ok answer leaves info as it was and skips the action.
                        LoadDialogUtil.dismiss();
                        if (response != null && response.isOk()) {
                            info = response.getData();
                            action.call(info);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LoadDialogUtil.dismiss();
                        throwable.printStackTrace();
                    }
                });
    }

    @Override
    public void navigateTo(int code) {
        openLink(code);
    }

    @Override
    public void onItemClick(int code) {
        openLink(code);
    }

    private void openLink(int code) {
        // Links are keyed by the code as a string. An unknown code, or no info yet, opens nothing.
        if (info != null && info.getLinks().get("" + code) != null) {
            PageLoadHelper.openUrl(activity(), info.getLinks().get("" + code), 30000);
        }
    }

    @Override
    public void clearCache() {
        Glide.get(activity()).clearMemory();
        // Only the cache directory's contents are removed; the directory itself stays.
        delete(activity().getCacheDir());
        showCacheSize();
    }

    private static void delete(File dir) {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                // Children are deleted first, so a directory is already empty when its own delete
                // runs.
                delete(file);
                file.delete();
            }
        }
    }

    private static long size(File file) {
        File[] files = file.listFiles();
        if (files == null) {
            // A plain file, or any path that cannot be listed, counts its own length; an empty
            // directory gives 0.
            return file.length();
        }
        long total = 0;
        for (File child : files) {
            total += size(child);
        }
        return total;
    }

    private void showCacheSize() {
        view.getCacheSizeView().setText(Formatter.formatFileSize(activity(), size(activity().getCacheDir())));
    }

    @Override
    public void share() {
        // Without info there is no share text yet, so nothing is sent.
        if (info == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, info.getShare_text());
        activity().startActivity(Intent.createChooser(intent, activity().getString(R.string.share_title)));
    }

    @Override
    public void updateOld() {
        requestInfo(new Action1<PersonalBean>() {
            @Override
            public void call(PersonalBean bean) {
                // Each check asks the server again, so the comparison uses the newest version it
                // reports.
                showUpdate(view.getNotificationOldView(), bean.getVersion_old());
            }
        });
    }

    @Override
    public void updatePro() {
        requestInfo(new Action1<PersonalBean>() {
            @Override
            public void call(PersonalBean bean) {
                showUpdate(view.getNotificationProView(), bean.getVersion_pro());
            }
        });
    }

    private void showUpdate(TextView statusView, String newest) {
        // Equal versions count as no update, because isNewer is false for them.
        statusView.setText(isNewer(newest, versionName()) ? R.string.update_found : R.string.update_none);
    }

    /**
     * Whether version a is after version b, comparing the dotted numbers in turn.
     */
    static boolean isNewer(String a, String b) {
        String[] left = a.split("\\.");
        String[] right = b.split("\\.");
        for (int i = 0; i < Math.max(left.length, right.length); i++) {
            // A missing part counts as 0, so "1.2" and "1.2.0" are equal. Parts compare as
            // numbers, so "2.10" is newer than "2.9".
            int l = i < left.length ? Integer.parseInt(left[i].trim()) : 0;
            int r = i < right.length ? Integer.parseInt(right[i].trim()) : 0;
            if (l != r) {
                return l > r;
            }
        }
        return false;
    }

    private String versionName() {
        try {
            return activity().getPackageManager().getPackageInfo(activity().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An empty name is returned when the package cannot be found.
            return "";
        }
    }
}
