/*
 * Acts as an in-memory event bus in which each class name maps to one serialized PublishSubject.
 * post pushes an object to the subject for its exact runtime class, and observe returns that
 * subject filtered to the requested type. Subscribers see only events posted after they subscribe,
 * and a subclass instance does not reach observers of its base class.
 */
package app.storage

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

open class DefaultSetting {

    val subjects = mutableMapOf<String, Subject<Any>>()

    fun getSubject(key: String): Subject<Any> {
        val subject = subjects[key]
        if (subject != null) {
            return subject
        }
        synchronized(this) {
            return PublishSubject.create<Any>().toSerialized().apply { subjects[key] = this }
        }
    }

    fun post(o: Any) {
        getSubject(o::class.java.name).onNext(o)
    }

    fun <T> observe(type: Class<T>): Observable<T> {
        return getSubject(type.name).ofType(type)
    }

}
