/*
 * Singleton Mutation with no payload, so all uses share one instance.
 */
package app.event

import app.store2.Mutation

object ClearEvent3 : Mutation
