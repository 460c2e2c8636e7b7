/*
 * Ignores the model and always returns false, so the tip row's divider stays hidden.
 */
package app.room.posttip

object DefaultTopDividerGetter : (PostTipModel) -> Boolean {

    override fun invoke(model : PostTipModel) : Boolean {
        return false
    }

}
