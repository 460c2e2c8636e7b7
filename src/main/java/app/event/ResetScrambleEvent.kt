/*
 * Stateless singleton typed only as Mutation, carrying no data.
 */
package app.event

import app.store2.Mutation

object ResetScrambleEvent: Mutation
