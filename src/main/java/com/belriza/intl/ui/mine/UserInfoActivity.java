/*
 * Shows and edits the signed-in user's profile as the view side of a presenter. initViews wires
 * the click handlers and asks the presenter to load the user, and the presenter answers through
 * onUserLoaded, which fills the rows. Editing the nickname, real name or gender updates the row at
 * once and sends a one-key map to updateUserInfo. The avatar takes a longer path: the picker
 * yields a file path for uploadAvatar, the presenter calls back onAvatarUploaded, and that method
 * sends the returned URL as headImg. Views are looked up through findCachedView, and
 * selectedGender is shared by onUserLoaded and the gender dialog.
 */
package com.belriza.intl.ui.mine;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import app.mvp.BaseMvpActivity;
import app.presenter2.UserInfoPresenter;
import app.rx.ImageLoadUtilsKt;
import app.view.UserInfoView;

import com.belriza.intl.R;
import com.belriza.intl.model.bean.SelectItem;
import com.belriza.intl.model.bean.UserBean;
import com.belriza.intl.ui.view.InputDialog;
import com.belriza.intl.ui.view.ItemLayout;
import com.belriza.intl.ui.view.SelectDialog;
import com.belriza.intl.ui.view.SelectPicDialog;
import com.belriza.intl.ui.view.TipDialog;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 用户信息页面
 * @description Activity作为View层，负责：
 *              1. 实现UserInfoView接口
 *              2. 初始化UI组件和事件监听
 *              3. 更新UI显示
 *            ├── 头像相关
 *             ├── R.id.mIvAvatar - 头像图片（点击更换）
 *            ├── 基本信息项
 *             ├── R.id.mItemNickname - 昵称（可编辑）
 *             ├── R.id.mItemVipNo - VIP号码（只显示）
 *             ├── R.id.mItemEmail - 邮箱（只显示）
 *             ├── R.id.mItemPhone - 电话（只显示）
 *             ├── R.id.mItemName - 真实姓名（可编辑）
 *             ├── R.id.mItemGender - 性别（可编辑）
 *             ├── R.id.mItemSales - 服务经理（只显示，条件显示）
 */
public final class UserInfoActivity extends BaseMvpActivity<UserInfoView, UserInfoPresenter> implements UserInfoView {

    /**
     * Number of the gender now shown, matching a SelectItem number (0 male, 1 female). It is -1
     * until onUserLoaded or the dialog sets it, and -1 matches no item number. It is passed to the
     * dialog as the preselected entry.
     */
    private int selectedGender = -1;
    @NotNull
    private final Lazy genderItems = LazyKt.lazy(new GenderItemsProvider());
    @NotNull
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * The cast is needed because the field is declared as a raw Lazy, whose getValue returns
     * Object.
     */
    private List<SelectItem> getGenderItems() {
        return (List) this.genderItems.getValue();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    protected void injectComponent() {
        this.createComponent().injectUserInfoActivity(this);
    }

    @Override
    protected void initViews() {
        // Row values are not set here; they are filled by onUserLoaded, which the presenter calls
        // with the loaded user.
        this.bindClickListeners();
        this.getPresenter().loadUserInfo();
    }

    private void bindClickListeners() {
        // The activity is captured once so each lambda can pass it to the static handler it calls.
        final UserInfoActivity activity = this;
        ((ImageView) this.findCachedView(R.id.mIvAvatar)).setOnClickListener(view -> onAvatarClick$lambda_3(activity, view));
        ((ItemLayout) this.findCachedView(R.id.mItemNickname)).setOnClickListener(view -> onNicknameClick$lambda_4(activity, view));
        ((ItemLayout) this.findCachedView(R.id.mItemName)).setOnClickListener(view -> onNameClick$lambda_5(activity, view));
        ((ItemLayout) this.findCachedView(R.id.mItemGender)).setOnClickListener(view -> onGenderClick$lambda_6(activity, view));
    }

    /**
     * Every path ends in showAvatarPicker: directly when at least one of the three permissions is
     * granted, or after Allow is tapped in the explanation dialog. PERMISSION_GRANTED is 0, so a
     * result other than 0 means not granted. Deny is given no action.
     */
    private static final void onAvatarClick$lambda_3(UserInfoActivity this$0, View it) {
        // 仅当三项权限都未授予时先弹出说明
        if (ContextCompat.checkSelfPermission(this$0, "android.permission.CAMERA") != 0 && ContextCompat.checkSelfPermission(this$0, "android.permission.READ_EXTERNAL_STORAGE") != 0 && ContextCompat.checkSelfPermission(this$0, "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
            TipDialog.Builder builder = new TipDialog.Builder().setTitle(this$0.getResources().getString(R.string.permission_title)).setMessage(this$0.getResources().getString(R.string.permission_storage_message)).setCancel(this$0.getResources().getString(R.string.text_deny), null)
                    .setOk(this$0.getResources().getString(R.string.text_allow), new Function0<Unit>() {
                        @Override
                        public Unit invoke() {
                            this.onConfirm();
                            return Unit.INSTANCE;
                        }

                        public final void onConfirm() {
                            this$0.showAvatarPicker();
                        }
                    });
            builder.show(this$0.getSupportFragmentManager());
        } else {
            this$0.showAvatarPicker();
        }

    }

    /**
     * Opens a text dialog prefilled with the current nickname row. On confirm the row is updated
     * and the same text is sent under the key nickName, with null turned into an empty string in
     * both places.
     */
    private static final void onNicknameClick$lambda_4(UserInfoActivity this$0, View it) {
        InputDialog.Builder builder = new InputDialog.Builder().setTitle(this$0.getResources().getString(R.string.user_nickname)).setHint2(this$0.getResources().getString(R.string.user_nickname_hint))
                .setContent(((ItemLayout) this$0.findCachedView(R.id.mItemNickname)).getContentStr())
                .setConfirmListener(new Function1<String, Unit>() {
                    @Override
                    public Unit invoke(String input) {
                        this.onResult(input);
                        return Unit.INSTANCE;
                    }

                    public final void onResult(@Nullable String nickName) {
                        ((ItemLayout) this$0.findCachedView(R.id.mItemNickname)).setTextContent(nickName == null ? "" : nickName);
                        Map<String, Object> updates = new HashMap<>();
                        updates.put("nickName", nickName == null ? "" : nickName);
                        this$0.getPresenter().updateUserInfo(updates);
                    }
                });
        builder.show(this$0.getSupportFragmentManager());
    }

    /**
     * Same flow as the nickname dialog, but for the real-name row. The edit is sent under
     * userName, while onUserLoaded fills this row from the user's full name.
     */
    private static final void onNameClick$lambda_5(UserInfoActivity this$0, View it) {
        InputDialog.Builder builder = new InputDialog.Builder().setTitle(this$0.getResources().getString(R.string.user_name)).setHint2(this$0.getResources().getString(R.string.user_name_hint))
                .setContent(((ItemLayout) this$0.findCachedView(R.id.mItemName)).getContentStr())
                .setConfirmListener(new Function1<String, Unit>() {
                    @Override
                    public Unit invoke(String input) {
                        this.onResult(input);
                        return Unit.INSTANCE;
                    }

                    public final void onResult(@Nullable String name) {
                        ((ItemLayout) this$0.findCachedView(R.id.mItemName)).setTextContent(name == null ? "" : name);
                        Map<String, Object> updates = new HashMap<>();
                        updates.put("userName", name == null ? "" : name);
                        this$0.getPresenter().updateUserInfo(updates);
                    }
                });
        builder.show(this$0.getSupportFragmentManager());
    }

    /**
     * Shows a single-choice dialog over the gender list with selectedGender preselected. On
     * confirm, the item's number becomes selectedGender and is sent as gender; for example,
     * choosing female stores and sends 1. The item's name, or an empty string if it is null, goes
     * into the row.
     */
    private static final void onGenderClick$lambda_6(UserInfoActivity this$0, View it) {
        SelectDialog.Builder builder = new SelectDialog.Builder().title(this$0.getResources().getString(R.string.user_gender)).items(this$0.getGenderItems()).selectedNo(this$0.selectedGender)
                .confirmCallback(new Function1<SelectItem, Unit>() {
                    @Override
                    public Unit invoke(SelectItem item) {
                        this.onSelect(item);
                        return Unit.INSTANCE;
                    }

                    public final void onSelect(@NotNull SelectItem selectItem) {
                        String name = selectItem.getName();
                        String genderText = name == null ? "" : name;
                        this$0.selectedGender = selectItem.getNo();
                        ((ItemLayout) this$0.findCachedView(R.id.mItemGender)).setTextContent(genderText);
                        Map<String, Object> updates = new HashMap<>();
                        updates.put("gender", this$0.selectedGender);
                        this$0.getPresenter().updateUserInfo(updates);
                    }
                });
        builder.show(this$0.getSupportFragmentManager());
    }

    /**
     * Opens the picture picker, limited to one picture, and hands the first returned path to
     * uploadAvatar. An empty result list uploads nothing. The upload result comes back through
     * onAvatarUploaded.
     */
    private final void showAvatarPicker() {
        SelectPicDialog.Builder builder = new SelectPicDialog.Builder().setMaxCount(1).setCallback(new Function1<List<String>, Unit>() {
            @Override
            public Unit invoke(List<String> pics) {
                this.onPicked(pics);
                return Unit.INSTANCE;
            }

            public final void onPicked(@NotNull List<String> pics) {
                String path = CollectionsKt.getOrNull(pics, 0);
                if (path != null) {
                    UserInfoActivity.this.getPresenter().uploadAvatar(path);
                }

            }
        });
        builder.show(this.getSupportFragmentManager());
    }

    @Override
    public void onAvatarUploaded(@Nullable String avatarId, @NotNull String avatarUrl) {
        ImageView avatarView = (ImageView) this.findCachedView(R.id.mIvAvatar);
        ImageLoadUtilsKt.loadFileImage(avatarView, this, avatarUrl, true);
        Map<String, Object> updates = new HashMap<>();
        updates.put("headImg", avatarUrl);
        this.getPresenter().updateUserInfo(updates);
    }

    @Override
    public void onUserLoaded(@Nullable UserBean user) {
        if (user != null) {
            ImageView avatarView = (ImageView) this.findCachedView(R.id.mIvAvatar);
            ImageLoadUtilsKt.loadImage(avatarView, this, user.getHeadImg());
            ItemLayout nicknameItem = (ItemLayout) this.findCachedView(R.id.mItemNickname);
            String nickName = user.getNickName();
            if (nickName == null) {
                nickName = "";
            }

            nicknameItem.setTextContent(nickName);
            ((ItemLayout) this.findCachedView(R.id.mItemVipNo)).setTextContent(String.valueOf(user.getMobileUserId()));
            String email = user.getEmail();
            if (email == null) {
                email = "";
            }

            ((ItemLayout) this.findCachedView(R.id.mItemEmail)).setTextContent(email);
            ((ItemLayout) this.findCachedView(R.id.mItemPhone)).setTextContent(String.valueOf(user.getMobile()));
            String fullName = user.getFullName();
            ((ItemLayout) this.findCachedView(R.id.mItemName)).setTextContent(fullName == null ? "" : fullName);
            // TextUtils.isEmpty is true for both null and empty text, so the sales manager row is
            // visible only when it has a non-empty name and is hidden otherwise.
            if (!TextUtils.isEmpty(user.getSalerName())) {
                ((ItemLayout) this.findCachedView(R.id.mItemSales)).setTextContent(String.valueOf(user.getSalerName()));
                ((ItemLayout) this.findCachedView(R.id.mItemSales)).setVisibility(View.VISIBLE);
            } else {
                ((ItemLayout) this.findCachedView(R.id.mItemSales)).setVisibility(View.GONE);
            }

            UserInfoPresenter presenter = this.getPresenter();
            String areaCode = user.getAreaCode();
            if (areaCode == null) {
                areaCode = "";
            }

            // The area code, empty when absent, is stored in the presenter rather than shown.
            presenter.setAreaCode(areaCode);
            // Finds the gender item whose number equals the user's gender; for example, gender 1
            // picks the female item. It then records that number in selectedGender for the dialog
            // and shows the item's name. A gender with no matching item leaves the row and
            // selectedGender unchanged, and the early return skips nothing because this is the
            // last step.
            if (user.getGender() != null) {
                SelectItem found = null;
                Iterator<SelectItem> iterator = this.getGenderItems().iterator();
                while (iterator.hasNext()) {
                    SelectItem item = iterator.next();
                    Integer gender = user.getGender();
                    if (gender != null && item.getNo() == gender) {
                        found = item;
                        break;
                    }
                }

                if (found == null) {
                    return;
                }

                this.selectedGender = found.getNo();
                ((ItemLayout) this.findCachedView(R.id.mItemGender)).setTextContent(String.valueOf(found.getName()));
            }
        }

    }

    /**
     * Calls findViewById only on the first lookup for an id and caches the view it finds. A
     * missing view is not cached, so the next call for that id searches again.
     */
    @Nullable
    public View findCachedView(int id) {
        Map<Integer, View> cache = this.viewCache;
        View view = cache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            if (view == null) {
                return null;
            } else {
                cache.put(id, view);
                return view;
            }
        } else {
            return view;
        }
    }

    /**
     * Lazy initializer for genderItems that produces male with number 0 and female with number 1.
     * These numbers are what the gender dialog sends through updateUserInfo.
     */
    private final class GenderItemsProvider extends Lambda<List<? extends SelectItem>> implements Function0<List<? extends SelectItem>> {
        GenderItemsProvider() {
            super(0);
        }

        @Override
        @NotNull
        public final List<SelectItem> invoke() {
            return CollectionsKt.listOf(new SelectItem(UserInfoActivity.this.getResources().getString(R.string.text_male), 0, false), new SelectItem(UserInfoActivity.this.getResources().getString(R.string.text_female), 1, false));
        }
    }

}
