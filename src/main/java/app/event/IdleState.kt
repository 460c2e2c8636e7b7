/*
 * Singleton Mutation with no data; all uses share one instance.
 */
package app.event

import app.store2.Mutation

object IdleState : Mutation
