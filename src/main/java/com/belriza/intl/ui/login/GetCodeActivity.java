/*
 * Sends an email verification code and submits it, for either registration or password reset as
 * chosen by the intent's center type (1 means reset). Email, password and full name arrive as
 * intent extras. A code is requested as soon as the screen opens and again whenever the countdown
 * text is tapped. The presenter drives the countdown through onItemSelected and onClear, and
 * onRefresh opens MainActivity and asks App to close the other activities.
 */
package com.belriza.intl.ui.login;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import auth.RegisterPresenter;

import com.belriza.intl.R;
import com.belriza.intl.app.App;
import com.belriza.intl.ui.main.MainActivity;
import com.belriza.intl.ui.view.CodeEditText;
import com.belriza.intl.ui.view.effect.EffectColorButton;

import app.config.IntentKeys;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;

import app.listener.OrderActionListener;

import app.mvp.BaseMvpActivity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.rx.ImageLoadUtilsKt;

public final class GetCodeActivity extends BaseMvpActivity<OrderActionListener, RegisterPresenter> implements OrderActionListener {

    @Nullable
    private String email;
    @Nullable
    private String password;
    /**
     * 0 when the extra is missing, which selects the registration path.
     */
    private int type;
    @Nullable
    private String fullName;
    @NotNull
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_get_code;
    }

    @Override
    protected void injectComponent() {
        createComponent().injectGetCodeActivity(this);
    }

    @Override
    protected void initViews() {
        this.fullName = getIntent().getStringExtra("fullName");
        this.email = getIntent().getStringExtra("email");
        this.password = getIntent().getStringExtra("password");
        this.type = getIntent().getIntExtra(IntentKeys.INSTANCE.getIntentCenterType(), 0);
        ((TextView) findCachedViewById(R.id.mTvEmail)).setText(email);
        initListeners();
        //发送验证码
        if (type == 1) {
            // A null email is sent as an empty string; every value passed to the presenter here
            // follows the same null-to-empty rule.
            getPresenter().sendForgotPasswordCode(email == null ? "" : email);
        } else {
            getPresenter().sendRegisterCode(email == null ? "" : email);
        }
    }

    private void initListeners() {
        ((TextView) findCachedViewById(R.id.mTvCountdown)).setOnClickListener(view -> {
            // Tapping the countdown text repeats the same type-based send as on opening.
            if (type == 1) {
                getPresenter().sendForgotPasswordCode(email == null ? "" : email);
            } else {
                getPresenter().sendRegisterCode(email == null ? "" : email);
            }
        });
        ((CodeEditText) findCachedViewById(R.id.mEtCode)).setOnTextFinishListener((text, len) -> {
            // Submit is enabled only at exactly 6 characters; 5 or 7 characters leave it disabled.
            String s = String.valueOf(text);
            ((EffectColorButton) findCachedViewById(R.id.mBtnSubmit)).setEnabled(s.length() == 6);
            return Unit.INSTANCE;
        });
        ((EffectColorButton) findCachedViewById(R.id.mBtnSubmit)).setOnClickListener(view -> {
            String code = String.valueOf(((CodeEditText) findCachedViewById(R.id.mEtCode)).getText());
            // Codes shorter than 6 characters are ignored here; longer ones are passed on
            // unchanged.
            if (code.length() < 6) {
                return;
            }
            if (type == 1) {
                getPresenter().resetPassword(email == null ? "" : email, password == null ? "" : password, code);
            } else {
                // fullName is sent only on registration; if its extra is absent it goes out as "".
                getPresenter().register(
                        fullName == null ? "" : fullName,
                        email == null ? "" : email,
                        password == null ? "" : password,
                        code);
            }
        });
    }

    // Looks up a view by id once and keeps it for later calls
    @Nullable
    public View findCachedViewById(int id) {
        Map<Integer, View> map = viewCache;
        View view = map.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view == null) {
                return null;
            }
            map.put(id, view);
        }
        return view;
    }

    /**
     * Receives the countdown text, disables resend and shows the code_resend text with the time in
     * parentheses, e.g. time "59" appends "(59)".
     */
    @Override
    public void onItemSelected(@NotNull String time) {
        ((TextView) findCachedViewById(R.id.mTvCountdown)).setEnabled(false);
        ((TextView) findCachedViewById(R.id.mTvCountdown)).setText(getResources().getString(R.string.code_resend) + "(" + time + ")");
    }

    @Override
    public void onRefresh() {
        // Starts MainActivity with an empty bundle, then calls App's finishActivitiesExceptMain.
        ImageLoadUtilsKt.startActivityWithExtras(this, MainActivity.class, new Bundle());
        App.Companion.getInstance().finishActivitiesExceptMain();
    }

    /**
     * Restores the resend text without a time and makes it tappable again.
     */
    @Override
    public void onClear() {
        ((TextView) findCachedViewById(R.id.mTvCountdown)).setEnabled(true);
        ((TextView) findCachedViewById(R.id.mTvCountdown)).setText(getResources().getString(R.string.code_resend));
    }
}
