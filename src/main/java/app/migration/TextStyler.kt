package app.migration

import android.view.View

/**
 * Styles the user header views (name, badges, signature) inside a row, as UserCache.applyTextStyle
 * does.
 */
object TextStyler {
    fun applyTextStyle(view: View, fontSize: Float? = null, sizeInSp: Boolean = false, bottomMarginDp: Float? = null) =
        UserCache.applyTextStyle(view, fontSize, sizeInSp, bottomMarginDp)
}
