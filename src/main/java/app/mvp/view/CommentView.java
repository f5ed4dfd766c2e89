package app.mvp.view;

import com.belriza.intl.model.bean.CommentBean;
import com.belriza.intl.model.http.response.Data;

import app.mvp.MvpView;

import org.jetbrains.annotations.Nullable;

/**
 * showComments may receive null data; showNoComments covers the empty state.
 */
public interface CommentView extends MvpView {
    /**
     * 显示评论列表
     *
     * @param comms
     */
    void showComments(@Nullable Data<CommentBean> comms);

    /**
     * 没有数据显示
     */
    void showNoComments();
}
