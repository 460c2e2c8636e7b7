/*
 * Submits the signed-in user's result for one competition item and round to a callable cloud
 * function and, on success, yields a confirmation event for that item. action copies profile
 * fields and the time summary into the request, and UploadOnSubscribe makes the call on
 * subscription.
 */
package app.competition.items

import app.api.ConfirmCompetitionRequest
import app.competition.model.CompetitionTime
import app.event.ConfirmCompetitionSuccess
import app.migration.SessionManager
import app.request.CacheBackedRequest
import app.solve.model.KeyedTime
import app.solve.model.TimeSummary
import io.reactivex.Observable

class CompetitionUploadSource(
    val competitionId: String,
    val item: String,
    val result: TimeSummary,
    val roundNumber: Int,
    val rankOptions: Int,
    val cube: String
) : CacheBackedRequest<Unit>() {

    override fun getState(): Int = 2

    override fun action(): Observable<Unit> {
        // With no current user the stream completes empty and nothing is sent.
        val data = SessionManager.currentUser ?: return Observable.empty()
        // Each KeyedTime encodes to a list of values, and these are joined in order into the
        // request's one flat times list.
        val request = ConfirmCompetitionRequest(
            competitionId = competitionId,
            competitionItem = item,
            round = roundNumber,
            comp = CompetitionTime(
                userId = data.id,
                userDescription = data.description,
                times = result.times.map(KeyedTime::encode).flatten(),
                userClubs = data.tagIds,
                userName = data.title,
                userEnabled = data.isEnabled,
                avg = result.mean,
                userThumbnail = data.thumbnail,
                best = result.best.encode(),
                type = cube,
                rank = rankOptions
            )
        )
        return Observable.create(UploadOnSubscribe(request))
    }

    override val isValid = true

    override val isFresh: Boolean
        get() = isValid

    override fun itemsOf(data: Unit) = listOf(ConfirmCompetitionSuccess(competitionId, item))
}
