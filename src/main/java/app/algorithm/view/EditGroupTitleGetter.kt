/*
 * Selector that reads the group title shown in the header row.
 */
package app.algorithm.view

object EditGroupTitleGetter : (ItemEditGroupModel) -> String {
    override fun invoke(p1: ItemEditGroupModel) = p1.title
}
