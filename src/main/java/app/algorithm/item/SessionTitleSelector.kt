/*
 * Picks a session summary's name for SessionTitleBinder to show.
 */
package app.algorithm.item

internal class SessionTitleSelector : (SessionSummaryModel) -> String {
    override fun invoke(model: SessionSummaryModel): String {
        return model.name
    }
}
