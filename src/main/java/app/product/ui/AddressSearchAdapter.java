/*
 * Lists addresses and, while a search keyword is set, colors the first case-insensitive match of
 * the keyword inside each shown name. setKeyword only stores the value, and rows pick it up the
 * next time they are bound.
 */
package app.product.ui;

import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belriza.intl.R;
import com.belriza.intl.model.bean.AddressBean;

import java.util.Locale;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

public final class AddressSearchAdapter extends BaseQuickAdapter<AddressBean, BaseViewHolder> {
    /**
     * Null or empty means no highlighting; the value is read on every bind.
     */
    private @Nullable String keyword;

    public AddressSearchAdapter() {
        super(R.layout.item_list_code, null);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, @NotNull AddressBean item) {
        Intrinsics.checkNotNullParameter(helper, "helper");
        Intrinsics.checkNotNullParameter(item, "item");
        TextView textView = (TextView) helper.getView(R.id.tvName);
        if (!TextUtils.isEmpty(this.keyword)) {
            String showName = item.showName(getContext());
            // Stays 0 if showName is null; otherwise it becomes the index of the lowercased
            // keyword in the lowercased name, or -1 when the keyword is absent.
            int matchStart = 0;
            if (showName != null) {
                String lowerName = showName.toLowerCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(lowerName, "this as java.lang.String).toLowerCase(Locale.ROOT)");
                if (lowerName != null) {
                    String str = this.keyword;
                    String lowerKeyword;
                    if (str != null) {
                        lowerKeyword = str.toLowerCase(Locale.ROOT);
                        Intrinsics.checkNotNullExpressionValue(lowerKeyword, "this as java.lang.String).toLowerCase(Locale.ROOT)");
                        if (lowerKeyword == null) {
                            lowerKeyword = "";
                        }
                    } else {
                        lowerKeyword = "";
                    }
                    // Both sides are lowercased with Locale.ROOT, so matching ignores case without
                    // depending on the device locale.
                    matchStart = StringsKt.indexOf(lowerName, lowerKeyword, 0, false);
                }
            }
            String currentKeyword = this.keyword;
            // The span end is the start plus the keyword length; for example, name "Lisbon" and
            // keyword "BO" give start 3 and end 5.
            int length = matchStart + (currentKeyword != null ? currentKeyword.length() : 0);
            SpannableString spannableString = new SpannableString(item.showName(getContext()));
            // A result of -1 skips the span, so rows without a match show the plain name.
            if (matchStart >= 0) {
                spannableString.setSpan(new ForegroundColorSpan(-16776961), matchStart, length, 33);
            }
            textView.setText(spannableString);
        } else {
            textView.setText(item.showName(getContext()));
        }
    }

    /**
     * Only stores the keyword and does not rebind anything, so the adapter must be notified before
     * new highlighting appears.
     */
    public final void setKeyword(@Nullable String str) {
        this.keyword = str;
    }
}
