/*
 * Sends the share list for a competition item to the server and discards the reply. On success it
 * yields a share-changed event carrying the same list that was sent.
 */
package app.competition.items

import app.api.ShareCompetitionRequest
import app.competition.model.CompetitionShare
import app.event.CompetitionShareChanged
import app.flow.callAny
import app.request.CacheBackedRequest

class ShareCompetitionSource(
    val competitionId: String,
    val item: String,
    val list: List<CompetitionShare>
) : CacheBackedRequest<Unit>() {

    override fun action() = ShareCompetitionRequest(competitionId, item, list)
        .callAny().map(ShareResultMapper)

    override fun getState(): Int = 2

    override fun itemsOf(data: Unit) = listOf(CompetitionShareChanged(competitionId, item, list))
}
