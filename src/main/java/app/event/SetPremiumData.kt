/*
 * Mutation carrying a list of PriceModel entries, compared element by element.
 */
package app.event

import app.following.model.PriceModel
import app.store2.Mutation

data class SetPremiumData(val list: List<PriceModel>): Mutation
