/*
 * A Mutation pairing a competition id string with its UserCompetitionModel value.
 */
package app.event

import app.competition.model.UserCompetitionModel
import app.store2.Mutation

data class UserCompetitionChanged(val id: String, val model: UserCompetitionModel) : Mutation
