/*
 * Event that is both a view action and a mutation, carrying one WcaUserModel.
 */
package app.event

import app.model.WcaUserModel
import app.store2.Mutation
import app.store2.ViewAction

data class SetWcaUser(val user: WcaUserModel) : ViewAction, Mutation
