package app.algorithm.session.upgrade

import com.milerix.app.ui.algorithm.session.SessionDetailActivity

/**
 * Gives the session actions of this package the detail screen they work for
 */
interface MainActivityHost {
    val activity: SessionDetailActivity
}
