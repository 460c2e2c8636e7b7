/*
 * Payload-free singleton mutation with no fields, shared by every dispatch.
 */
package app.event

import app.store2.Mutation

object StartEvent2 : Mutation
