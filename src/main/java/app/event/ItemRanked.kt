/*
 * Mutation giving an item an integer rank; it compares by identity, not fields.
 */
package app.event

import app.store2.Mutation

class ItemRanked(val id: String, val item: String, val rank: Int) : Mutation
