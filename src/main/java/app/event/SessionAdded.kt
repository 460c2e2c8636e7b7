/*
 * Mutation that carries only the string id of a session.
 */
package app.event

import app.store2.Mutation

data class SessionAdded(val id: String) : Mutation
