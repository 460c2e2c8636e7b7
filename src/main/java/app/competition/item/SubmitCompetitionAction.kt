/*
 * Removes a user's item by building a RemoveItemSource and subscribing after
 * composeLoadingWithContext.
 */
package app.competition.item

import android.content.Context
import app.competition.items.RemoveItemSource
import app.glide.composeLoadingWithContext

class SubmitCompetitionAction(val userId: String, val item: UserCompetitionItem,
                              val context: Context) : Function0<Unit> {
    override fun invoke(): Unit {
        RemoveItemSource(userId, item.item)
                .build().composeLoadingWithContext(context).subscribe()
    }

}
