package app.glide

import android.content.Context

/** The add-algorithm tips dialog, shown from the screen itself. */
fun Context.showAddAlgorithmTipsDialog() = showAddAlgorithmTipsDialog(this)
