/*
 * Shows address rows grouped by initial letter. convert looks up the uppercased first letter of
 * the row's letters, and findLetterPosition finds the first row with that letter. Only that first
 * row shows the letter header and divider, so each letter group gets a single header.
 */
package app.product.ui;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belriza.intl.R;
import com.belriza.intl.model.bean.AddressBean;

import java.util.Locale;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class AddressIndexAdapter extends BaseQuickAdapter<AddressBean, BaseViewHolder> {

    public AddressIndexAdapter() {
        super(R.layout.item_list_ind, null);
    }

    /**
     * Maps an adapter position to its data item by subtracting header rows; letters must be
     * non-empty or charAt throws.
     */
    private final int getLetterAt(int position) {
        String letters = ((AddressBean) getData().get(position - getHeaderLayoutCount())).getLetters();
        return (int) letters.toUpperCase(Locale.getDefault()).charAt(0);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, @NotNull AddressBean item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        int adapterPosition = holder.getAdapterPosition();
        int letterAt = getLetterAt(adapterPosition);
        TextView tvIndexLetter = (TextView) holder.getView(R.id.tvIndexLetter);
        View view = holder.getView(R.id.vDivider);
        // Example: rows with letters A, A, B and no headers give findLetterPosition('A') = 0, so
        // only position 0 shows the header and position 1 hides it.
        if (adapterPosition == findLetterPosition(letterAt)) {
            view.setVisibility(View.VISIBLE);
            tvIndexLetter.setVisibility(View.VISIBLE);
            tvIndexLetter.setText(((AddressBean) getData().get(adapterPosition - getHeaderLayoutCount())).getLetters());
        } else {
            view.setVisibility(View.GONE);
            tvIndexLetter.setVisibility(View.GONE);
        }
        holder.setText(R.id.tvIndexName, item.showName(getContext()));
    }

    public final int findLetterPosition(int letter) {
        // These two code points return position 0 at once without scanning the data.
        if (letter == 37096 || letter == 39030) {
            return 0;
        }
        int headerCount = getHeaderLayoutCount();
        // The data index starts at 0 and the result adds headerCount back, so it is an adapter
        // position; -1 means no row starts with the letter.
        int size = getItemCount() - headerCount;
        for (int index = 0; index < size; index++) {
            String letters = ((AddressBean) getData().get(index)).getLetters();
            Locale locale = Locale.getDefault();
            Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
            String upperCase = letters.toUpperCase(locale);
            Intrinsics.checkNotNullExpressionValue(upperCase, "this as java.lang.String).toUpperCase(locale)");
            if (upperCase.charAt(0) == letter) {
                return index + headerCount;
            }
        }
        return -1;
    }
}
