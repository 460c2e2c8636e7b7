/*
 * A Mutation carrying the updated BaseUser information as its only value.
 */
package app.event

import app.model2.BaseUser
import app.store2.Mutation

data class UserInfoUpdated(val info: BaseUser) : Mutation
