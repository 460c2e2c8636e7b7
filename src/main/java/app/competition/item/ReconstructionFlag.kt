package app.competition.item

import app.event.FeatureFlags

/**
 * Whether shared reconstructions of competition results are shown, read from remote config.
 */
internal val FeatureFlags.isCompetitionReconstructionEnabled: Boolean
    get() = isCompetitionReconstructionEnabled()
