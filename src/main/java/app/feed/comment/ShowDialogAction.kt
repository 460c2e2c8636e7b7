/*
 * Calls checkUser on the owner view's context, passing a LikeToggleAction that wraps this action.
 */
package app.feed.comment

import app.event.vip.checkUser

class ShowDialogAction(val owner: DialogHost) :Function0<Unit> {

    override fun invoke()
    {
        val context=owner.getView().context
        context.checkUser(LikeToggleAction(this))
    }
}
