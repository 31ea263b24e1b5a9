/*
 * Tidies text parsed from HTML.
 */
package com.weldemex.kuozhi.v3.util.html;

import android.text.SpannableStringBuilder;

public class ConvertUtils {
    /**
     * Drops the line breaks and spaces that a closing paragraph leaves at the end of an option.
     */
    public static SpannableStringBuilder removeOptionContentEndSpan(SpannableStringBuilder text) {
        int end = text.length();
        while (end > 0 && Character.isWhitespace(text.charAt(end - 1))) {
            end--;
        }
        return text.delete(end, text.length());
    }
}
