/*
 * Mutation carrying the ItemDetails of the user being replied to.
 */
package app.event

import app.model2.ItemDetails
import app.store2.Mutation

data class SetReplyUser(val user: ItemDetails) : Mutation
