package ui.view;

import app.mvp.MvpView;

import com.belriza.intl.model.bean.UserAddress;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * refreshAddresses follows a saved address, onAddressDeleted a deleted one.
 */
public interface AddressView extends MvpView {

    void refreshAddresses();

    void showAddresses(@Nullable List<UserAddress> addresses);

    void onAddressDeleted();
}
