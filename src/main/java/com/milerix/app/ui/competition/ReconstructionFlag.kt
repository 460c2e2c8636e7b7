package com.milerix.app.ui.competition

import app.event.FeatureFlags

/**
 * Whether shared reconstructions of competition results are shown, read from remote config.
 */
internal val FeatureFlags.isCompetitionReconstructionEnabled: Boolean
    get() = isCompetitionReconstructionEnabled()
