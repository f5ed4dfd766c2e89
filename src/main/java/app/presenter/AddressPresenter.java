/*
 * Loads address lists from ApiFacade and hands them to an attached AddressView. The full list is
 * sorted by the pinyin initial of each entry's English name, cached in addressList, and later
 * filtered in memory by filterCities; the hot list is shown as received and is not cached. Each
 * network subscription is registered through addSubscription, and every view call is skipped when
 * getView() returns null. A chosen address is written through PrefHelper.
 */
package app.presenter;

import android.content.Context;

import app.api.ApiFacade;
import app.common.ErrorObserver;
import app.mvp.BasePresenter;
import app.rx.RxExtensKt;
import app.view.AddressView;

import com.belriza.intl.model.bean.AddressBean;

import io.reactivex.disposables.Disposable;

import io.reactivex.Flowable;

import pinyin.PinyinUtils;

import pref.PrefHelper;

import org.reactivestreams.Subscriber;

import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class AddressPresenter extends BasePresenter<AddressView> {
    @Nullable
    private List<AddressBean> addressList;
    @NotNull
    private final PrefHelper prefHelper;
    @NotNull
    private final ApiFacade httpHelper;

    @Inject
    public AddressPresenter(@NotNull PrefHelper prefHelper, @NotNull ApiFacade httpHelper) {
        super();
        Intrinsics.checkNotNullParameter(prefHelper, "prefHelper");
        Intrinsics.checkNotNullParameter(httpHelper, "httpHelper");
        this.prefHelper = prefHelper;
        this.httpHelper = httpHelper;
    }

    /**
     * Static accessor used by the anonymous observers below to reach the current view;
     * setAddressList does the same for the cache.
     */
    public static final AddressView getViewOf(AddressPresenter presenter) {
        return presenter.getView();
    }

    public static final void setAddressList(AddressPresenter presenter, List<AddressBean> list) {
        presenter.addressList = list;
    }

    private static final List<AddressBean> sortByPinyin(List<AddressBean> list) {
        Intrinsics.checkNotNullParameter(list, "it");
        // Collections.sort sorts the given list in place and is stable, so entries sharing an
        // initial keep the order the server sent; the same list object is returned.
        Collections.sort(list, (lhs, rhs) -> comparePinyin(lhs, rhs));
        return list;
    }

    // Compares two addresses by the pinyin initial of the first letter of their English names.
    private static final int comparePinyin(AddressBean lhs, AddressBean rhs) {
        String en = lhs.getEN();
        char c = ' ';
        char valueOf;
        if (en != null) {
            char[] charArray = en.toCharArray();
            Intrinsics.checkNotNullExpressionValue(charArray, "this as java.lang.String).toCharArray()");
            if (charArray != null) {
                valueOf = charArray[0];
            } else {
                valueOf = ' ';
            }
        } else {
            valueOf = ' ';
        }
        // A null English name falls back to a space, so such entries are compared by the initial
        // PinyinUtils gives for a space.
        String initial = PinyinUtils.getInitial(valueOf);
        String en2 = rhs.getEN();
        if (en2 != null) {
            char[] charArray2 = en2.toCharArray();
            Intrinsics.checkNotNullExpressionValue(charArray2, "this as java.lang.String).toCharArray()");
            if (charArray2 != null) {
                c = charArray2[0];
            }
        }
        String initial2 = PinyinUtils.getInitial(c);
        Intrinsics.checkNotNullExpressionValue(initial2, "pinyin2");
        // String.compareTo orders the initials lexicographically, so an initial A sorts before B.
        return initial.compareTo(initial2);
    }

    public void loadAllCities() {
        Flowable<List<AddressBean>> flowable = RxExtensKt.handleResult(
                RxExtensKt.delayOnMainThread(this.httpHelper.listAllCountries(), 0L))
                .map(list -> sortByPinyin(list));
        AddressView view = getView();
        // The sorted list reaches onNext; failures go to the onError inherited from ErrorObserver.
        Subscriber subscription = flowable.subscribeWith(new ErrorObserver<List<AddressBean>>(view, null, false, 6, null) {

            @Override
            public void onNext(@Nullable List<AddressBean> bean) {
                // Caching comes before showing, so filterCities called after this point searches
                // the same list the view received.
                setAddressList(AddressPresenter.this, bean);
                AddressView view = getViewOf(AddressPresenter.this);
                if (view != null) {
                    view.showDefaultAddress(bean);
                }
            }
        });
        Intrinsics.checkNotNullExpressionValue(subscription, "override fun getAllCount…       })\n        )\n    }");
        addSubscription((Disposable) subscription);
    }

    public void loadHotCities() {
        Flowable<List<AddressBean>> flowable = RxExtensKt.handleResult(
                RxExtensKt.delayOnMainThread(this.httpHelper.listHotCities(), 0L));
        AddressView view = getView();
        // Hot cities are passed straight to showAddresses and never stored, so filterCities does
        // not search them.
        Subscriber subscription = flowable.subscribeWith(new ErrorObserver<List<AddressBean>>(view, null, false, 6, null) {

            @Override
            public void onNext(@Nullable List<AddressBean> bean) {
                AddressView view = getViewOf(AddressPresenter.this);
                if (view != null) {
                    view.showAddresses(bean);
                }
            }
        });
        Intrinsics.checkNotNullExpressionValue(subscription, "override fun hotCity() {…       })\n        )\n    }");
        addSubscription((Disposable) subscription);
    }

    public void filterCities(@NotNull final Context context, @NotNull final String name) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(name, "name");
        List<AddressBean> addresses = this.addressList;
        ArrayList<AddressBean> filtered = null;
        // Before loadAllCities has delivered, addresses is null and the view gets null rather than
        // an empty list.
        if (addresses != null) {
            filtered = new ArrayList<>();
            for (AddressBean element : addresses) {
                // Matching is a case-insensitive substring test on the localized name from
                // showName: searching ber keeps Berlin and Alberta, an empty name keeps every
                // entry, and entries whose showName is null are always dropped.
                String showName = element.showName(context);
                boolean matches = false;
                if (showName != null) {
                    // Locale.ROOT keeps lowercasing independent of the device language, so both
                    // sides are folded the same way.
                    Locale locale = Locale.ROOT;
                    String lowerCase2 = showName.toLowerCase(locale);
                    Intrinsics.checkNotNullExpressionValue(lowerCase2, "this as java.lang.String).toLowerCase(Locale.ROOT)");
                    String lowerCase = name.toLowerCase(locale);
                    Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(Locale.ROOT)");
                    matches = StringsKt.contains(lowerCase2, lowerCase, false);
                }
                if (matches) {
                    filtered.add(element);
                }
            }
        }
        AddressView addressView = getView();
        if (addressView != null) {
            addressView.showAddressChoice(filtered);
        }
    }

    public void saveAddress(@Nullable AddressBean addr) {
        // Delegates to PrefHelper; a null address is passed through as is.
        this.prefHelper.saveAddress(addr);
    }
}
