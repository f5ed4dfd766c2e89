/*
 * Shows one staff member per row: an avatar, a name tagged when it matches the session token, and
 * position and duty text. Admin controls appear only for a company admin. The session user and
 * token come from the shared UserSession singleton, so the same row can render differently
 * depending on who is logged in. The delete icon stays hidden on the row whose mobile equals the
 * token.
 */
package app.adapter2;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Group;

import app.common.UserSession;
import app.rx.ImageLoadUtilsKt;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belriza.intl.R;
import com.belriza.intl.model.bean.StaffBean;
import com.belriza.intl.model.bean.UserBean;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;

public final class StaffAdapter extends BaseQuickAdapter<StaffBean, BaseViewHolder> implements LoadMoreModule {


    public StaffAdapter() {
        super(R.layout.item_staff_recycler_view, null);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, @NotNull StaffBean item) {
        ImageView imageView = (ImageView) holder.getView(R.id.ivAvatar);
        // An empty or null head-image URL falls back to the bundled ic_avatar, and the else branch
        // also clears any image a recycled row still showed.
        if (!TextUtils.isEmpty(item.getHeadImg())) {
            ImageLoadUtilsKt.loadCircleImage(imageView, getContext(), item.getHeadImg());
        } else {
            imageView.setImageResource(R.mipmap.ic_avatar);
        }
        String mobile = item.getMobile();
        UserSession userSession = UserSession.INSTANCE;
        CharSequence str = "";
        // The staff mobile is compared with the session token, and on a match the "self" string is
        // appended to the name. Otherwise an empty suffix leaves the name unchanged.
        if (Intrinsics.areEqual(mobile, userSession.getToken())) {
            str = getContext().getResources().getString(R.string.self);
        }
        holder.setText(R.id.tvName, (CharSequence) Intrinsics.stringPlus(item.getMobileUserName(), str));
        Resources resources = getContext().getResources();
        String position = item.showPosition(resources);
        Resources resources2 = getContext().getResources();
        // Position and duty are concatenated with no separator, so any spacing must come from the
        // strings that showPosition and showDuty return.
        holder.setText(R.id.tvPostionAndDuty, (CharSequence) Intrinsics.stringPlus(position, item.showDuty(resources2)));
        Group group = (Group) holder.getView(R.id.operGroup);
        UserBean user = userSession.getUser();
        // A null session user counts as non-admin, so the whole operation group is hidden rather
        // than the code failing.
        boolean isAdmin = user != null && user.isCompanyAdmin() == 1;
        if (isAdmin) {
            group.setVisibility(View.VISIBLE);
            // For an admin, the delete icon is hidden only on the row whose mobile equals the
            // session token and is shown on every other row.
            if (Intrinsics.areEqual(item.getMobile(), userSession.getToken())) {
                holder.setGone(R.id.ivDelete, true);
            } else {
                holder.setGone(R.id.ivDelete, false);
            }
        } else {
            group.setVisibility(View.GONE);
        }
    }
}
