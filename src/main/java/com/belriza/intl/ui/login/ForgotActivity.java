/*
 * Collects an email and a new password entered twice, checks them locally, and hands them to
 * GetCodeActivity with intent center type 1. That type selects the forgot-password code and reset
 * calls there. Any touch on the screen first hides the soft keyboard. onRefresh opens MainActivity
 * and closes this screen, while onItemSelected and onClear do nothing here.
 */
package com.belriza.intl.ui.login;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import auth.LoginPresenter;

import com.belriza.intl.R;
import com.belriza.intl.ui.main.MainActivity;
import com.belriza.intl.ui.view.effect.EffectColorButton;

import app.config.IntentKeys;

import app.media.KeyboardUtils;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import app.listener.ActionListener;

import app.mvp.BaseMvpActivity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.rx.ImageLoadUtilsKt;

public final class ForgotActivity extends BaseMvpActivity<ActionListener, LoginPresenter> implements ActionListener {

    @NotNull
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forgot;
    }

    @Override
    protected void injectComponent() {
        createComponent().injectForgotActivity(this);
    }

    @Override
    protected void initViews() {
        initListeners();
    }

    private void initListeners() {
        ((EffectColorButton) findCachedViewById(R.id.mBtnContinue)).setOnClickListener(view -> {
            String email = ((EditText) findCachedViewById(R.id.mEtEmail)).getText().toString();
            String pwd = ((EditText) findCachedViewById(R.id.mEtPwd)).getText().toString();
            String pwd2 = ((EditText) findCachedViewById(R.id.mEtPwd2)).getText().toString();
            // The empty check comes first, so a blank form reports only the empty-input message
            // and not a mismatch.
            if (email.length() == 0 || pwd.length() == 0 || pwd2.length() == 0) {
                ImageLoadUtilsKt.reportEvent(ForgotActivity.this,getResources().getString(R.string.register_input_empty));
                return;
            }
            // The comparison is exact and case-sensitive, so "abc" and "ABC" are reported as a
            // mismatch.
            if (!Objects.equals(pwd, pwd2)) {
                ImageLoadUtilsKt.reportEvent(ForgotActivity.this,getResources().getString(R.string.register_pwd_mismatch));
                return;
            }
            Bundle bundle = new Bundle();
            // Type 1 makes GetCodeActivity send a forgot-password code and call resetPassword
            // instead of register.
            bundle.putInt(IntentKeys.INSTANCE.getIntentCenterType(), 1);
            bundle.putString("email", email);
            bundle.putString("password", pwd);
            ImageLoadUtilsKt.startActivityWithExtras(this, GetCodeActivity.class, bundle);
        });
    }

    // Looks up a view by id once and keeps it for later calls
    @Nullable
    public View findCachedViewById(int id) {
        Map<Integer, View> map = viewCache;
        View view = map.get(id);
        if (view == null) {
            // A null lookup is not cached, so the same id is looked up again on the next call.
            view = findViewById(id);
            if (view == null) {
                return null;
            }
            map.put(id, view);
        }
        return view;
    }

    @Override
    public boolean dispatchTouchEvent(@Nullable MotionEvent ev) {
        // Runs on every touch before normal dispatch, passing the continue button as the view the
        // keyboard helper works from.
        KeyboardUtils.INSTANCE.hideKeyboard(this, (EffectColorButton) findCachedViewById(R.id.mBtnContinue));
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onItemSelected(@NotNull String time) {

    }

    @Override
    public void onRefresh() {
        // Starts MainActivity without a bundle before finishing this screen.
        ImageLoadUtilsKt.startActivityWithExtras$default(this, MainActivity.class, null, 2, null);
        finish();
    }

    @Override
    public void onClear() {

    }
}
