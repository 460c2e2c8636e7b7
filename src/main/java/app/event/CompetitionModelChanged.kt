/*
 * Plain data event wrapping a CompetitionModel that implements no store interface.
 */
package app.event

import app.competition.model.CompetitionModel

data class CompetitionModelChanged(val model: CompetitionModel)
