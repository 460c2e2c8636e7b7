/*
 * Builds a fresh AlgorithmListFragment on every invoke, so none is shared.
 */
package com.milerix.app.ui.main

import app.algorithmlist.AlgorithmListFragment

object AnalyticsFactory : Function0<AlgorithmListFragment> {
    override fun invoke(): AlgorithmListFragment {
        return AlgorithmListFragment()
    }

}
