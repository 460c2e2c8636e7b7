/*
 * Clickable span in the premium description that opens the terms of service page in
 * WebviewActivity, titled with the terms string.
 */
package com.milerix.app.ui.person.other

import android.text.style.ClickableSpan
import android.view.View

import com.milerix.app.R
import com.milerix.app.ui.base.WebviewActivity

import app.theme.Theme
import app.flow.getStringRes

class TermsOfServiceSpan(
  color: Theme,
  private val activity: PremiumActivity
) : ClickableSpan() {
  override fun onClick(widget: View) {
    val title = getStringRes(R.string.term_of_service)
    WebviewActivity.start(activity, title, "https://app.example/terms.html")
  }
}
