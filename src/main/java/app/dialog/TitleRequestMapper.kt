/*
 * Rx mapper that ignores its input string and returns a CreateSessionTask observable built from
 * the stored name, isShared flag, owner's sourceType and remark.
 */
package app.dialog

import app.algorithm.sync.CreateSessionTask

class TitleRequestMapper(
    private val owner: PublishSheet,
    private val name: String,
    private val isShared: Boolean,
    private val remark: String
) : io.reactivex.functions.Function<String, io.reactivex.Observable<String>> {
    override fun apply(t: String): io.reactivex.Observable<String> {
        return CreateSessionTask(name, isShared, owner.sourceType, remark).toObservable()
    }
}
