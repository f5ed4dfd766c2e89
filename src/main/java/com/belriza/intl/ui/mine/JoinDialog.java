/*
 * Centered dialog fragment that shows a join prompt whose artwork follows the saved language.
 * initViews wires the join image to open VipApplyStatusActivity and then dismiss, and wires the
 * close image to dismiss only. initData picks between the zh and en versions of the background and
 * join images. Every view lookup goes through findCachedView, which stores results by id in
 * viewCache, and onDestroyView empties that cache. Launcher builds a fresh instance and shows it
 * under the tag "ViDialog".
 */
package com.belriza.intl.ui.mine;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;

import com.belriza.intl.R;
import com.belriza.intl.base.BaseDialogFragment;
import com.belriza.intl.ui.vip.VipApplyStatusActivity;

import app.rx.ClickDelayKt;
import app.rx.ImageLoadUtilsKt;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.media.LanguageHelper;

public final class JoinDialog extends BaseDialogFragment {

    private final int layoutId;
    private final int themeId;
    /**
     * Id-to-view memo that findCachedView fills on demand; it must only hold views of the current
     * view hierarchy, which is why onDestroyView clears it.
     */
    @NotNull public Map<Integer, View> viewCache;

    public JoinDialog() {
        super(BaseDialogFragment.DialogPosition.CENTER, true, true, 300);
        this.layoutId = R.layout.dlg_join;
        this.themeId = R.style.bottom_dialog_light;
        this.viewCache = new LinkedHashMap();
    }

    @Override protected int getThemeRes() {
        return themeId;
    }

    @Override protected int getLayoutRes() {
        return layoutId;
    }

    @Override public void clearViewCache() {
        viewCache.clear();
    }

    @Override protected void initViews() {
        ImageView mIvJoin = (ImageView) findCachedView(R.id.mIvJoin);
        final class VipApplyClick extends Lambda<Unit> implements Function0<Unit> {
            VipApplyClick() {
                super(0);
            }

            @Override public Unit invoke() {
                openVipApply();
                return Unit.INSTANCE;
            }

            public final void openVipApply() {
                // The null plus mask 2 tell Kotlin's default-argument helper to use the default
                // for its second value parameter, so no extras are sent.
                ImageLoadUtilsKt.startFragmentActivity$default(JoinDialog.this, VipApplyStatusActivity.class, null, 2, null);
                // Dismissing after the launch means the dialog no longer covers the screen when
                // the user comes back.
                dismiss();
            }
        }
        // Mask 1 marks the first value parameter as defaulted, so the helper ignores the false
        // passed here and uses its own default.
        ClickDelayKt.setClickDelay$default(mIvJoin, false, new VipApplyClick(), 1, null);
        ImageView mIvClose = (ImageView) findCachedView(R.id.mIvClose);
        final class DialogCloseClick extends Lambda<Unit> implements Function0<Unit> {
            DialogCloseClick() {
                super(0);
            }

            @Override public Unit invoke() {
                dismissDialog();
                return Unit.INSTANCE;
            }

            public final void dismissDialog() {
                dismiss();
            }
        }
        ClickDelayKt.setClickDelay$default(mIvClose, false, new DialogCloseClick(), 1, null);
    }

    @Override protected void initData() {
        Context requireContext = requireContext();
        // Chinese artwork for the "zh" locale, English artwork otherwise
        if (Intrinsics.areEqual(LanguageHelper.loadLanguage(requireContext), "zh")) {
            ((ImageView) findCachedView(R.id.mIvBg)).setImageResource(R.mipmap.bg_join_zh);
            ((ImageView) findCachedView(R.id.mIvJoin)).setImageResource(R.mipmap.new_zh);
        } else {
            ((ImageView) findCachedView(R.id.mIvBg)).setImageResource(R.mipmap.bg_join_en);
            ((ImageView) findCachedView(R.id.mIvJoin)).setImageResource(R.mipmap.new_en);
        }
    }

    /**
     * On a miss it asks getView(), which is null before the view is created or after it is
     * destroyed. In that case, and for an id missing from the layout, it returns null without
     * caching, so a later call tries again. A hit skips findViewById, for example on a second
     * lookup of mIvJoin.
     */
    @Nullable public View findCachedView(int i) {
        Map<Integer, View> map = viewCache;
        View cachedView = map.get(i);
        if (cachedView == null) {
            View view = getView();
            if (view == null) {
                return null;
            }
            cachedView = view.findViewById(i);
            if (cachedView == null) {
                return null;
            }
            map.put(i, cachedView);
        }
        return cachedView;
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // Clearing after super drops the references to the destroyed views, so a recreated
        // hierarchy is looked up afresh.
        clearViewCache();
    }

    /**
     * Each show call creates and shows a new dialog without checking for one already under the
     * same tag. It returns the dialog so the caller can keep a reference.
     */
    public static final class Launcher {
        private final JoinDialog createInstance() {
            return new JoinDialog();
        }

        @NotNull public final JoinDialog show(@NotNull FragmentManager manager) {
            JoinDialog createInstance = createInstance();
            createInstance.show(manager, "ViDialog");
            return createInstance;
        }
    }
}
