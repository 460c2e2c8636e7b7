/*
 * Thumbnail change that works both as a view action and a mutation.
 */
package app.event

import app.flow.algorithm.AlgorithmCase2 as AlgorithmCase
import app.store2.Mutation
import app.store2.ViewAction

data class SetThumbnail(val thumbnail: AlgorithmCase) : ViewAction, Mutation
