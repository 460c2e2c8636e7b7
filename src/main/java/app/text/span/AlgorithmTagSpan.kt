/*
 * Clickable span that carries an AlgorithmLinkTag and draws on the theme highlight color without
 * an underline. LinkifiedText reads span.id to expand it.
 */
package app.text.span

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import app.storage.AlgorithmLinkTag
import app.theme.ThemeManager

class AlgorithmTagSpan(val span: AlgorithmLinkTag) : ClickableSpan() {
    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = false
        ds.bgColor = ThemeManager.instance.theme.highlightColor
    }

    override fun onClick(widget: View) {
    }
}
