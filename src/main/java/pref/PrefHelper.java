package pref;

import android.content.Context;
import android.content.SharedPreferences;

import app.config.PrefKeys;

import com.belriza.intl.app.App;
import com.belriza.intl.model.bean.AddressBean;
import com.belriza.intl.model.bean.UserBean;
import com.google.gson.Gson;

import org.jetbrains.annotations.Nullable;

/**
 * SharedPreferences store for the session (token, user id, user name, user), the privacy flag,
 * the notice setting and the shopping address. Key names come from PrefKeys; objects are kept as
 * JSON.
 */
public final class PrefHelper {
    /**
     * The store's file name. Changing it leaves every saved value behind under the old name.
     */
    private static final String PREF_NAME = "belriza_prefs";

    private final Gson gson = new Gson();

    public PrefHelper() {
    }

    /** The app's store, looked up on each use (Android keeps one per name): UserSession holds its helper for good. */
    private SharedPreferences preferences() {
        return App.getInstance().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    @Nullable
    public String getToken() {
        // Null until a token has been set, and again after setToken(null).
        return preferences().getString(PrefKeys.INSTANCE.getPrefUserToken(), null);
    }

    public void setToken(@Nullable String token) {
        // apply() updates the in-memory values at once and writes to disk in the background.
        // Putting null removes the key.
        preferences().edit().putString(PrefKeys.INSTANCE.getPrefUserToken(), token).apply();
    }

    @Nullable
    public String getUserId() {
        return preferences().getString(PrefKeys.INSTANCE.getPrefUserId(), null);
    }

    public void setUserId(@Nullable String userId) {
        preferences().edit().putString(PrefKeys.INSTANCE.getPrefUserId(), userId).apply();
    }

    @Nullable
    public String getUserName() {
        return preferences().getString(PrefKeys.INSTANCE.getPrefUserName(), null);
    }

    public void setUserName(@Nullable String userName) {
        preferences().edit().putString(PrefKeys.INSTANCE.getPrefUserName(), userName).apply();
    }

    @Nullable
    public UserBean getUser() {
        return read(PrefKeys.INSTANCE.getPrefUser(), UserBean.class);
    }

    public void setUser(@Nullable UserBean user) {
        write(PrefKeys.INSTANCE.getPrefUser(), user);
    }

    /**
     * The account (phone or e-mail) the user logged in with.
     */
    public void setLoginInfo(@Nullable String loginInfo) {
        preferences().edit().putString(PrefKeys.INSTANCE.getPrefPhone(), loginInfo).apply();
    }

    /**
     * True once the privacy policy was accepted on the launch screen.
     */
    public boolean isCountdownRunning() {
        // False until setCountdown(true) has been stored, so a fresh install counts as not
        // accepted.
        return preferences().getBoolean(PrefKeys.INSTANCE.getPrefShowPrivacy(), false);
    }

    public void setCountdown(boolean running) {
        preferences().edit().putBoolean(PrefKeys.INSTANCE.getPrefShowPrivacy(), running).apply();
    }

    /**
     * The notice choice of the settings screen.
     */
    public boolean isRememberMe() {
        return preferences().getBoolean(PrefKeys.INSTANCE.getPrefNoticePush(), false);
    }

    public void setRememberMe(boolean rememberMe) {
        preferences().edit().putBoolean(PrefKeys.INSTANCE.getPrefNoticePush(), rememberMe).apply();
    }

    public void saveAddress(@Nullable AddressBean address) {
        write(PrefKeys.INSTANCE.getPrefAddress(), address);
    }

    @Nullable
    public AddressBean getSelectedAddress() {
        return read(PrefKeys.INSTANCE.getPrefAddress(), AddressBean.class);
    }

    /**
     * The location choice of the home screen: 0 not asked yet, 1 located, 2 refused.
     */
    public int getSelectedIndex() {
        // A fresh install reads 0.
        return preferences().getInt(PrefKeys.INSTANCE.getPrefAgreeLocation(), 0);
    }

    public void saveSelectedIndex(int index) {
        preferences().edit().putInt(PrefKeys.INSTANCE.getPrefAgreeLocation(), index).apply();
    }

    @Nullable
    private <T> T read(String key, Class<T> type) {
        String json = preferences().getString(key, null);
        // Null when nothing is stored. A stored string that is not JSON for this type makes Gson
        // throw.
        return json == null ? null : gson.fromJson(json, type);
    }

    private void write(String key, @Nullable Object value) {
        // Null removes the key, so read then returns null.
        preferences().edit().putString(key, value == null ? null : gson.toJson(value)).apply();
    }
}
