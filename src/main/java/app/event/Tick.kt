/*
 * Stateless singleton Mutation; every use refers to the same instance.
 */
package app.event

import app.store2.Mutation

object Tick : Mutation
