/*
 * Turns a subclass's blocking readSessions call into an Observable. The sessions it returns are
 * wrapped into a DataList with no extra payload and passed through applyHttpSchedulers.
 */
package app.importer

import app.data.DataList
import app.flow.applyHttpSchedulers
import app.model.ImportSession
import app.request.BaseRequest
import io.reactivex.Observable
import io.reactivex.functions.Function
import java.io.IOException
import java.text.ParseException

abstract class BaseImporter : BaseRequest<ImportSession>() {

    override fun createObservable(): Observable<DataList<ImportSession>> {
        // Starting from just(Unit) and reading inside map delays the read until subscription. An
        // IOException or ParseException thrown there then reaches the subscriber as onError
        // instead of escaping createObservable.
        return Observable.just(Unit)
            .map { readSessions() }
            .map(ListDataMapper)
            .applyHttpSchedulers()
    }

    @Throws(IOException::class, ParseException::class)
    abstract fun readSessions(): List<ImportSession>

    private object ListDataMapper : Function<List<ImportSession>, DataList<ImportSession>> {
        override fun apply(t: List<ImportSession>): DataList<ImportSession> {
            return DataList(
                data = t,
                extra = null
            )
        }
    }
}
