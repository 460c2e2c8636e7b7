/*
 * Stateless singleton typed as both ViewAction and Mutation, usable wherever either is expected.
 */
package app.event

import app.store2.Mutation
import app.store2.ViewAction

object ExportAlgorithmsEvent: ViewAction, Mutation
