/*
 * Callbacks an address screen implements, each given a possibly null address list for choosing,
 * default or full display.
 */
package app.view;

import com.belriza.intl.model.bean.AddressBean;

import java.util.List;

import app.mvp.MvpView;

import org.jetbrains.annotations.Nullable;

public interface AddressView extends MvpView {

    void showAddressChoice(@Nullable List<AddressBean> addressList);

    void showDefaultAddress(@Nullable List<AddressBean> addressList);

    void showAddresses(@Nullable List<AddressBean> addressList);
}
