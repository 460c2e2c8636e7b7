/*
 * A mutation carrying one ItemDetails value as its only field.
 */
package app.event

import app.model2.ItemDetails
import app.store2.Mutation

data class SelectAtUser(val user: ItemDetails) : Mutation
