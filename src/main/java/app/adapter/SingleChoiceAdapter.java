package app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import s3.a_2;

import x9.h_2;

/**
 * List adapter with at most one selectedItem. It starts with none selected.
 */
public final class SingleChoiceAdapter
extends a_2<String, BaseViewHolder> {

  @Nullable
  private String selectedItem;

  public SingleChoiceAdapter() {
    super(2131493045, null);
  }

  @Override
  protected void k(@NotNull BaseViewHolder holder, @NotNull String item) {
    h_2.f(holder, "holder");
    h_2.f(item, "item");
    TextView textView = (TextView) holder.getView(2131296946);
    ImageView imageView = (ImageView) holder.getView(2131296717);
    textView.setText(item);
    // Each row's image depends only on how selectedItem compares with that row's item.
    imageView.setImageResource(
        h_2.a(selectedItem, item) ? 2131558595 : 2131558634);
  }

  /**
   * With isRefresh false, this behaves exactly like setSelected.
   */
  public final void setSelectedAndRefresh(@NotNull String selected, boolean isRefresh) {
    h_2.f(selected, "selected");
    selectedItem = selected;
    if (isRefresh) {
      notifyDataSetChanged();
    }
  }

  /**
   * Does not call notifyDataSetChanged, so this call does not redraw any rows.
   */
  public final void setSelected(@NotNull String selected) {
    h_2.f(selected, "selected");
    selectedItem = selected;
  }

  @Override
  protected void l(
      @NotNull BaseViewHolder holder, @NotNull String item, @NotNull List<? extends Object> payloads) {
    h_2.f(holder, "holder");
    h_2.f(item, "item");
    h_2.f(payloads, "payloads");
    super.l(holder, item, payloads);
  }
}
