package app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;

import kotlin.jvm.internal.Intrinsics;

/**
 * List adapter with at most one selectedItem. It starts with none selected.
 */
public final class SingleChoiceAdapter
extends BaseQuickAdapter<String, BaseViewHolder> {

  @Nullable
  private String selectedItem;

  public SingleChoiceAdapter() {
    super(2131493045, null);
  }

  @Override
  protected void convert(@NotNull BaseViewHolder holder, @NotNull String item) {
    Intrinsics.checkNotNullParameter(holder, "holder");
    Intrinsics.checkNotNullParameter(item, "item");
    TextView textView = (TextView) holder.getView(2131296946);
    ImageView imageView = (ImageView) holder.getView(2131296717);
    textView.setText(item);
    // Each row's image depends only on how selectedItem compares with that row's item.
    imageView.setImageResource(
        Intrinsics.areEqual(selectedItem, item) ? 2131558595 : 2131558634);
  }

  /**
   * With isRefresh false, this behaves exactly like setSelected.
   */
  public final void setSelectedAndRefresh(@NotNull String selected, boolean isRefresh) {
    Intrinsics.checkNotNullParameter(selected, "selected");
    selectedItem = selected;
    if (isRefresh) {
      notifyDataSetChanged();
    }
  }

  /**
   * Does not call notifyDataSetChanged, so this call does not redraw any rows.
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
