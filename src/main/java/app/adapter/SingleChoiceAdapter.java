/*
 * Shows a list of strings as rows with a name and an icon, using the selected icon for the row
 * whose text equals the stored selection and the normal icon for every other row. Callers set the
 * selection with setSelected, which does not redraw, or with setSelectedAndRefresh, which can
 * redraw all rows.
 */
package app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;

import kotlin.jvm.internal.Intrinsics;
import com.belriza.intl.R;

public final class SingleChoiceAdapter
extends BaseQuickAdapter<String, BaseViewHolder> {

  /**
   * Null until a setter runs, so no row is selected at first; rows are matched by string equality,
   * so duplicate strings are all marked selected.
   */
  @Nullable
  private String selectedItem;

  public SingleChoiceAdapter() {
    super(R.layout.item_single_choice, null);
  }

  @Override
  protected void convert(@NotNull BaseViewHolder holder, @NotNull String item) {
    Intrinsics.checkNotNullParameter(holder, "holder");
    Intrinsics.checkNotNullParameter(item, "item");
    TextView textView = (TextView) holder.getView(R.id.mTvName);
    ImageView imageView = (ImageView) holder.getView(R.id.mIvIcon);
    textView.setText(item);
    // areEqual handles a null selection without throwing and treats it as matching no item.
    imageView.setImageResource(
        Intrinsics.areEqual(selectedItem, item) ? R.mipmap.icon_choice_selected : R.mipmap.icon_choice_normal);
  }

  public final void setSelectedAndRefresh(@NotNull String selected, boolean isRefresh) {
    Intrinsics.checkNotNullParameter(selected, "selected");
    selectedItem = selected;
    if (isRefresh) {
      // Rebinds every row, so the previous selection loses its selected icon.
      notifyDataSetChanged();
    }
  }

  /**
   * Sends no change notice, so rows already on screen keep their old icons until they are bound
   * again.
   */
  public final void setSelected(@NotNull String selected) {
    Intrinsics.checkNotNullParameter(selected, "selected");
    selectedItem = selected;
  }

  @Override
  protected void convert(
      @NotNull BaseViewHolder holder, @NotNull String item, @NotNull List<? extends Object> payloads) {
    Intrinsics.checkNotNullParameter(holder, "holder");
    Intrinsics.checkNotNullParameter(item, "item");
    Intrinsics.checkNotNullParameter(payloads, "payloads");
    super.convert(holder, item, payloads);
  }
}
