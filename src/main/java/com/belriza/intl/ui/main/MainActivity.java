/*
 * Main screen with four tabs held as fragments in one container and switched through a radio
 * group. Both checkTab and selectTab use the same index order: 0 home, 1 product, 2 cart, 3 mine.
 * checkTab checks a radio button, and the group's listener then calls selectTab to show the
 * matching fragment. initViews binds the presenter, may check for an app update, builds the
 * fragments, wires the listener, opens login when nobody is logged in, and sets the tab icons for
 * the saved language. onStart and onNewIntent clear the presenter state and refresh home.
 */
package com.belriza.intl.ui.main;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import app.common.AppUpdater;
import app.common.UserSession;
import app.config.IntentKeys;
import app.media.LanguageHelper;
import app.mvp.BaseMvpActivity;
import app.presenter.TokenInvalidPresenter;
import app.rx.ImageLoadUtilsKt;
import app.view.NoDataView;

import com.belriza.intl.R;
import com.belriza.intl.base.BaseFragment;
import com.belriza.intl.ui.cart.CartFragment;
import com.belriza.intl.ui.login.LoginActivity;
import com.belriza.intl.ui.mine.MeFragment;
import com.belriza.intl.ui.odc.ODCFragment;

import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MainActivity extends BaseMvpActivity<NoDataView, TokenInvalidPresenter>
        implements NoDataView {

    /**
     * Maps radio ids to tab indexes, and unknown ids do nothing. This mapping must stay the
     * inverse of the one in checkTab.
     */
    private static final void onTabSelected(MainActivity activity, RadioGroup group, int checkedId) {
        switch(checkedId) {
            case R.id.pageCart:
                activity.selectTab(2);
            break;
            case R.id.pageMain:
                activity.selectTab(0);
            break;
            case R.id.pageMine:
                activity.selectTab(3);
            break;
            case R.id.pageProduct:
                activity.selectTab(1);
            break;
        }
    }

    /**
     * The four fragments are created in initViews and are null before that. selectTab passes on
     * whatever is stored.
     */
    @Nullable
    private HomeFragment homeFragment;
    @Nullable
    private ODCFragment odcFragment;
    @Nullable
    private CartFragment cartFragment;
    @Nullable
    private MeFragment meFragment;
    /**
     * Created only when an update check runs. onActivityResult forwards results to it only when it
     * is not null.
     */
    @Nullable
    private AppUpdater appUpdater;
    /**
     * Static, so it outlives this instance. It is set through Companion.setRecreate and read once
     * in initViews.
     */
    private static boolean skipInit;

    public static final class Companion {
        private Companion() {
        }
        /**
         * Passing true makes the next initViews skip the update check. initViews then resets the
         * flag to false.
         */
        public final void setRecreate(boolean recreate) {
            MainActivity.skipInit = recreate;
        }
    }

    @NotNull
    public static final Companion Companion = new Companion();

    /**
     * Empty action handed to AppUpdater as its callback.
     */
    private static final void noop() {
    }

    private void updateTabIcons() {
        String lang = LanguageHelper.loadLanguage(this);
        // Only the exact value "zh" gets the Chinese tab icons. Any other value, including null,
        // falls back to the English ones.
        if ("zh".equals(lang)) {
            ((RadioButton) getViewById(R.id.pageMain)).setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.tab_main_zh, 0, 0);
            ((RadioButton) getViewById(R.id.pageProduct)).setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.tab_product_zh, 0, 0);
            ((RadioButton) getViewById(R.id.pageCart)).setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.tab_cart_zh, 0, 0);
            ((RadioButton) getViewById(R.id.pageMine)).setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.tab_mine_zh, 0, 0);
        } else {
            ((RadioButton) getViewById(R.id.pageMain)).setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.tab_main_en, 0, 0);
            ((RadioButton) getViewById(R.id.pageProduct)).setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.tab_product_en, 0, 0);
            ((RadioButton) getViewById(R.id.pageCart)).setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.tab_cart_en, 0, 0);
            ((RadioButton) getViewById(R.id.pageMine)).setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.tab_mine_en, 0, 0);
        }
    }

    /**
     * An index from 0 to 3 picks a fragment. Any other index returns without changing what is
     * shown.
     */
    private void selectTab(int index) {
        BaseFragment selected = null;
        switch (index) {
            case 0:
                selected = homeFragment;
                break;
            case 1:
                selected = odcFragment;
                break;
            case 2:
                selected = cartFragment;
                break;
            case 3:
                selected = meFragment;
                break;
            default:
                return;
        }
        showFragment(selected);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViews() {
        getPresenter().attachActivity(this);

        // The update check runs unless skipInit was set, and the flag is cleared straight after. A
        // single setRecreate(true) therefore skips only one check.
        if (!MainActivity.skipInit) {
            appUpdater = new AppUpdater(this, () -> noop());
            appUpdater.checkUpdate();
        }
        MainActivity.skipInit = false;

        homeFragment = new HomeFragment();
        odcFragment = new ODCFragment();
        cartFragment = new CartFragment();
        meFragment = new MeFragment();

        // The fragments are passed in tab-index order, matching selectTab.
        loadRootFragments(R.id.mFragment, 0, homeFragment, odcFragment, cartFragment, meFragment);

        ((RadioGroup) getViewById(R.id.mTabLayout)).setOnCheckedChangeListener((group, checkedId) -> onTabSelected(this, group, checkedId));

        // Login opens without this activity being finished, so the main screen stays underneath
        // it.
        if (!UserSession.INSTANCE.isLoggedIn()) {
            ImageLoadUtilsKt.startActivityWithExtras(this, LoginActivity.class, (Bundle) null);
        }

        updateTabIcons();
    }

    @Override
    protected void injectComponent() {
        createComponent().injectMainActivity(this);
    }

    @NotNull
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    // Finds a view once and keeps it for later lookups
    @Nullable
    public View getViewById(int id) {
        View view = viewCache.get(id);
        if (view == null && (view = findViewById(id)) != null) {
            viewCache.put(id, view);
        }
        return view;
    }

    public final void checkTab(int index) {
        // An index outside 0 to 3 keeps this default and selects the home tab. Checking the button
        // that is already checked does not call the listener, so selectTab is not called again.
        int checkId = R.id.pageMain;
        switch (index) {
            case 0:
                checkId = R.id.pageMain;
                break;
            case 1:
                checkId = R.id.pageProduct;
                break;
            case 2:
                checkId = R.id.pageCart;
                break;
            case 3:
                checkId = R.id.pageMine;
                break;
        }
        ((RadioGroup) getViewById(R.id.mTabLayout)).check(checkId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable android.content.Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded only when an update check created the updater.
        if (appUpdater != null) {
            appUpdater.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onNewIntent(@Nullable android.content.Intent intent) {
        super.onNewIntent(intent);
        // Presenter state is cleared and home refreshed before the tab is switched.
        getPresenter().clearState();
        if (homeFragment != null) {
            homeFragment.requestRefresh();
        }
        int index = 0;
        if (intent != null) {
            // The index comes from the intent extra. It is 0 (home) when the extra is missing or
            // there is no intent.
            index = intent.getIntExtra(IntentKeys.INSTANCE.getIntentIndex(), 0);
        }
        checkTab(index);
        // For the mine tab the whole activity is rebuilt after the tab has been checked.
        if (index == 3) {
            recreate();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs each time the screen starts, so home refreshes on every return. The refresh is
        // skipped while homeFragment is null.
        getPresenter().clearState();
        if (homeFragment != null) {
            homeFragment.requestRefresh();
        }
    }

    @Override
    public void showNoData() {
        ImageLoadUtilsKt.startActivityWithExtras(this, LoginActivity.class, (Bundle) null);
        finish();
    }

}
