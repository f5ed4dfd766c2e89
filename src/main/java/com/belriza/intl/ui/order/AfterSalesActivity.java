/*
 * Hosts a single OrderListFragment in mFragment and gives it a Bundle holding 6 under the intent
 * center-type key, which is how that fragment receives its list type.
 */
package com.belriza.intl.ui.order;

import android.os.Bundle;

import app.config.IntentKeys;

import java.util.LinkedHashMap;

import app.mvp.BaseActivity;
import com.belriza.intl.R;

public final class AfterSalesActivity extends BaseActivity {
    public AfterSalesActivity() {
        // The map is created but not kept.
        new LinkedHashMap<>();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_after_sales;
    }

    @Override
    protected void initViews() {
        OrderListFragment fragment = new OrderListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(IntentKeys.INSTANCE.getIntentCenterType(), 6);
        fragment.setArguments(bundle);
        replaceFragment(R.id.mFragment, fragment);
    }

}
