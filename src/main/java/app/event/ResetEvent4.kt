/*
 * Payload-free singleton mutation, so every dispatch shares the one instance.
 */
package app.event

import app.store2.Mutation

object ResetEvent4 : Mutation
