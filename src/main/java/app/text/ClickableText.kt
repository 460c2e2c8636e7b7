package app.text

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ClickableSpan

/**
 * Appends text that reacts to taps through span; the span covers exactly the appended text.
 */
fun SpannableStringBuilder.appendClickable(text: CharSequence, span: ClickableSpan): SpannableStringBuilder =
    append(text, span, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
