/*
 * Holds nine fixed key strings, each beginning with pre_, assigned once in the static initializer
 * and read through getters on the shared INSTANCE.
 */
package app.config;

import org.jetbrains.annotations.NotNull;

public final class PrefKeys {
    @NotNull
    public static final PrefKeys INSTANCE = new PrefKeys();
    @NotNull
    private static final String prefShowPrivacy;
    @NotNull
    private static final String prefPhone;
    @NotNull
    private static final String prefUser;
    @NotNull
    private static final String prefUserToken;
    @NotNull
    private static final String prefUserId;
    @NotNull
    private static final String prefUserName;
    @NotNull
    private static final String prefAddress;
    @NotNull
    private static final String prefNoticePush;
    @NotNull
    private static final String prefAgreeLocation;

    static {
        prefShowPrivacy = "pre_show_privacy";
        prefPhone = "pre_phone";
        prefUser = "pre_user";
        prefUserToken = "pre_user_token";
        prefUserId = "pre_user_id";
        prefUserName = "pre_user_name";
        prefAddress = "pre_address";
        prefNoticePush = "pre_notice_push";
        prefAgreeLocation = "pre_agree_location";
    }

    /**
     * Private so INSTANCE remains the only instance of this holder.
     */
    private PrefKeys() {}

    /**
     * 隐私政策弹窗显示Pre.
     */
    @NotNull
    public final String getPrefShowPrivacy() {
        return prefShowPrivacy;
    }

    @NotNull
    public final String getPrefPhone() {
        return prefPhone;
    }

    @NotNull
    public final String getPrefUser() {
        return prefUser;
    }

    @NotNull
    public final String getPrefUserToken() {
        return prefUserToken;
    }

    @NotNull
    public final String getPrefUserId() {
        return prefUserId;
    }

    @NotNull
    public final String getPrefUserName() {
        return prefUserName;
    }

    /**
     * 收货地址.
     */
    @NotNull
    public final String getPrefAddress() {
        return prefAddress;
    }

    @NotNull
    public final String getPrefNoticePush() {
        return prefNoticePush;
    }

    /**
     * 同意定位必须的权限.
     */
    @NotNull
    public final String getPrefAgreeLocation() {
        return prefAgreeLocation;
    }
}
