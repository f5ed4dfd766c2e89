/*
 * Marker view contract for a product screen; it declares no callbacks.
 */
package app.mvp.view;

import app.mvp.MvpView;

public interface ProductView extends MvpView {
}
