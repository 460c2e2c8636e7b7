/*
 * Mutation wrapping an ItemDetails value as its only payload.
 */
package app.event

import app.model2.ItemDetails
import app.store2.Mutation

data class SetPostUser(val user: ItemDetails): Mutation
