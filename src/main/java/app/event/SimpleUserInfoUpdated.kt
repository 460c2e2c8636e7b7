/*
 * A mutation carrying the updated ItemDetails for a user's info.
 */
package app.event

import app.model2.ItemDetails
import app.store2.Mutation

data class SimpleUserInfoUpdated(val info: ItemDetails) : Mutation
