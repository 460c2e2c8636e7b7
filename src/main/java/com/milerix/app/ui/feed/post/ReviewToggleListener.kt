/*
 * Handles the review screen's two buttons, chosen by kind. Kind 0 hides the write label and shows
 * the review layout, kind 1 hides the keyboard, and any other kind throws NullPointerException on
 * click. Views are looked up through the host on every click.
 */
package com.milerix.app.ui.feed.post

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import com.milerix.app.R
import core.hideKeyboard

internal class ReviewToggleListener(private val kind: Int, private val host: PostReviewActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                host.findViewById<TextView>(R.id.write).isVisible = false
                host.findViewById<LinearLayout>(R.id.reviewLayout).isVisible = true
            }
            1 -> {
                host.hideKeyboard()
            }
            else -> throw NullPointerException()
        }
    }
}
