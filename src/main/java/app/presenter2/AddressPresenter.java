/*
 * Drives the address screen by calling one ApiFacade address endpoint per public method. Each call
 * passes the resulting Flowable through RxExtensKt.delayOnMainThread and RxExtensKt.handleResult,
 * then subscribes an ErrorObserver bound to the current view. Add and update respond by calling
 * refreshAddresses on the view, delete calls onAddressDeleted, and getMyAddresses hands the
 * fetched list to showAddresses. The three write calls wrap the stream in the base presenter's
 * showLoading helper, but the list fetch does not. Each Disposable is handed to addSubscription on
 * the base presenter.
 */
package app.presenter2;

import com.belriza.intl.model.http.response.HttpResponse;
import app.api.ApiFacade;
import app.common.ErrorObserver;
import db.DbHelper;
import app.mvp.BasePresenter;
import pref.PrefHelper;
import app.rx.RxExtensKt;
import ui.view.AddressView;

import com.belriza.intl.model.bean.UserAddress;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AddressPresenter extends BasePresenter<AddressView> {
    /**
     * The only collaborator kept; the PrefHelper and DbHelper given to the constructor are
     * accepted for injection but never stored.
     */
    @NotNull
    private final ApiFacade httpHelper;

    @Inject
    public AddressPresenter(@NotNull PrefHelper prefHelper, @NotNull DbHelper dbHelper, @NotNull ApiFacade httpHelper) {
        super();
        this.httpHelper = httpHelper;
    }

    public void addAddress2(@NotNull HashMap<String, Object> map) {
        Flowable<HttpResponse<Object>> flowable  = httpHelper.addUserAddress(map);
        Flowable<HttpResponse<Object>> main = RxExtensKt.delayOnMainThread(flowable, 0L);
        Flowable<Object> flow = RxExtensKt.handleResult(main);

        // The mask 7 asks for the defaults of showLoading's first three optional arguments, so the
        // null, null and false passed beside it are not used.
        Flowable<Object> loading = BasePresenter.showLoading$default(
                this,
                flow,
                null,
                null ,
                false,
                7,
                null
        );

        // ErrorObserver gets the current view, and the mask 6 defaults its second and third
        // optional arguments. Only onNext is overridden, so a failed request goes to
        // ErrorObserver's own error handling and no refresh happens.
        Disposable disp = (Disposable) loading.subscribeWith(
                new ErrorObserver<Object>(getView(),null,false,6,null) {
                    @Override
                    public void onNext(@Nullable Object result) {
                        // The view is looked up again when the response arrives instead of being
                        // captured earlier, and the null check covers a view that is gone by then.
                        AddressView view = AddressPresenter.this.getView();
                        if( view != null) view.refreshAddresses();
                    }

                }
        );
        addSubscription(disp);
    }


    public void updateAddress(@NotNull HashMap<String, Object> map) {
        Flowable<HttpResponse<Object>> flowable  = httpHelper.updateUserAddress(map);
        Flowable<HttpResponse<Object>> main = RxExtensKt.delayOnMainThread(flowable, 0L);
        Flowable<Object> flow = RxExtensKt.handleResult(main);

        Flowable<Object> loading = BasePresenter.showLoading$default(
                this,
                flow,
                null,
                null,
                false,
                7,
                null
        );

        Disposable disp = (Disposable) loading.subscribeWith(
                new ErrorObserver<Object>(getView(),null,false,6,null) {
                    @Override
                    public void onNext(@Nullable Object result) {
                        AddressView view = AddressPresenter.this.getView();
                        if( view != null) view.refreshAddresses();;
                    }

                }
        );
        addSubscription(disp);
    }

    public void deleteAddress(long addresId) {
        // The single id is wrapped in a one-element array because the endpoint takes a long[] of
        // ids.
        Flowable<HttpResponse<Object>> flowable  = httpHelper.deleteUserAddresses(new long[]{addresId});
        Flowable<HttpResponse<Object>> main = RxExtensKt.delayOnMainThread(flowable, 0L);
        Flowable<Object> flow = RxExtensKt.handleResult(main);

        Flowable<Object> loading = BasePresenter.showLoading$default(
                this,
                flow,
                null,
                null,
                false,
                7,
                null
        );

        Disposable disp = (Disposable) loading.subscribeWith(
                new ErrorObserver<Object>(getView(),null,false,6,null) {
                    @Override
                    public void onNext(@Nullable Object result) {
                        AddressView view = AddressPresenter.this.getView();
                        // Unlike add and update, delete does not call refreshAddresses; what
                        // follows a deletion is left to the view's onAddressDeleted.
                        if( view != null) view.onAddressDeleted();
                    }

                }
        );
        addSubscription(disp);
    }

    public void getMyAddresses() {
        Flowable<HttpResponse<List<UserAddress>>> flowable  = httpHelper.listUserAddresses();
        Flowable<HttpResponse<List<UserAddress>>> main = RxExtensKt.delayOnMainThread(flowable, 0L);
        Flowable<List<UserAddress>> flow = RxExtensKt.handleResult(main);

        // This fetch has no showLoading wrapper, so it subscribes to the unwrapped stream
        // directly.
        Disposable disp = (Disposable) flow.subscribeWith(
                new ErrorObserver<List<UserAddress>>(getView(),null,false,6,null) {
                    @Override
                    public void onNext(@Nullable List<UserAddress> result) {
                        AddressView view = AddressPresenter.this.getView();
                        // The list is passed through as received, null included, so showAddresses
                        // must accept null.
                        if( view != null) view.showAddresses(result);
                    }

                }
        );
        addSubscription(disp);

    }

}
