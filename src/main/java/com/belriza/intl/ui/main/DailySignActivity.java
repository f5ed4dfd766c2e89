/*
 * Shows a sign-in card picture sized to the screen width. The confirm button saves the card area
 * to the gallery, logs the sign for the current user and closes the screen. initViews asks the
 * presenter for two things: the user, which comes back through showUserInfo, and the picture,
 * which comes back through showToken. If neither storage permission is granted, confirming opens a
 * dialog. Its allow button hands an RxPermissions instance to the presenter. Saving itself only
 * happens inside onAuthError.
 */
package com.belriza.intl.ui.main;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import app.media.ImageSaver;
import app.media.PhoneDialer;
import app.mvp.BaseMvpActivity;
import app.presenter.CardSignPresenter;
import app.rx.ImageLoadUtilsKt;
import app.view.UserView;

import com.belriza.intl.R;
import com.belriza.intl.model.bean.UserBean;
import com.belriza.intl.ui.view.TipDialog;
import com.belriza.intl.ui.view.effect.EffectColorButton;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DailySignActivity extends BaseMvpActivity<UserView, CardSignPresenter>
        implements UserView {

    private static final void onConfirmClick(final DailySignActivity dailySignActivity, View view) {
        // A result of 0 is PackageManager.PERMISSION_GRANTED, so having either read or write
        // access granted is enough to save straight away.
        if (ContextCompat.checkSelfPermission(dailySignActivity, "android.permission.READ_EXTERNAL_STORAGE")
                == 0
                || ContextCompat.checkSelfPermission(
                                dailySignActivity, "android.permission.WRITE_EXTERNAL_STORAGE")
                        == 0) {
            dailySignActivity.onAuthError();
        } else {
            // Runs when the user agrees in the dialog: asks for storage access
            final class PermissionRequestAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
                PermissionRequestAction() {
                    super(0);
                }

                @Override
                public Object invoke() {
                    execute();
                    return kotlin.Unit.INSTANCE;
                }

                /**
                 * invoke calls this when the dialog's allow button fires. The deny button is given
                 * a null action, so denying just closes the dialog and saves nothing.
                 */
                public final void execute() {
                    dailySignActivity.getPresenter()
                            .requestStoragePermission(new RxPermissions(dailySignActivity));
                }
            }
            (new TipDialog.Builder())
                    .setTitle(dailySignActivity.getResources().getString(R.string.sign_storage_title))
                    .setMessage(dailySignActivity.getResources().getString(R.string.sign_storage_message))
                    .setCancel(dailySignActivity.getResources().getString(R.string.text_deny), null)
                    .setOk(dailySignActivity.getResources().getString(R.string.text_allow), new PermissionRequestAction())
                    .show(dailySignActivity.getSupportFragmentManager());
        }
    }

    /**
     * Set by showUserInfo. It stays null until the presenter delivers a user, and in that case
     * onAuthError logs the sign with an empty string.
     */
    @Nullable
    private String userId;

    private void adjustPicHeight() {
        int screenWidth = PhoneDialer.INSTANCE.getScreenWidth(this);
        ImageView mIvPic = (ImageView) getViewById(R.id.mIvPic);
        ViewGroup.LayoutParams lp = mIvPic.getLayoutParams();
        lp.width = screenWidth;
        // Keeps the picture's fixed aspect ratio at full screen width
        lp.height = (int) (screenWidth * 1.716f);
        // For a 1080 px wide screen the height becomes (int)(1080 × 1.716) = 1853 px, because the
        // cast drops the fraction.
        mIvPic.setLayoutParams(lp);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_daily_sign;
    }

    @Override
    protected void initViews() {
        // Both answers arrive later through showUserInfo and showToken. Until the user arrives,
        // userId stays null.
        getPresenter().loadUserInfo();
        getPresenter().loadSignCardImage();

        adjustPicHeight();

        ((EffectColorButton) getViewById(R.id.mBtnConfirm)).setOnClickListener(view -> DailySignActivity.onConfirmClick(this, view));

    }

    @Override
    protected void injectComponent() {
        createComponent().injectDailySignActivity(this);
    }

    @Override
    public void onAuthError() {
        Bitmap bmp;
        ImageSaver imageSaver = ImageSaver.INSTANCE;
        ImageSaver ins = imageSaver;
        ConstraintLayout mLayoutPic = (ConstraintLayout) getViewById(R.id.mLayoutPic);
        // Captures the card layout as currently drawn, so the saved picture includes whatever
        // showToken has loaded into it by then.
        bmp = ins.captureView(mLayoutPic);

        // The bitmap is saved first, and the result of saveBitmap is passed to publishToGallery.
        imageSaver.publishToGallery(this, imageSaver.saveBitmap(this, bmp));
        CardSignPresenter cardSignPresenter = getPresenter();
        String uid = this.userId;
        if (uid == null) {
            uid = "";
        }
        // The sign is logged only after the image has been saved, with an empty id if no user info
        // has arrived yet.
        cardSignPresenter.signLog(uid);
        ImageLoadUtilsKt.reportEvent(this, getResources().getString(R.string.daily_sign_saved));
        finish();
    }

    @Override
    public void showUserInfo(@Nullable UserBean userInfo) {
        // Keeps only the id, as text. A null bean resets it to null.
        this.userId = userInfo == null ? null : String.valueOf(userInfo.getId());
    }

    @Override
    public void showToken(@Nullable String token) {
        ImageView mIvPic = (ImageView) getViewById(R.id.mIvPic);
        // The token string is used as the image source for the card picture.
        ImageLoadUtilsKt.loadImage(mIvPic, this, token);
    }

    @NotNull
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    // Finds a view once and keeps it for later lookups
    @Nullable
    public View getViewById(int id) {
        View view = viewCache.get(id);
        // A failed lookup is not stored, so a missing id is searched for again on every call.
        if (view == null && (view = findViewById(id)) != null) {
            viewCache.put(id, view);
        }
        return view;
    }
}
