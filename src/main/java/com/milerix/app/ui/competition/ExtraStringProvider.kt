/*
 * Supplies one intent string extra of ShareCompetitionActivity on demand: index 0 reads dataKey, 1
 * reads dataKey1, and any other index throws NullPointerException.
 */
package com.milerix.app.ui.competition

import app.core.AppConstants

class ExtraStringProvider(private val index: Int, private val target: ShareCompetitionActivity) :
    () -> String? {
    override fun invoke(): String? {
        return when (index) {
            0 -> target.intent.getStringExtra(AppConstants.dataKey)
            1 -> target.intent.getStringExtra(AppConstants.dataKey1)
            else -> throw NullPointerException()
        }
    }
}
