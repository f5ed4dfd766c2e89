/*
 * Launch screen that asks the presenter to check its countdown and then reacts to the presenter's
 * callbacks. showProgress goes to login, hideProgress shows a privacy dialog, and showSuccess
 * opens the main screen. Rejecting the privacy dialog finishes this screen. Accepting it sets the
 * countdown flag and then ends the countdown on the presenter. Every path that starts another
 * screen also finishes this one.
 */
package com.belriza.intl.ui.main;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import app.common.HelpUrls;
import app.config.IntentKeys;
import app.mvp.BaseMvpActivity;
import app.presenter.CountdownPresenter;
import app.rx.ImageLoadUtilsKt;
import app.view.ProgressView;

import com.belriza.intl.R;
import com.belriza.intl.ui.login.LoginActivity;
import com.belriza.intl.ui.login.PrivacyDialog;

import org.jetbrains.annotations.NotNull;

public final class LaunchActivity extends BaseMvpActivity<ProgressView, CountdownPresenter>
        implements ProgressView {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_launch;
    }

    @Override
    protected void initViews() {
        getPresenter().checkCountdown();
    }

    @Override
    protected void injectComponent() {
        createComponent().injectLaunchActivity(this);
    }

    @Override
    public void showProgress() {
        showLoginDialog();
    }

    @Override
    public void hideProgress() {
        PrivacyDialog.Builder builder = new PrivacyDialog.Builder();
        // The privacy page address comes from HelpUrls for this context.
        builder.setUrl(HelpUrls.INSTANCE.getPrivacyUrl(this))
                .setRejectCallback(
                        new kotlin.jvm.functions.Function0() {
                            @Override
                            public Object invoke() {
                                execute();
                                return kotlin.Unit.INSTANCE;
                            }

                            public final void execute() {
                                LaunchActivity.this.finish();
                            }
                        })
                .setDoneCallback(
                        new kotlin.jvm.functions.Function0() {
                            @Override
                            public Object invoke() {
                                execute();
                                return kotlin.Unit.INSTANCE;
                            }

                            public final void execute() {
                                // The flag is set before onCountdownEnd is called, so
                                // onCountdownEnd runs with the flag already true.
                                LaunchActivity.this.getPresenter().setCountdown(true);
                                LaunchActivity.this.getPresenter().onCountdownEnd();
                            }
                        });

        FragmentManager manager = getSupportFragmentManager();
        builder.show(manager);
    }

    @Override
    public void showMessage(@NotNull String time) {
    }

    @Override
    public void showSuccess() {
        ImageLoadUtilsKt.startActivityWithExtras(this, MainActivity.class, (Bundle) null);
        // Finishing removes the launch screen, so going back from the main screen does not return
        // here.
        finish();
    }

    @Override
    public void showLoginDialog() {
        Bundle extras = new Bundle();
        // Adds a true boolean under the key from IntentKeys.getItFlag for LoginActivity to read.
        extras.putBoolean(IntentKeys.INSTANCE.getItFlag(), true);
        ImageLoadUtilsKt.startActivityWithExtras(this, LoginActivity.class, extras);
        finish();
    }
}
