/*
 * Login screen offering email-and-password or phone-and-code login, switched by two toggle texts.
 * Both paths require non-empty fields and a checked agreement box before calling the presenter.
 * Links lead to registration, the forgotten-password flow and the service and privacy pages. The
 * toolbar button flips the saved language between zh and en and recreates the activity. The
 * presenter reports the code countdown through onItemSelected and onClear and reports completion
 * through onRefresh, which opens MainActivity and finishes.
 */
package com.belriza.intl.ui.login;

import android.graphics.Paint;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import auth.LoginPresenter;

import com.belriza.intl.R;
import com.belriza.intl.ui.main.MainActivity;
import com.belriza.intl.ui.main.WebActivity;
import com.belriza.intl.ui.view.ToolBarLayout;
import com.belriza.intl.ui.view.effect.EffectColorButton;
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView;

import app.common.HelpUrls;

import app.config.IntentKeys;

import app.media.LanguageHelper;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import kotlin.Unit;

import app.listener.ActionListener;

import app.mvp.BaseMvpActivity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.ui.list.ToastHelper;

import app.rx.FormatUtilsKt;
import app.rx.ImageLoadUtilsKt;
import app.rx.SpanUtilsKt;

public final class LoginActivity extends BaseMvpActivity<ActionListener, LoginPresenter> implements ActionListener {

    /**
     * Read from the itFlag extra; when true, the toolbar arrow is hidden.
     */
    private boolean showBack;
    /**
     * Tracks which form the login button reads: 1 for phone, 0 for email; only switchLoginMode
     * sets it.
     */
    private int loginMode;
    @NotNull
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void injectComponent() {
        createComponent().injectLoginActivity(this);
    }

    @Override
    protected void initViews() {
        this.showBack = getIntent().getBooleanExtra(IntentKeys.INSTANCE.getItFlag(), false);
        //初始化选择手机或邮箱登录
        switchLoginMode(0);
        updateToolbar();
        initSignupText();
        initAgreementText();
        initListeners();
    }

    /**
     * Builds the agreement line with two tappable spans; each opens WebActivity titled with the
     * span's own text and loading the matching HelpUrls page for this context.
     */
    private void initAgreementText() {
        ((QMUISpanTouchFixTextView) findCachedViewById(R.id.mTvProtocol)).setMovementMethodDefault();
        ((QMUISpanTouchFixTextView) findCachedViewById(R.id.mTvProtocol)).setText(
                SpanUtilsKt.linkText(this,
                        getResources().getString(R.string.login_agreement_tips_login),
                        getResources().getString(R.string.login_agreement_service),
                        () -> {
                            WebActivity.Companion.start(
                                    LoginActivity.this,
                                    getResources().getString(R.string.login_agreement_service),
                                    HelpUrls.INSTANCE.getUserUrl(LoginActivity.this)
                            );
                            return Unit.INSTANCE;
                        },
                        getResources().getString(R.string.login_agreement_privacy),
                        () -> {
                            WebActivity.Companion.start(
                                    LoginActivity.this,
                                    getResources().getString(R.string.login_agreement_privacy),
                                    HelpUrls.INSTANCE.getPrivacyUrl(LoginActivity.this)
                            );
                            return Unit.INSTANCE;
                        },
                        true
                ));
    }

    /**
     * The sign-up span starts RegisterActivity without a bundle.
     */
    private void initSignupText() {
        ((QMUISpanTouchFixTextView) findCachedViewById(R.id.mTvSign)).setMovementMethodDefault();
        ((QMUISpanTouchFixTextView) findCachedViewById(R.id.mTvSign)).setText(
                SpanUtilsKt.linkText$default(this,
                        getResources().getString(R.string.login_signup_tip),
                        getResources().getString(R.string.login_signup),
                        () -> {
                            ImageLoadUtilsKt.startActivityWithExtras$default(LoginActivity.this, RegisterActivity.class, null, 2, null);
                            return Unit.INSTANCE;
                        },
                        null,
                        null,
                        true,
                        48,
                        null
                ));
    }

    private void updateToolbar() {
        // The arrow is hidden when the flag is true and left shown when it is false.
        if (showBack) {
            ((ToolBarLayout) findCachedViewById(R.id.mToolBarLayout)).hideArrow();
        }
        // The icon reflects the saved language: the zh icon for "zh", otherwise the en icon, so
        // any other saved value is shown as English.
        if (Objects.equals(LanguageHelper.loadLanguage(this), "zh")) {
            ((ToolBarLayout) findCachedViewById(R.id.mToolBarLayout)).setFunImage(R.mipmap.icon_language_zh);
        } else {
            ((ToolBarLayout) findCachedViewById(R.id.mToolBarLayout)).setFunImage(R.mipmap.icon_language_en);
        }
    }

    /**
     * Wires the toolbar, login, forgot-password, code and mode-toggle controls; the forgot text is
     * underlined by OR-ing UNDERLINE_TEXT_FLAG into its existing paint flags, so the other flags
     * are kept.
     */
    private void initListeners() {
        ((ToolBarLayout) findCachedViewById(R.id.mToolBarLayout)).setFuncClickListener(view -> {
            // "zh" becomes "en" and anything else becomes "zh"; recreate then rebuilds the screen,
            // so initViews reapplies the texts and the icon in the new language.
            if (Objects.equals(LanguageHelper.loadLanguage(this), "zh")) {
                LanguageHelper.saveLanguage(this, "en");
            } else {
                LanguageHelper.saveLanguage(this, "zh");
            }
            recreate();
        });
        ((EffectColorButton) findCachedViewById(R.id.mBtnLogin)).setOnClickListener(view -> {
            // Phone mode sends the phone number and the text from mEtVCode as a verification-code
            // login.
            if (loginMode == 1) {
                String phone = ((EditText) findCachedViewById(R.id.mEtPhone)).getText().toString();
                String pwd = ((EditText) findCachedViewById(R.id.mEtVCode)).getText().toString();
                // Empty fields are reported before the agreement box is checked, so a blank form
                // never shows the agreement message.
                if (phone.length() == 0 || pwd.length() == 0) {
                    ImageLoadUtilsKt.reportEvent(this,getResources().getString(R.string.login_input_empty));
                    return;
                }
                if (!((CheckBox) findCachedViewById(R.id.mIvCheck)).isChecked()) {
                    ImageLoadUtilsKt.reportEvent(this,getResources().getString(R.string.login_agree_first));
                    return;
                }
                getPresenter().loginWithVerCode(phone, pwd);
            } else {
                // Any loginMode other than 1 reads the email form.
                String email = ((EditText) findCachedViewById(R.id.mEtEmail)).getText().toString();
                String pwd = ((EditText) findCachedViewById(R.id.mEtPwd)).getText().toString();
                if (email.length() == 0 || pwd.length() == 0) {
                    ImageLoadUtilsKt.reportEvent(this,getResources().getString(R.string.login_input_empty));
                    return;
                }
                if (!((CheckBox) findCachedViewById(R.id.mIvCheck)).isChecked()) {
                    ImageLoadUtilsKt.reportEvent(this,getResources().getString(R.string.login_agree_first));
                    return;
                }
                getPresenter().login(email, pwd);
            }
        });
        ((TextView) findCachedViewById(R.id.mTvForget)).setPaintFlags(((TextView) findCachedViewById(R.id.mTvForget)).getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        ((TextView) findCachedViewById(R.id.mTvForget)).setOnClickListener(view -> ImageLoadUtilsKt.startActivityWithExtras$default(LoginActivity.this, ForgotActivity.class, null, 2, null));
        ((TextView) findCachedViewById(R.id.mTvVerification)).setOnClickListener(view -> {
            // The phone number must pass isPhoneNumber before a code is requested; unlike login,
            // no agreement check applies here.
            String phone = ((EditText) findCachedViewById(R.id.mEtPhone)).getText().toString();
            if (!FormatUtilsKt.isPhoneNumber(phone)) {
                ToastHelper.Companion.show(getResources().getString(R.string.login_phone_invalid));
                return;
            }
            getPresenter().sendVerifyCode(phone);
        });
        ((TextView) findCachedViewById(R.id.mTvUsePhone)).setOnClickListener(view -> switchLoginMode(1));
        ((TextView) findCachedViewById(R.id.mTvUseEmail)).setOnClickListener(view -> switchLoginMode(0));
    }

    /**
     * Shows one login form with the toggle leading to the other and hides the rest; e.g. mode 1
     * shows the phone layout and mTvUseEmail and hides the email layout and mTvUsePhone. Any mode
     * other than 1 acts as 0.
     */
    private void switchLoginMode(int mode) {
        if (mode == 1) {
            ((ConstraintLayout) findCachedViewById(R.id.mLayoutPhoneLogin)).setVisibility(View.VISIBLE);
            ((TextView) findCachedViewById(R.id.mTvUseEmail)).setVisibility(View.VISIBLE);
            ((ConstraintLayout) findCachedViewById(R.id.mLayoutEmailLogin)).setVisibility(View.GONE);
            ((TextView) findCachedViewById(R.id.mTvUsePhone)).setVisibility(View.GONE);

            loginMode = 1;
        } else {
            ((ConstraintLayout) findCachedViewById(R.id.mLayoutEmailLogin)).setVisibility(View.VISIBLE);
            ((TextView) findCachedViewById(R.id.mTvUsePhone)).setVisibility(View.VISIBLE);
            ((ConstraintLayout) findCachedViewById(R.id.mLayoutPhoneLogin)).setVisibility(View.GONE);
            ((TextView) findCachedViewById(R.id.mTvUseEmail)).setVisibility(View.GONE);

            loginMode = 0;
        }
    }

    // Looks up a view by id once and keeps it for later calls
    @Nullable
    public View findCachedViewById(int id) {
        Map<Integer, View> map = viewCache;
        View view = map.get(id);
        if (view == null) {
            view = findViewById(id);
            // A missing view is not cached, so the next call for this id searches again.
            if (view == null) {
                return null;
            }
            map.put(id, view);
        }
        return view;
    }

    /**
     * Disables the code button during the countdown and shows the given time text as its label.
     */
    @Override
    public void onItemSelected(@NotNull String time) {
        ((TextView) findCachedViewById(R.id.mTvVerification)).setEnabled(false);
        ((TextView) findCachedViewById(R.id.mTvVerification)).setText(time);
    }

    /**
     * Opens MainActivity without a bundle and finishes this screen.
     */
    @Override
    public void onRefresh() {
        ImageLoadUtilsKt.startActivityWithExtras$default(this, MainActivity.class, null, 2, null);
        finish();
    }

    /**
     * Re-enables the code button and restores its login_get_code text.
     */
    @Override
    public void onClear() {
        ((TextView) findCachedViewById(R.id.mTvVerification)).setEnabled(true);
        ((TextView) findCachedViewById(R.id.mTvVerification)).setText(getResources().getString(R.string.login_get_code));
    }
}
