/*
 * Singleton Mutation with no data, usable wherever a Mutation is expected.
 */
package app.event

import app.store2.Mutation

object SimpleMutation : Mutation
