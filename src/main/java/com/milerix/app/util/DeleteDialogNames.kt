package com.milerix.app.util

import android.content.Context

/**
 * Asks to confirm a delete with [msg], then runs [action], called on the context that shows it.
 */
fun Context.showDeleteDialog(msg: String, action: () -> Unit) = app.glide.showDeleteDialog(this, msg, action)
