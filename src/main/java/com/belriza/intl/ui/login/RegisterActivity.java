/*
 * Reads four text fields when Continue is tapped. If any field is empty or the passwords differ,
 * it passes a message to reportEvent and stops; otherwise it starts GetCodeActivity with the name,
 * email and password in a Bundle. Views are looked up through findCachedViewById, which keeps each
 * view it finds in viewCache. Every touch on the screen hides the keyboard first. onRefresh opens
 * MainActivity and closes this screen; the other ActionListener callbacks do nothing.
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
import app.listener.ActionListener;
import app.media.KeyboardUtils;
import app.mvp.BaseMvpActivity;
import app.rx.ImageLoadUtilsKt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Sign-up: collects a full name, an email and a password twice, checks them locally, then hands
 * them to GetCodeActivity, which sends the email code and registers the account.
 */
public final class RegisterActivity extends BaseMvpActivity<ActionListener, LoginPresenter> implements ActionListener {

    @NotNull
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void injectComponent() {
        createComponent().injectRegisterActivity(this);
    }

    @Override
    protected void initViews() {
        ((EffectColorButton) findCachedViewById(R.id.mBtnContinue)).setOnClickListener(view -> {
            String name = ((EditText) findCachedViewById(R.id.mEtName)).getText().toString();
            String email = ((EditText) findCachedViewById(R.id.mEtEmail)).getText().toString();
            String pwd = ((EditText) findCachedViewById(R.id.mEtPwd)).getText().toString();
            String pwd2 = ((EditText) findCachedViewById(R.id.mEtPwd2)).getText().toString();
            // The same checks and messages as ForgotActivity: every field filled, both passwords equal.
            if (name.length() == 0 || email.length() == 0 || pwd.length() == 0 || pwd2.length() == 0) {
                ImageLoadUtilsKt.reportEvent(this, getResources().getString(R.string.register_input_empty));
                return;
            }
            // Objects.equals compares the text exactly, case and spaces included; pwd2 is only
            // checked, and only pwd is sent.
            if (!Objects.equals(pwd, pwd2)) {
                ImageLoadUtilsKt.reportEvent(this, getResources().getString(R.string.register_pwd_mismatch));
                return;
            }
            Bundle bundle = new Bundle();
            // Center type 0 makes GetCodeActivity run the registration flow.
            bundle.putInt(IntentKeys.INSTANCE.getIntentCenterType(), 0);
            // These keys are plain strings, unlike the centre type key from IntentKeys; the screen
            // that reads them must use the same names.
            bundle.putString("fullName", name);
            bundle.putString("email", email);
            bundle.putString("password", pwd);
            ImageLoadUtilsKt.startActivityWithExtras(this, GetCodeActivity.class, bundle);
        });
    }

    @Nullable
    public View findCachedViewById(int id) {
        View view = viewCache.get(id);
        // A missing id returns null without being cached, so the lookup is repeated on every call.
        if (view == null) {
            view = findViewById(id);
            if (view == null) {
                return null;
            }
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public boolean dispatchTouchEvent(@Nullable MotionEvent ev) {
        // Runs on every touch event, before the event is dispatched, and uses the Continue button
        // as the view for hiding the keyboard.
        KeyboardUtils.INSTANCE.hideKeyboard(this, (EffectColorButton) findCachedViewById(R.id.mBtnContinue));
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onItemSelected(@NotNull String id) {
    }

    @Override
    public void onRefresh() {
        ImageLoadUtilsKt.startActivityWithExtras(this, MainActivity.class, null);
        // Finishing takes this screen off the back stack once MainActivity has been started.
        finish();
    }

    @Override
    public void onClear() {
    }
}
