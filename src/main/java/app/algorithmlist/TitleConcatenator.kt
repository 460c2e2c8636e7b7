/*
 * Joins the prefix, spanned and suffix into one CharSequence, keeping any spans they carry.
 */
package app.algorithmlist

import android.text.TextUtils

internal val titleConcatenator: PuzzleModel.() -> CharSequence = { TextUtils.concat(prefix, spanned, suffix) }
