/*
 * Turns a loaded album list into two mutations, in order: SetAlbums with the list, then
 * SetIndex(0), which selects its first album.
 */
package app.imagepicker

import app.store2.Mutation
import io.reactivex.Observable
import io.reactivex.functions.Function

object SetAlbumsMapper : Function<ArrayList<Album>, Observable<Mutation>> {
    override fun apply(src: ArrayList<Album>): Observable<Mutation> {
        return Observable.just<Mutation>(
            SetAlbums(src),
            SetIndex(0)
        )
    }
}
