/*
 * Calls app.flow.storage.ui.createProgressDialog with the given Context, from this package.
 */
package app.core.feed.common.dialog

import android.content.Context

fun createProgressDialog(context: Context) = app.flow.storage.ui.createProgressDialog(context)
