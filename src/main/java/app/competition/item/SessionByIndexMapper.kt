/*
 * Maps the index picked in a list dialog to the Session at that index. An index out of range
 * throws, and inside map this becomes an error on the stream.
 */
package app.competition.item

import com.milerix.app.box.Session
import io.reactivex.functions.Function

class SessionByIndexMapper(private val sessions: List<Session>) : Function<Int, Session> {
    override fun apply(it: Int): Session = sessions[it]
}
