/*
 * Handles clicks on the about screen's rows, picking the action from the type code fixed at
 * construction.
 */
package com.milerix.app.ui.person.setting

import android.view.View
import com.milerix.app.R
import com.milerix.app.ui.base.WebviewActivity
import com.milerix.flow.getStringRes
import org.jetbrains.anko.startActivity

class AboutClickListener(private val type: Int, private val target: Any) : View.OnClickListener {
    /**
     * 0 opens the terms page and 1 the privacy page in WebviewActivity, and 2 opens
     * WhatNewActivity; target is cast to AboutActivity, so any other target throws.
     */
    override fun onClick(v: View?) = when (type) {
        0 -> WebviewActivity.start(
            target as AboutActivity,
            getStringRes(R.string.terms_of_user), "https://docs.example/terms.html"
        )
        1 -> WebviewActivity.start(
            target as AboutActivity, getStringRes(R.string.privacy_policy),
            "https://docs.example/privacy.html"
        )
        2 -> (target as AboutActivity).startActivity<WhatNewActivity>()
        else -> throw NullPointerException()
    }
}
