/*
 * A bottom dialog that shows a title and an editable text field filled from a Builder, and reports
 * the result through Kotlin function listeners. Builder.show creates the fragment, stores itself
 * in it with setBuilder and shows it; once the view exists, initData copies title, content and
 * hint into the views and wires the confirm button and the close image. Confirm passes the field's
 * text to the confirm listener, the close image passes null to the cancel listener, and both then
 * dismiss. Child views are reached through a cache that is emptied when the view is destroyed.
 */
package com.belriza.intl.ui.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.belriza.intl.R;
import com.belriza.intl.base.BaseDialogFragment;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class InputDialog extends BaseDialogFragment {
    /**
     * Set only through setBuilder; while it is null, initData binds nothing and no click listeners
     * are attached.
     */
    @Nullable
    private InputDialog.Builder builder;
    private final int layoutResId;
    private final int themeResId;
    @NotNull
    public Map<Integer, View> viewCache;

    /**
     * Left empty: all view setup happens in initData, which depends on the builder.
     */
    @Override
    protected void initViews() {
    }

    @Override
    protected int getThemeRes() {
        return this.themeResId;
    }

    @Override
    protected int getLayoutRes() {
        return this.layoutResId;
    }

    @Override
    public void clearViewCache() {
        this.viewCache.clear();
    }

    /**
     * The cached views belong to the destroyed hierarchy; clearing the cache after super keeps a
     * recreated view from being served stale children.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }

    /**
     * Reads the field at click time, so the listener gets what the user typed, not the builder's
     * initial content. The dialog is dismissed even when no builder or listener is set.
     */
    private static final void onConfirmClick(InputDialog this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (this$0.builder != null) {
            InputDialog.Builder builder = this$0.builder;
            Function1<String, Unit> listener = builder.getConfirmListener();
            if (listener != null)
                listener.invoke(((EditText)this$0.findCachedView(R.id.mEtInput)).getText().toString());
        }
        this$0.dismiss();
    }

    /**
     * The cancel listener always gets null, while confirm with an empty field gives an empty
     * string, so a caller can tell the two apart.
     */
    private static final void onCancelClick(InputDialog this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (this$0.builder != null) {
            InputDialog.Builder builder = this$0.builder;
            Function1<String, Unit> listener = builder.getCancelListener();
            if (listener != null)
                listener.invoke(null);
        }
        this$0.dismiss();
    }

    @Nullable
    public View findCachedView(int id) {
        Map<Integer, View> cache = this.viewCache;
        View view = cache.get(id);
        if (view == null) {
            // getView is null before the view is created and after it is destroyed; then the
            // lookup returns null without touching the cache.
            View rootView = getView();
            if (rootView != null) {
                view = rootView.findViewById(id);
                if (view != null) {
                    cache.put(id, view);
                } else {
                    return null;
                }
            } else {
                return null;
            }
        }
        return view;
    }

    @Override
    protected void initData() {
        // Runs only when a builder was set; title, content and hint are copied once, so changes to
        // the builder afterwards are not shown.
        if (this.builder != null) {
            ((TextView) findCachedView(R.id.mTvTitle)).setText(builder.getTitle());
            ((EditText) this.findCachedView(R.id.mEtInput)).setText(builder.getContent());
            ((EditText) this.findCachedView(R.id.mEtInput)).setHint(builder.getHint());
            // The lambdas capture this$0 so each click calls the static handlers with this dialog.
            InputDialog this$0 = (InputDialog)this;
            ((TextView) this.findCachedView(R.id.mBtnConfirm)).setOnClickListener(
                    (view) -> onConfirmClick(this$0, view)
            );
            ((ImageView) this.findCachedView(R.id.mIvX)).setOnClickListener(
                    (view) -> onCancelClick(this$0, view)
            );
        }
    }

    //セットビルダー
    public static final void setBuilder(InputDialog inputDialog, Builder builder) {
        inputDialog.builder = builder;
    }

    /**
     * Collects texts and listeners through chained setters that each return the same Builder, and
     * creates the dialog only on show.
     */
    public static final class Builder {
        @Nullable
        private String title;
        @Nullable
        private String hint;
        @Nullable
        private String content;
        @Nullable
        private Function1<? super String, Unit> confirmListener;
        @Nullable
        private Function1<? super String, Unit> cancelListener;

        @Nullable
        public final String getTitle() {
            return title;
        }

        @Nullable
        public final String getHint() {
            return hint;
        }

        @Nullable
        public final String getContent() {
            return content;
        }

        /**
         * The stored listener accepts any supertype of String; the cast narrows it for callers,
         * and this class invokes it only with a String or null.
         */
        @Nullable
        public final Function1<String, Unit> getConfirmListener() {
            return (Function1<String, Unit>) confirmListener;
        }

        @Nullable
        public final Function1<String, Unit> getCancelListener() {
            return (Function1<String, Unit>) cancelListener;
        }

        @NotNull
        public final InputDialog.Builder setTitle(@Nullable String title) {
            this.title = title;
            return this;
        }

        @NotNull
        public final InputDialog.Builder setHint2(@Nullable String hint) {
            this.hint = hint;
            return this;
        }
        @NotNull
        public final InputDialog.Builder setContent(@Nullable String content) {
            this.content = content;
            return this;
        }

        @NotNull
        public final InputDialog.Builder setConfirmListener(@Nullable Function1<? super String, Unit> handler) {
            this.confirmListener = handler;
            return this;
        }

        /**
         * Each call builds a new InputDialog, shows it under the tag InputDialog and returns that
         * instance.
         */
        @NotNull
        public final InputDialog show(@NotNull FragmentManager manager) {
            Intrinsics.checkNotNullParameter(manager, "manager");
            InputDialog inputDialog = this.createDialog();
            inputDialog.show(manager, "InputDialog");
            return inputDialog;
        }

        @NotNull
        private final InputDialog createDialog() {
            InputDialog inputDialog = new InputDialog();
            // The retained instance keeps its builder reference across configuration changes;
            // without it, a recreated fragment would have no builder and initData would do
            // nothing.
            inputDialog.setRetainInstance(true);
            InputDialog.setBuilder(inputDialog, this);
            return inputDialog;
        }

    }

    public InputDialog() {
        // Passes a bottom position and further settings to the base fragment, and fixes the layout
        // and theme that getLayoutRes and getThemeRes return.
        super(BaseDialogFragment.DialogPosition.BOTTOM, true, true, 300);
        this.layoutResId = R.layout.dialog_input_text;
        this.themeResId = R.style.myAlertDialogStyle;
        this.viewCache = new LinkedHashMap<>();
    }
}
