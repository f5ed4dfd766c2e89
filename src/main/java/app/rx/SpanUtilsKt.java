/*
 * Builds styled SpannableStrings for display text. findIntegerRange and findDecimalRange locate
 * the first number with a regex and return its first and last index inclusive, so the styling
 * methods add 1 to get the exclusive end that setSpan needs. colorizeNumber, highlightPrice and
 * prefixDollarSpan style that number and return the plain text if span setup throws. linkText
 * instead makes one or two substrings clickable and underlined, and optionally bold.
 */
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

import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class SpanUtilsKt {
    @Nullable
    public static final Pair<Integer, Integer> findIntegerRange(@NotNull String input) {
        // "abc 123 x" gives (4, 6), and text with no digits gives null.
        final MatchResult matchResult = new Regex("\\d+").find(input, 0);
        return (matchResult != null) ? TuplesKt.to(matchResult.getRange().getFirst(), matchResult.getRange().getLast()) : null;
    }

    @Nullable
    public static final Pair<Integer, Integer> findDecimalRange(@NotNull String input) {
        // The fraction is optional: "Total 12.50" gives (6, 10), while in "1." only "1" matches.
        final MatchResult matchResult = new Regex("\\d+(\\.\\d+)?").find(input, 0);
        return (matchResult != null) ? TuplesKt.to(matchResult.getRange().getFirst(), matchResult.getRange().getLast()) : null;
    }

    @NotNull
    public static final SpannableString colorizeNumber(@NotNull String $this$colorizeNumber, int color) {
        SpannableString spannableString = new SpannableString($this$colorizeNumber);
        try {
            Pair<Integer, Integer> range = findIntegerRange($this$colorizeNumber);
            if (range != null) {
                // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE. Any exception leaves the string
                // unstyled instead of failing the call.
                spannableString.setSpan(new ForegroundColorSpan(color), range.getFirst(), range.getSecond() + 1, 33);
            }
        } catch (Exception ex) {
        }
        return spannableString;
    }

    @NotNull
    public static final SpannableString highlightPrice(@NotNull String $this$highlightPrice) {
        SpannableString spannableString = new SpannableString($this$highlightPrice);
        try {
            Pair<Integer, Integer> range = findDecimalRange($this$highlightPrice);
            if (range != null) {
                // "Price 9.99" gets "9.99" in red at 1.5 times the surrounding size.
                spannableString.setSpan(new ForegroundColorSpan(Color.RED), range.getFirst(), range.getSecond() + 1, 33);
                spannableString.setSpan(new RelativeSizeSpan(1.5f), range.getFirst(), range.getSecond() + 1, 33);
            }
        } catch (Exception ex) {
        }
        return spannableString;
    }

    @NotNull
    public static final SpannableString prefixDollarSpan(@NotNull String $this$prefixDollarSpan, int textSize) {
        // After this step index 0 always holds "$", which is why the spans below start at 1.
        if (!StringsKt.startsWith($this$prefixDollarSpan, "$", false)) {
            $this$prefixDollarSpan = Intrinsics.stringPlus("$", $this$prefixDollarSpan);
        }
        SpannableString spannableString = new SpannableString($this$prefixDollarSpan);
        try {
            Pair<Integer, Integer> m = findIntegerRange($this$prefixDollarSpan);
            if (m != null) {
                // Enlarge and bold the amount that follows the "$" sign
                final int endIndex = m.getSecond() + 1;
                // Only the integer part is styled: "$25.80" gives range (1, 2) and endIndex 3, so
                // "25" is enlarged and bold while ".80" keeps its size. The size is in dp because
                // the second argument is true, and StyleSpan(1) is Typeface.BOLD. Text with no
                // digits is left unstyled.
                spannableString.setSpan(new AbsoluteSizeSpan(textSize, true), 1, endIndex, 33);
                spannableString.setSpan(new StyleSpan(1), 1, endIndex, 33);
            }
        } catch (Exception ex) {
        }
        return spannableString;
    }

    /**
     * A mask with bit value 1 set marks textSize as omitted, so it defaults to 24.
     */
    public static SpannableString prefixDollarSpan$default(String text, int textSize, int mask, Object ignored) {
        if ((mask & 1) != 0) {
            textSize = 24;
        }
        return prefixDollarSpan(text, textSize);
    }

    @NotNull
    public static final SpannableString linkText(@NotNull Context context, @NotNull String content, @NotNull String clickContent, @NotNull kotlin.jvm.functions.Function0<Unit> click1, @Nullable String clickString2, @Nullable kotlin.jvm.functions.Function0<Unit> click2, @Nullable Boolean isSetBold) {
        SpannableString spannableString = new SpannableString(content);
        // The match ignores case. If clickContent is not found the index is -1 and setSpan throws,
        // because this method has no try/catch.
        final int startIndex1 = StringsKt.indexOf(content, clickContent, 0, true);
        final int endIndex1 = clickContent.length() + startIndex1;
        // Link text uses CC004 normally and CC005 while pressed, and both backgrounds are
        // transparent.
        final int normalLink = ContextCompat.getColor(context, R.color.CC004);
        final int pressedLink = ContextCompat.getColor(context, R.color.CC005);
        final int normalBg = ContextCompat.getColor(context, R.color.transparent);
        final int pressedBg = ContextCompat.getColor(context, R.color.transparent);
        // The touchable span runs click1 on tap. Flag 17 is Spanned.SPAN_INCLUSIVE_EXCLUSIVE.
        spannableString.setSpan(new com.qmuiteam.qmui.span.QMUITouchableSpan(normalLink, pressedLink, normalBg, pressedBg) {
            @Override
            public void onSpanClick(@Nullable View widget) {
                click1.invoke();
            }
        }, startIndex1, endIndex1, 17);
        spannableString.setSpan(new UnderlineSpan(), startIndex1, endIndex1, 17);
        // areEqual treats a null isSetBold as false, so null means no bold.
        if (Intrinsics.areEqual(isSetBold, true)) {
            spannableString.setSpan(new StyleSpan(1), startIndex1, endIndex1, 17);
        }
        if (clickString2 != null) {
            // The second link is searched from the start of the first one
            final int startIndex2 = StringsKt.indexOf(content, clickString2, startIndex1, true);
            // In "Agree to Terms and Privacy", "Terms" spans 9 to 14, so "Privacy" is searched
            // from 9, found at 19, and ends at 26.
            final int endIndex2 = clickString2.length() + startIndex2;
            final int normalLink2 = ContextCompat.getColor(context, R.color.CC004);
            final int pressedLink2 = ContextCompat.getColor(context, R.color.CC005);
            final int normalBg2 = ContextCompat.getColor(context, R.color.transparent);
            final int pressedBg2 = ContextCompat.getColor(context, R.color.transparent);
            spannableString.setSpan(new com.qmuiteam.qmui.span.QMUITouchableSpan(normalLink2, pressedLink2, normalBg2, pressedBg2) {
                @Override
                public void onSpanClick(@Nullable View widget) {
                    // With a null click2 the second text is still styled and touchable, but a tap
                    // does nothing.
                    if (click2 != null) {
                        click2.invoke();
                    }
                }
            }, startIndex2, endIndex2, 17);
            spannableString.setSpan(new UnderlineSpan(), startIndex2, endIndex2, 17);
            if (Intrinsics.areEqual(isSetBold, true)) {
                spannableString.setSpan(new StyleSpan(1), startIndex2, endIndex2, 17);
            }
        }
        return spannableString;
    }

    public static SpannableString linkText$default(Context context, String content, String clickContent, kotlin.jvm.functions.Function0 click1, String clickString2, kotlin.jvm.functions.Function0 click2, Boolean isSetBold, int mask, Object ignored) {
        // Mask bits 16, 32 and 64 mark clickString2, click2 and isSetBold as omitted, defaulting
        // them to null, null and false.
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
