/*
 * Maps one character to a sorting letter: ASCII letters to upper case, Han characters by collation
 * against a boundary table, anything else to "#".
 */
package pinyin;

import java.text.Collator;
import java.util.Locale;

/**
 * 取字符的拼音首字母，用于按 A-Z 给城市排序和分组。
 */
public final class PinyinUtils {

    /**
     * 每个声母在拼音排序里的第一个汉字，与 INITIALS 一一对应（没有 I、U、V 开头的拼音）。
     */
    private static final String BOUNDARIES = "阿芭擦搭蛾发噶哈击喀垃妈拿哦啪期然撒塌挖昔压匝";
    private static final String INITIALS = "ABCDEFGHJKLMNOPQRSTWXYZ";

    private PinyinUtils() {
    }

    /**
     * 英文字母返回其大写，汉字返回拼音首字母（大写），其他字符返回 "#"。
     */
    public static String getInitial(char c) {
        // Only ASCII letters pass here; accented or other-script letters end as "#".
        if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
            return String.valueOf(Character.toUpperCase(c));
        }
        if (Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN) {
            Collator collator = Collator.getInstance(Locale.CHINA);
            String text = String.valueOf(c);
            // Walks from the last boundary down and stops at the first one the character sorts at
            // or after, so a character between boundaries 11 and 12 gets INITIALS index 11; one
            // before the first boundary ends as "#".
            for (int i = BOUNDARIES.length() - 1; i >= 0; i--) {
                if (collator.compare(text, String.valueOf(BOUNDARIES.charAt(i))) >= 0) {
                    return String.valueOf(INITIALS.charAt(i));
                }
            }
        }
        return "#";
    }
}
