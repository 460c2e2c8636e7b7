/*
 * Hosts a single fragment: once the inherited setup has run, the fragment from createFragment
 * replaces whatever is in the container view of the shared layout.
 */
package com.milerix.app.ui.base

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.milerix.app.R

abstract class BaseContainerActivity : EmptyBaseActivity() {

    override val layoutId: Int
        get() = R.layout.activity_contrainer

    override fun initData(arguments: Bundle?) {
        super.initData(arguments)
        supportFragmentManager.beginTransaction()
                .replace(R.id.container, createFragment())
                .commit()
    }

    abstract fun createFragment(): Fragment
}
