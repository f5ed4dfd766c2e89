/*
 * Single callback that receives a possibly null page of messages wrapped in Data.
 */
package app.view;

import com.belriza.intl.model.bean.Message;
import com.belriza.intl.model.http.response.Data;

import app.mvp.MvpView;

import org.jetbrains.annotations.Nullable;

public interface MessageView extends MvpView {

    void showMessages(@Nullable Data<Message> data);
}
