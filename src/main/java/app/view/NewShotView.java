/*
 * Callbacks that toggle a loading state and show a possibly null list of new shots.
 */
package app.view;

import com.belriza.intl.model.bean.NewShot;

import java.util.List;

import app.mvp.MvpView;

import org.jetbrains.annotations.Nullable;

public interface NewShotView extends MvpView {
    void setLoading(boolean b);

    void showNewShots(@Nullable List<NewShot> newShots);
}
