/*
 * Creates a new HomeAllFeedFragment each time invoke is called; none is cached.
 */
package com.milerix.app.ui.main

import app.feed.postdetail.HomeAllFeedFragment

object ViewModelFactory : Function0<HomeAllFeedFragment> {
    override fun invoke(): HomeAllFeedFragment {
        return HomeAllFeedFragment()
    }

}
