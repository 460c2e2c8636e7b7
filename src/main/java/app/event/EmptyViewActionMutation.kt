/*
 * One data-free instance usable both as a ViewAction and a Mutation.
 */
package app.event

import app.store2.Mutation
import app.store2.ViewAction

object EmptyViewActionMutation : ViewAction, Mutation
