/*
 * Color item for a KeySlot, taking its label and initial color from the slot. A pick updates the
 * slot itself and also emits a SetValue mutation.
 */
package app.ui.items

import android.content.Context
import app.algorithm.KeySlot
import app.migration.SessionManager
import app.glide.showFollowColorDialog
import app.post.images.checkUser
import app.store2.Mutation
import io.reactivex.Observable

open class FingerColorItem(
    val finger: KeySlot
) : ColorPickerItem("", finger.label, NullableColor(finger.color)) {

    override fun observeEvents(context: Context): Observable<Mutation> {
        val session = SessionManager.instance
        // The dialog opens only when the session has a user id and a non-empty name. Otherwise
        // checkUser is called with a handler that ignores its string, and the stream completes
        // with no items.
        return if (session.hasUserId() && !session.hasEmptyName()) {

            Observable.create<NullableColor> { e ->
                showFollowColorDialog(context) { value ->
                    finger.setColor(value)
                    // The slot's color is set before the value is emitted downstream.
                    e.onNext(NullableColor(value))
                }.setOnDismissListener {
                    e.onComplete()
                }
            }.map(FingerValueMapper)

        } else {
            context.checkUser(NoOpStringHandler)
            Observable.empty()
        }
    }
}
