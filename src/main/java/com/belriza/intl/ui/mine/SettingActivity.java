/*
 * Settings screen with rows for cache clearing, language, about, notices, privacy, account removal
 * and logout. initViews sets the notice label and attaches one static handler to each row. The
 * notice and language option arrays are built lazily on first use, and the index picked in each
 * list dialog decides the action. Changing language saves the code, raises MainActivity's recreate
 * flag and relaunches both screens. Account removal and logout each confirm through a TipDialog
 * whose OK calls logout2 on the presenter, and onLogoutSuccess finishes this screen.
 */
package com.belriza.intl.ui.mine;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.belriza.intl.R;
import com.belriza.intl.ui.main.MainActivity;
import com.belriza.intl.ui.main.WebActivity;
import com.belriza.intl.ui.view.ItemLayout;
import com.belriza.intl.ui.view.TipDialog;

import app.common.HelpUrls;

import app.config.IntentKeys;

import ui.view.SettingView;

import app.rx.ImageLoadUtilsKt;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.mvp.BaseMvpActivity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.presenter2.LogoutPresenter;

import app.media.AppUtil;
import app.media.LanguageHelper;

public final class SettingActivity extends BaseMvpActivity<SettingView, LogoutPresenter> implements SettingView {

    /**
     * Lazy because its strings come from getResources(), which cannot be used while the
     * constructor runs. The first read happens in a click handler, after the activity is set up.
     */
    @NotNull private final Lazy noticeOptions;
    /**
     * Backed by the shared LanguageNames supplier, so the labels are fixed strings rather than
     * resources.
     */
    @NotNull private final Lazy languageOptions;
    @NotNull public Map<Integer, View> viewCache;

    public SettingActivity() {
        final class NoticeOptionsSupplier extends Lambda<String[]> implements Function0<String[]> {
            NoticeOptionsSupplier() {
                super(0);
            }

            @Override @NotNull public final String[] invoke() {
                // Index 0 is "open" and index 1 is "close"; onNoticeSelected relies on this order.
                String[] options = new String[2];
                options[0] = SettingActivity.this.getResources().getString(R.string.text_open);
                options[1] = SettingActivity.this.getResources().getString(R.string.text_close);
                return options;
            }
        }
        // The supplier captures this activity, so reading the value later uses its resources.
        noticeOptions = LazyKt.lazy(new NoticeOptionsSupplier());
        languageOptions = LazyKt.lazy(LanguageNames.INSTANCE);
        viewCache = new LinkedHashMap<>();
    }

    private final String[] getNoticeOptions() {
        return (String[]) noticeOptions.getValue();
    }

    private final String[] getLanguageOptions() {
        return (String[]) languageOptions.getValue();
    }

    /**
     * Each lambda passes this activity into a static handler. The rows are cast to ItemLayout,
     * except the logout item, which is a TextView.
     */
    private void bindItemClicks() {
        ((ItemLayout) findViewCache(R.id.mItemClear)).setOnClickListener(view -> onClearClick(this, view));
        ((ItemLayout) findViewCache(R.id.mItemLanguage)).setOnClickListener(view -> onLanguageClick(this, view));
        ((ItemLayout) findViewCache(R.id.mItemAbout)).setOnClickListener(view -> onAboutClick(this, view));
        ((ItemLayout) findViewCache(R.id.mItemNotice)).setOnClickListener(view -> onNoticeClick(this, view));
        ((ItemLayout) findViewCache(R.id.mItemPrivacy)).setOnClickListener(view -> onPrivacyClick(this, view));
        ((ItemLayout) findViewCache(R.id.mItemRemove)).setOnClickListener(view -> onRemoveClick(this, view));
        ((TextView) findViewCache(R.id.mItemLogout)).setOnClickListener(view -> onLogoutClick(this, view));
    }

    private static final void onClearClick(SettingActivity settingActivity, View view) {
        AppUtil.INSTANCE.clearCache();
        // Passes the clear_ok message to reportEvent right after clearCache returns.
        ImageLoadUtilsKt.reportEvent(settingActivity, settingActivity.getResources().getString(R.string.clear_ok));
    }

    /**
     * The dialog lists the two language labels, and tapping one calls onLanguageSelected with its
     * index.
     */
    private static final void onLanguageClick(SettingActivity settingActivity, View view) {
        new AlertDialog.Builder(settingActivity).setTitle(settingActivity.getResources().getString(R.string.set_language))
                .setItems(settingActivity.getLanguageOptions(), (dialogInterface, i) -> onLanguageSelected(settingActivity, dialogInterface, i)).create().show();
    }

    private static final void onLanguageSelected(SettingActivity settingActivity, DialogInterface dialogInterface, int i) {
        // Index 0 saves "en" and any other index saves "zh", which matches the LanguageNames order
        // where "中文" sits at index 1.
        LanguageHelper.saveLanguage(settingActivity, i == 0 ? "en" : "zh");
        // Sets MainActivity's recreate flag before MainActivity is started.
        MainActivity.Companion.setRecreate(true);
        Bundle bundle = new Bundle();
        IntentKeys intentKeys = IntentKeys.INSTANCE;
        bundle.putInt(intentKeys.getIntentIndex(), 3);
        Unit unit = Unit.INSTANCE;
        // Restart the main screen and this screen so the new language applies
        ImageLoadUtilsKt.startActivityWithExtras(settingActivity, MainActivity.class, bundle);
        ImageLoadUtilsKt.startActivityWithExtras$default(settingActivity, SettingActivity.class, null, 2, null);
        // Finishing removes this old instance so only the relaunched settings screen remains.
        settingActivity.finish();
    }

    private static final void onAboutClick(SettingActivity settingActivity, View view) {
        // The about page address is the HelpUrls about URL with "?version=" and the app's version
        // name appended.
        WebActivity.Companion.start(settingActivity, settingActivity.getResources().getString(R.string.set_about),
                HelpUrls.INSTANCE.getAboutUrl(settingActivity) + "?version=" + com.blankj.utilcode.util.AppUtils.getAppVersionName());
    }

    /**
     * Uses the same list-dialog pattern as the language picker, fed with the lazy notice options.
     */
    private static final void onNoticeClick(SettingActivity settingActivity, View view) {
        new AlertDialog.Builder(settingActivity).setTitle(settingActivity.getResources().getString(R.string.set_notice))
                .setItems(settingActivity.getNoticeOptions(), (dialogInterface, i) -> onNoticeSelected(settingActivity, dialogInterface, i)).create().show();
    }

    private static final void onNoticeSelected(SettingActivity settingActivity, DialogInterface dialogInterface, int i) {
        // Index 0 stores true and shows the first option; any other index stores false and shows
        // the second. The label is read back from noticeOptions so it matches the text in the
        // list.
        if (i == 0) {
            settingActivity.getPresenter().setRememberMe(true);
            ((ItemLayout) settingActivity.findViewCache(R.id.mItemNotice)).setTextContent(settingActivity.getNoticeOptions()[0]);
            return;
        }
        settingActivity.getPresenter().setRememberMe(false);
        ((ItemLayout) settingActivity.findViewCache(R.id.mItemNotice)).setTextContent(settingActivity.getNoticeOptions()[1]);
    }

    private static final void onPrivacyClick(SettingActivity settingActivity, View view) {
        WebActivity.Companion.start(settingActivity, settingActivity.getResources().getString(R.string.set_privacy), HelpUrls.INSTANCE.getPrivacyUrl(settingActivity));
    }

    private static final void onRemoveClick(SettingActivity settingActivity, View view) {
        // Runs only when the user confirms, and calls the same logout2 as the logout row.
        final class RemoveAccountClick extends Lambda<Unit> implements Function0<Unit> {
            RemoveAccountClick() {
                super(0);
            }

            @Override public Unit invoke() {
                removeAccount();
                return Unit.INSTANCE;
            }

            public final void removeAccount() {
                settingActivity.getPresenter().logout2();
            }
        }
        FragmentManager manager = settingActivity.getSupportFragmentManager();
        // The cancel button gets a null action, so cancelling calls nothing on the presenter.
        new TipDialog.Builder().setTitle(settingActivity.getResources().getString(R.string.remove_title)).setMessage(settingActivity.getResources().getString(R.string.remove_message)).setOk(settingActivity.getResources().getString(R.string.text_ok), new RemoveAccountClick()).setCancel(settingActivity.getResources().getString(R.string.text_cancel), null).show(manager);
    }

    /**
     * Follows the same confirm flow as onRemoveClick, with the logout title and message.
     */
    private static final void onLogoutClick(SettingActivity settingActivity, View view) {
        final class LogoutClick extends Lambda<Unit> implements Function0<Unit> {
            LogoutClick() {
                super(0);
            }

            @Override public Unit invoke() {
                logout();
                return Unit.INSTANCE;
            }

            public final void logout() {
                settingActivity.getPresenter().logout2();
            }
        }
        FragmentManager manager = settingActivity.getSupportFragmentManager();
        new TipDialog.Builder().setTitle(settingActivity.getResources().getString(R.string.logout_title)).setMessage(settingActivity.getResources().getString(R.string.logout_message)).setOk(settingActivity.getResources().getString(R.string.text_ok), new LogoutClick()).setCancel(settingActivity.getResources().getString(R.string.text_cancel), null).show(manager);
    }

    /**
     * Sets the notice label from isLoggedIn: "open" when the presenter reports a login, "close"
     * otherwise.
     */
    private void updateNoticeText() {
        if (getPresenter().isLoggedIn()) {
            ItemLayout itemLayout = (ItemLayout) findViewCache(R.id.mItemNotice);
            String string = getResources().getString(R.string.text_open);
            itemLayout.setTextContent(string);
            return;
        }
        ItemLayout itemLayout2 = (ItemLayout) findViewCache(R.id.mItemNotice);
        String string2 = getResources().getString(R.string.text_close);
        itemLayout2.setTextContent(string2);
    }

    @Override protected int getLayoutId() {
        return R.layout.acitvity_settings;
    }

    @Override protected void initViews() {
        updateNoticeText();
        bindItemClicks();
    }

    @Override protected void injectComponent() {
        createComponent().injectSettingActivity(this);
    }

    /**
     * Stores findViewById results by id; an id that is not found returns null and is not stored.
     */
    @Nullable public View findViewCache(int i) {
        Map<Integer, View> map = viewCache;
        View view = map.get(i);
        if (view == null) {
            view = findViewById(i);
            if (view == null) {
                return null;
            }
            map.put(i, view);
        }
        return view;
    }

    /**
     * Finishing closes the settings screen once the view is told that logout succeeded.
     */
    @Override public void onLogoutSuccess() {
        finish();
    }
}
