/*
 * Starts SessionManager's periodic sync whenever refreshNetwork is called.
 */
package com.milerix.app.ui.main

import app.migration.SessionManager

object NetworkRefreshAction {

    fun refreshNetwork(availability: Boolean) {
        SessionManager.instance.startPeriodicSync()
    }
}
