/*
 * Mutation carrying freshly loaded albums, with the combined album first.
 */
package app.imagepicker

import app.store2.Mutation

data class SetAlbums(val albums: List<Album>) : Mutation
