/*
 * Builds a fresh CompetitionHomeFragment on every invoke, so none is shared.
 */
package com.milerix.app.ui.main

import app.competition.CompetitionHomeFragment

object RouterFactory : Function0<CompetitionHomeFragment> {
    override fun invoke(): CompetitionHomeFragment {
        return CompetitionHomeFragment()
    }

}
