/*
 * Carries one CaseShape as both a view action and a mutation.
 */
package app.event

import app.flow.algorithm.CaseShape
import app.store2.Mutation
import app.store2.ViewAction

data class SetShape(val extra: CaseShape) : ViewAction, Mutation
