/*
 * A text item for the signature that edits its value through an input dialog and stores the
 * entered text via SignatureValueMapper.
 */
package app.profile.edit

import app.store.list.state
import android.content.Context
import app.event.InputRange
import app.flow.catchErrorWithRetry
import app.flow.getStringRes
import app.glide.showInputDialog
import app.store2.IMutation
import app.ui.items.ItemModel
import app.ui.items.TextItem
import com.milerix.app.R
import io.reactivex.Observable

/**
 * Starts from the value passed in, which the presenter compares against the session user's url to
 * detect a change.
 */
internal class SignatureItem(signature: String) : TextItem(
        getStringRes(R.string.signature),
        signature,
        0) {
    override fun observeEvents(context: Context): Observable<IMutation> {
        return showInputDialog(
                        context,
                        getStringRes(R.string.about),
                        state<ItemModel<*>>().value as String,
                        true,
                        InputRange(getStringRes(R.string.signature), 0, 60)
                )
                .catchErrorWithRetry(true)
                .map(SignatureValueMapper)
    }
}
