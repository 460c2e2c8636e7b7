/*
 * Turns a session into a SetIdAndValue mutation carrying its sid and title, matching what
 * SessionListSource emits.
 */
package app.session.tags

import app.event.SetIdAndValue
import app.store2.Mutation
import com.milerix.app.box.Session
import io.reactivex.functions.Function

object SessionToTagMapper : Function<Session, Mutation> {
     override fun apply(session: Session): Mutation {
         return SetIdAndValue(
            session.sid,
            session.title
        )
    }
}
