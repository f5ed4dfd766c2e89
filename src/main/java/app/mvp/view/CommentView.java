package app.mvp.view;

import com.belriza.intl.model.bean.CommentBean;
import com.belriza.intl.model.http.response.Data;

import app.mvp.MvpView;

import org.jetbrains.annotations.Nullable;

/**
 * onCommentsLoaded may receive null data; onCommentSent follows a posted comment.
 */
public interface CommentView extends MvpView {
    /**
     * 显示评论列表
     *
     * @param comms
     */
    void onCommentsLoaded(@Nullable Data<CommentBean> comms);

    /**
     * 评论已发送
     */
    void onCommentSent();
}
