/*
 * A SpannableStringBuilder whose append methods return Spans, so styled and plain pieces can be
 * chained in one expression.
 */
package com.zalmedor.yangyu.app.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;

/**
 * 可链式拼接带样式文字的 SpannableStringBuilder
 */
public class Spans extends SpannableStringBuilder {

    @Override
    public Spans append(CharSequence text) {
        super.append(text);
        return this;
    }

    /**
     * 追加一段文字, 并给这段文字加上 span
     */
    public Spans append(CharSequence text, Object span) {
        // The start is taken before appending, so the span covers exactly the new text. Appending
        // "cd" after "ab" spans 2 to 4, and EXCLUSIVE_EXCLUSIVE keeps later appends unstyled.
        int start = length();
        super.append(text);
        setSpan(span, start, length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }
}
