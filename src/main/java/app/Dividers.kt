/*
 * Exposes the divider drawers under package app, passing every argument unchanged to the app.flow
 * functions of the same name, including null bounds and alpha when they are omitted.
 */
package app

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.view.View

fun drawHorizontalDivider(itemLayout: View, itemParent: View, canvas: Canvas, divider: Drawable, left: Int? = null, right: Int? = null,
                          alpha: Float? = null) =
    app.flow.drawHorizontalDivider(itemLayout, itemParent, canvas, divider, left, right, alpha)

fun drawVerticalDivider(itemLayout: View, itemParent: View, canvas: Canvas, divider: Drawable, top: Int? = null, bottom: Int? = null,
                        alpha: Float? = null) =
    app.flow.drawVerticalDivider(itemLayout, itemParent, canvas, divider, top, bottom, alpha)
