/*
 * Singleton usable both as a Mutation and as a ViewAction, carrying no data.
 */
package app.event

import app.store2.Mutation
import app.store2.ViewAction

object PlainAction : Mutation, ViewAction
