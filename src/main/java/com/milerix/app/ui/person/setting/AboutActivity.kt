/*
 * Shows the about screen: app name with installed version, terms and privacy links, and the
 * what's-new text, whose row opens the full change list. Text and arrow colours follow the theme,
 * and each clickable row gets an AboutClickListener with its own type code.
 */
package com.milerix.app.ui.person.setting

import android.annotation.SuppressLint
import android.os.Bundle
import com.milerix.app.R
import com.milerix.app.ui.base.EmptyBaseActivity
import com.milerix.flow.getStringRes
import app.flow.setImageAccentColor
import app.flow.subscribeThemeDefault
import kotlinx.android.synthetic.main.activity_about.*

class AboutActivity : EmptyBaseActivity() {
    override val layoutId = R.layout.activity_about

    @SuppressLint("SetTextI18n")
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        subscribeThemeDefault {
            info.setTextColor(primaryTextColor)
            terms.setTextColor(secondaryTextColor)
            privacy.setTextColor(secondaryTextColor)
            content.setTextColor(primaryTextColor)
            arrow.setImageAccentColor(secondaryTextColor)
        }

        val app = application
        // The version is read from the installed package info, so it always matches the build that
        // is running.
        val versionName = app.applicationContext.packageManager.getPackageInfo(app.packageName, 0).versionName
        info.text = "${getStringRes(R.string.app_name)}\n$versionName"
        terms.setOnClickListener(AboutClickListener(0, this))
        privacy.setOnClickListener(AboutClickListener(1, this))
        content.text = getStringRes(R.string.what_new)
        updateLayout.setOnClickListener(AboutClickListener(2, this))
    }
}
