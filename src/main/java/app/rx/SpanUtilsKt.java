package app.rx;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.belriza.intl.R;

import da.e_2;
import da.g_2;
import da.j_2;

import l9.l_2;
import l9.p_2;
import l9.t_2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import x9.h_2;

public final class SpanUtilsKt {
    @Nullable
    public static final l_2<Integer, Integer> findIntegerRange(@NotNull String input) {
        // Finds the first run of digits and returns its first and last index, both inclusive, or
        // null when there is none. In "abc123" the pair is (3, 5).
        final e_2 matchResult = g_2.b(new g_2("\\d+"), input, 0, 2, null);
        return (matchResult != null) ? p_2.a(matchResult.a().b(), matchResult.a().c()) : null;
    }

    @Nullable
    public static final l_2<Integer, Integer> findDecimalRange(@NotNull String input) {
        // Like findIntegerRange but takes an optional fraction: "12.50" matches whole, while in
        // "12." only "12" matches.
        final e_2 matchResult = g_2.b(new g_2("\\d+(\\.\\d+)?"), input, 0, 2, null);
        return (matchResult != null) ? p_2.a(matchResult.a().b(), matchResult.a().c()) : null;
    }

    @NotNull
    public static final SpannableString colorizeNumber(@NotNull String $this$colorizeNumber, int color) {
        SpannableString spannableString = new SpannableString($this$colorizeNumber);
        try {
            l_2<Integer, Integer> range = findIntegerRange($this$colorizeNumber);
            if (range != null) {
                // The span end is exclusive, hence the +1. Flag 33 is SPAN_EXCLUSIVE_INCLUSIVE.
                // Any failure is ignored and the plain text is returned.
                spannableString.setSpan(new ForegroundColorSpan(color), range.c(), range.d() + 1, 33);
            }
        } catch (Exception ex) {
        }
        return spannableString;
    }

    @NotNull
    public static final SpannableString highlightPrice(@NotNull String $this$highlightPrice) {
        SpannableString spannableString = new SpannableString($this$highlightPrice);
        try {
            l_2<Integer, Integer> range = findDecimalRange($this$highlightPrice);
            if (range != null) {
                // Both spans cover the same range, so the whole number is red and 1.5 times
                // larger.
                spannableString.setSpan(new ForegroundColorSpan(Color.RED), range.c(), range.d() + 1, 33);
                spannableString.setSpan(new RelativeSizeSpan(1.5f), range.c(), range.d() + 1, 33);
            }
        } catch (Exception ex) {
        }
        return spannableString;
    }

    @NotNull
    public static final SpannableString prefixDollarSpan(@NotNull String $this$prefixDollarSpan, int textSize) {
        // "$" is prepended unless the text already starts with it, so the sign is always at index
        // 0.
        if (!j_2.l($this$prefixDollarSpan, "$", false, 2, null)) {
            $this$prefixDollarSpan = h_2.l("$", $this$prefixDollarSpan);
        }
        SpannableString spannableString = new SpannableString($this$prefixDollarSpan);
        try {
            l_2<Integer, Integer> m = findIntegerRange($this$prefixDollarSpan);
            if (m != null) {
                // Enlarge and bold the amount that follows the "$" sign
                final int endIndex = m.d() + 1;
                // The span starts at index 1, not at the match, so any text between the sign and
                // the first digit is styled too. The size is in dp.
                spannableString.setSpan(new AbsoluteSizeSpan(textSize, true), 1, endIndex, 33);
                spannableString.setSpan(new StyleSpan(1), 1, endIndex, 33);
            }
        } catch (Exception ex) {
        }
        return spannableString;
    }

    public static SpannableString prefixDollarSpan$default(String text, int textSize, int mask, Object ignored) {
        if ((mask & 1) != 0) {
            // textSize defaults to 24 dp when omitted.
            textSize = 24;
        }
        return prefixDollarSpan(text, textSize);
    }

    @NotNull
    public static final SpannableString linkText(@NotNull Context context, @NotNull String content, @NotNull String clickContent, @NotNull w9.a_2<t_2> click1, @Nullable String clickString2, @Nullable w9.a_2<t_2> click2, @Nullable Boolean isSetBold) {
        SpannableString spannableString = new SpannableString(content);
        // The search ignores case. clickContent must occur in content, otherwise the index is -1
        // and setSpan throws here without being caught.
        final int startIndex1 = j_2.t(content, clickContent, 0, true);
        final int endIndex1 = clickContent.length() + startIndex1;
        final int normalLink = ContextCompat.getColor(context, R.color.CC004);
        final int pressedLink = ContextCompat.getColor(context, R.color.CC005);
        final int normalBg = ContextCompat.getColor(context, R.color.transparent);
        final int pressedBg = ContextCompat.getColor(context, R.color.transparent);
        spannableString.setSpan(new u7.a_2(normalLink, pressedLink, normalBg, pressedBg) {
            @Override
            public void i(@Nullable View widget) {
                click1.a();
            }
        }, startIndex1, endIndex1, 17);
        spannableString.setSpan(new UnderlineSpan(), startIndex1, endIndex1, 17);
        if (h_2.a(isSetBold, true)) {
            spannableString.setSpan(new StyleSpan(1), startIndex1, endIndex1, 17);
        }
        if (clickString2 != null) {
            // The second link is searched from the start of the first one
            final int startIndex2 = j_2.t(content, clickString2, startIndex1, true);
            final int endIndex2 = clickString2.length() + startIndex2;
            final int normalLink2 = ContextCompat.getColor(context, R.color.CC004);
            final int pressedLink2 = ContextCompat.getColor(context, R.color.CC005);
            final int normalBg2 = ContextCompat.getColor(context, R.color.transparent);
            final int pressedBg2 = ContextCompat.getColor(context, R.color.transparent);
            spannableString.setSpan(new u7.a_2(normalLink2, pressedLink2, normalBg2, pressedBg2) {
                @Override
                public void i(@Nullable View widget) {
                    // click2 may be null, and then tapping the second link does nothing.
                    if (click2 != null) {
                        click2.a();
                    }
                }
            }, startIndex2, endIndex2, 17);
            spannableString.setSpan(new UnderlineSpan(), startIndex2, endIndex2, 17);
            if (h_2.a(isSetBold, true)) {
                spannableString.setSpan(new StyleSpan(1), startIndex2, endIndex2, 17);
            }
        }
        return spannableString;
    }

    public static SpannableString linkText$default(Context context, String content, String clickContent, w9.a_2 click1, String clickString2, w9.a_2 click2, Boolean isSetBold, int mask, Object ignored) {
        // Bits 16, 32 and 64 mark the three trailing arguments as omitted; they default to null,
        // null and false.
        if ((mask & 16) != 0) {
            clickString2 = null;
        }
        if ((mask & 32) != 0) {
            click2 = null;
        }
        if ((mask & 64) != 0) {
            isSetBold = false;
        }
        return linkText(context, content, clickContent, click1, clickString2, click2, isSetBold);
    }
}
