/*
 * Stateless singleton that implements Mutation and carries no payload.
 */
package app.event

import app.store2.Mutation

object Dismiss: Mutation
