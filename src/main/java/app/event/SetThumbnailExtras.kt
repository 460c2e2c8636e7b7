/*
 * Carries a list of BaseCaseExtra as both ViewAction and Mutation.
 */
package app.event

import app.flow.algorithm.BaseCaseExtra
import app.store2.Mutation
import app.store2.ViewAction

data class SetThumbnailExtras(val list: List<BaseCaseExtra>) : ViewAction, Mutation
