/*
 * Returns a new TimerMainFragment each time invoke is called.
 */
package com.milerix.app.ui.main

import app.store.TimerMainFragment

object CoordinatorFactory : Function0<TimerMainFragment> {
    override fun invoke(): TimerMainFragment {
        return TimerMainFragment()
    }

}
