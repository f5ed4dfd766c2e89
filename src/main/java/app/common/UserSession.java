/*
 * Wraps one lazily fetched PrefHelper as the single place to read and write the logged-in user's
 * token, id, name and user object. Every accessor null-checks the helper, so while it is absent,
 * reads return null and writes are dropped silently. saveUser derives the stored name and id from
 * the user object. logout clears all five stored fields.
 */
package app.common;

import android.text.TextUtils;

import com.belriza.intl.model.bean.UserBean;

import pref.PrefHelper;

import kotlin.LazyKt;
import kotlin.Lazy;

import org.jetbrains.annotations.Nullable;

public final class UserSession {
    public static final UserSession INSTANCE = new UserSession();
    private static final Lazy sessionProvider;

    private UserSession() {
    }

    @Nullable
    public final PrefHelper getSession() {
        // The first call runs SessionLazyInit exactly once, and later calls return the same cached
        // helper or cached null.
        return (PrefHelper)sessionProvider.getValue();
    }

    @Nullable
    public final String getToken() {
        PrefHelper session = this.getSession();
        return session == null ? null : session.getToken();
    }

    @Nullable
    public final UserBean getUser() {
        PrefHelper session = this.getSession();
        return session == null ? null : session.getUser();
    }

    @Nullable
    public final String getUserName() {
        PrefHelper session = this.getSession();
        return session == null ? null : session.getUserName();
    }

    @Nullable
    public final String getUserId() {
        PrefHelper session = this.getSession();
        return session == null ? null : session.getUserId();
    }

    public final boolean isLoggedIn() {
        // Counts as logged in only when both id and name are non-empty; TextUtils.isEmpty treats
        // null as empty, so an id without a name still reads as logged out.
        return !TextUtils.isEmpty(this.getUserId()) && !TextUtils.isEmpty(this.getUserName());
    }

    /**
     * Keeps name and id in step with the user object. A null user clears all three, so isLoggedIn
     * then turns false.
     */
    public final void saveUser(@Nullable UserBean user) {
        PrefHelper session = this.getSession();
        if (session != null) {
            session.setUser(user);
        }

        this.setUserName(user == null ? null : user.getFullName());
        // The numeric id is stored as its decimal string, for example id 42 becomes "42".
        this.setUserId(user != null ? Long.valueOf(user.getId()).toString() : null);
    }

    public final void setUserId(@Nullable String userId) {
        PrefHelper session = this.getSession();
        if (session != null) {
            session.setUserId(userId);
        }

    }

    public final void setUserName(@Nullable String userName) {
        PrefHelper session = this.getSession();
        if (session != null) {
            session.setUserName(userName);
        }

    }

    public final void setToken(@Nullable String token) {
        PrefHelper session = this.getSession();
        if (session != null) {
            session.setToken(token);
        }

    }

    /**
     * Clears token, id, name, user and login info in turn. Each step re-reads the same cached
     * helper, and if it is null nothing is cleared.
     */
    public final void logout() {
        PrefHelper session = this.getSession();
        if (session != null) {
            session.setToken(null);
        }

        session = this.getSession();
        if (session != null) {
            session.setUserId(null);
        }

        session = this.getSession();
        if (session != null) {
            session.setUserName(null);
        }

        session = this.getSession();
        if (session != null) {
            session.setUser(null);
        }

        session = this.getSession();
        if (session != null) {
            session.setLoginInfo(null);
        }

    }

    static {
        // kotlin's lazy uses synchronized initialization by default, so concurrent first calls to
        // getSession still create the helper only once.
        sessionProvider = LazyKt.lazy(SessionLazyInit.INSTANCE);
    }
}
