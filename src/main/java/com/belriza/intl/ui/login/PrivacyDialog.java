/*
 * Shows a consent dialog whose link, reject and agree actions come from a PrivacyDialog.Builder.
 * The Builder is filled through its setters; then show() creates the fragment, hands it the
 * Builder and shows it under the tag PrivacyDialog. initViews wires the three clicks, each reading
 * the Builder at click time, and initData sets every text from resources. While builder is null,
 * the buttons only dismiss and the link does nothing.
 */
package com.belriza.intl.ui.login;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.belriza.intl.R;
import com.belriza.intl.base.BaseDialogFragment;
import com.belriza.intl.ui.main.WebActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Asks for consent to the privacy policy on first start. It cannot be dismissed: the user either
 * agrees (done callback) or rejects (reject callback); the policy itself opens in a web page.
 */
public final class PrivacyDialog extends BaseDialogFragment {
    /**
     * Null until Builder.show sets it; the click handlers check it on each click instead of
     * copying its values.
     */
    @Nullable
    private PrivacyDialog.Builder builder;

    public PrivacyDialog() {
        super(BaseDialogFragment.DialogPosition.CENTER, false, false, 300);
    }

    @Override
    protected int getThemeRes() {
        return R.style.myAlertDialogStyle;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_privacy;
    }

    @Override
    public void clearViewCache() {
    }

    @Override
    protected void initViews() {
        View root = getView();
        if (root == null) {
            return;
        }
        // Without a URL the link click does nothing; with one, the policy page opens titled with
        // the same set_privacy text that the link shows.
        root.findViewById(R.id.mTvProtocol).setOnClickListener(v -> {
            String url = builder == null ? null : builder.getUrl();
            if (url != null) {
                WebActivity.Companion.start(requireContext(), getString(R.string.set_privacy), url);
            }
        });
        root.findViewById(R.id.mBtnCancel).setOnClickListener(v -> {
            // Both buttons dismiss first and then run their callback, so the callback runs with
            // the dismissal already requested.
            dismiss();
            invoke(builder == null ? null : builder.getRejectCallback());
        });
        root.findViewById(R.id.mBtnOk).setOnClickListener(v -> {
            dismiss();
            invoke(builder == null ? null : builder.getDoneCallback());
        });
    }

    @Override
    protected void initData() {
        View root = getView();
        // The texts are set here from resources rather than taken from the layout; nothing happens
        // if the view does not exist yet.
        if (root != null) {
            ((TextView) root.findViewById(R.id.mTvTitle)).setText(R.string.privacy_title);
            ((TextView) root.findViewById(R.id.mTvContent)).setText(R.string.privacy_content);
            ((TextView) root.findViewById(R.id.mTvProtocol)).setText(R.string.set_privacy);
            ((TextView) root.findViewById(R.id.mBtnCancel)).setText(R.string.privacy_reject);
            ((TextView) root.findViewById(R.id.mBtnOk)).setText(R.string.privacy_agree);
        }
    }

    /**
     * Null-safe runner for the optional callbacks.
     */
    private static void invoke(@Nullable Function0<Unit> callback) {
        if (callback != null) {
            callback.invoke();
        }
    }

    /**
     * Holds the page URL and the two callbacks; every setter returns the Builder so calls can be
     * chained, and every value may be null.
     */
    public static final class Builder {
        @Nullable
        private String url;
        @Nullable
        private Function0<Unit> rejectCallback;
        @Nullable
        private Function0<Unit> doneCallback;

        @Nullable
        public final String getUrl() {
            return url;
        }

        @Nullable
        public final Function0<Unit> getRejectCallback() {
            return rejectCallback;
        }

        @Nullable
        public final Function0<Unit> getDoneCallback() {
            return doneCallback;
        }

        @NotNull
        public final PrivacyDialog.Builder setUrl(@Nullable String url) {
            this.url = url;
            return this;
        }

        @NotNull
        public final PrivacyDialog.Builder setRejectCallback(@Nullable Function0<Unit> callback) {
            this.rejectCallback = callback;
            return this;
        }

        @NotNull
        public final PrivacyDialog.Builder setDoneCallback(@Nullable Function0<Unit> callback) {
            this.doneCallback = callback;
            return this;
        }

        @NotNull
        public final PrivacyDialog show(@NotNull FragmentManager manager) {
            // Each call makes a fresh dialog, so calling show twice shows two dialogs that share
            // the same Builder.
            PrivacyDialog dialog = new PrivacyDialog();
            // Like TipDialog, the retained instance keeps the Builder and its callbacks.
            dialog.setRetainInstance(true);
            dialog.builder = this;
            dialog.show(manager, "PrivacyDialog");
            return dialog;
        }
    }
}
