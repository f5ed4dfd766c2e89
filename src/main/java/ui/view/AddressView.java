package ui.view;

import app.mvp.MvpView;

import com.belriza.intl.model.bean.UserAddress;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * showEmpty covers the case of no addresses; onAddressLoadEnd marks the end of a load.
 */
public interface AddressView extends MvpView {

    void showEmpty();

    void showAddresses(@Nullable List<UserAddress> addresses);

    void onAddressLoadEnd();
}
