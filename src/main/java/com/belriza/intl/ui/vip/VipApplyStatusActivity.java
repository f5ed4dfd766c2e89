/*
 * Shows how the ordinary and the senior company membership applications stand and lets the user
 * open either form. The status is reloaded in onResume, and showApplyStatus passes each of the two
 * codes to bindStatus, which sets the status text and whether the form button is enabled. A null
 * result counts as no application for both.
 */
package com.belriza.intl.ui.vip;

import android.view.View;
import android.widget.TextView;

import com.belriza.intl.R;
import com.belriza.intl.model.bean.ApplyInCheck;
import com.belriza.intl.ui.company.OrdinaryVipApplyActivity;
import com.belriza.intl.ui.view.effect.EffectColorButton;

import app.mvp.BaseMvpActivity;
import app.rx.ImageLoadUtilsKt;

import contract.ApplyStatusView;

import ui.presenter.ApplyStatusPresenter;

import org.jetbrains.annotations.Nullable;

/**
 * Company membership: shows the state of the ordinary and the senior application and opens the
 * matching application form. A form under review (status 1) or approved (3) cannot be opened again.
 */
public final class VipApplyStatusActivity extends BaseMvpActivity<ApplyStatusView, ApplyStatusPresenter>
        implements ApplyStatusView {
    /**
     * Any other code, including 0, is shown as no application, and its button stays enabled.
     */
    private static final int STATUS_CHECKING = 1;
    private static final int STATUS_REFUSED = 2;
    private static final int STATUS_PASSED = 3;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_apply_status;
    }

    @Override
    protected void injectComponent() {
        createComponent().injectVipApplyStatusActivity(this);
    }

    @Override
    protected void initViews() {
        // The listeners are set once; whether a click opens a form depends on the enabled state
        // bindStatus gives each button.
        findViewById(R.id.mBtnOrdinary).setOnClickListener(v ->
                ImageLoadUtilsKt.startActivityWithExtras(this, OrdinaryVipApplyActivity.class, null));
        findViewById(R.id.mBtnSenior).setOnClickListener(v ->
                ImageLoadUtilsKt.startActivityWithExtras(this, SeniorVipApplyActivity.class, null));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every return, so a form just submitted shows as under review.
        getPresenter().loadApplyStatus();
    }

    @Override
    public void showApplyStatus(@Nullable ApplyInCheck check) {
        // A null result gives status 0, shown as no application with both buttons enabled.
        bindStatus(R.id.mTvOrdinaryStatus, R.id.mBtnOrdinary, check == null ? 0 : check.getSimpleStatus());
        bindStatus(R.id.mTvSeniorStatus, R.id.mBtnSenior, check == null ? 0 : check.getHighStatus());
    }

    private void bindStatus(int statusId, int buttonId, int status) {
        int text;
        if (status == STATUS_CHECKING) {
            text = R.string.vip_apply_checking;
        } else if (status == STATUS_REFUSED) {
            text = R.string.vip_apply_refused;
        } else if (status == STATUS_PASSED) {
            text = R.string.vip_apply_passed;
        } else {
            text = R.string.vip_apply_none;
        }
        ((TextView) findViewById(statusId)).setText(text);
        EffectColorButton button = findViewById(buttonId);
        // Example: status 2 shows the refused text and leaves the button enabled, so a new
        // application can be sent; statuses 1 and 3 disable it, and EffectColorButton then draws
        // it at half alpha.
        button.setEnabled(status != STATUS_CHECKING && status != STATUS_PASSED);
        button.setVisibility(View.VISIBLE);
    }
}
