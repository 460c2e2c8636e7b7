package com.milerix.base.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.storage.TextLinkMovement

/**
 * Text view of comments and notifications whose link spans (users, topics, algorithms) take
 * clicks through TextLinkMovement.
 */
class TextViewClick @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {
    init {
        movementMethod = TextLinkMovement
    }
}
