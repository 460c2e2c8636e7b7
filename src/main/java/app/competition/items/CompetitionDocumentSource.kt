/*
 * Streams the signed-in user's record for one competition from
 * user_data/{userId}/user_competitions/{competitionId} and parses each snapshot into a
 * UserCompetitionModel. Each model is applied to the local CompetitionInfo row, and each item the
 * apply step reports as ranked gets an ItemRanked event. With no user id the stream completes at
 * once, empty. The stream ends when a StopListenUserCompetition event carrying the current
 * competitionId arrives. Cached data is the stored CompetitionInfo row for the same id, read back
 * as JSON.
 */
package app.competition.items

import app.algorithm.dao.ApplyCompetitionModel
import app.algorithm.dao.CompetitionInfo
import app.api.GsonHolder
import app.api.SnapshotToModelMapper
import app.competition.model.UserCompetitionModel
import app.event.ItemRanked
import app.event.StopListenUserCompetition
import app.event.UserCompetitionChanged
import app.flow.AppConfig
import app.flow.documentRef
import app.flow.observeDocumentRef
import app.flow.toObservable
import app.flow.postEvent
import app.request.CacheBackedRequest
import io.reactivex.Observable

class CompetitionDocumentSource(var competitionId: String) : CacheBackedRequest<UserCompetitionModel>() {
    override fun itemsOf(data: UserCompetitionModel) = listOf(UserCompetitionChanged(competitionId, data))

    override fun fetch(): Observable<UserCompetitionModel> {
        // The id is read once, so the document path keeps the value it had when fetch started,
        // even if competitionId changes later.
        val id = competitionId
        val userId = AppConfig.service?.id
        val source: Observable<UserCompetitionModel> = if (userId != null) {
            val ref = documentRef("user_data").document(userId).collection("user_competitions").document(id)
            observeDocumentRef(ref).toObservable().flatMap(SnapshotToModelMapper(true))
        } else {
            Observable.empty()
        }
        return source
                .doOnNext {
                    // Collects the items whose rank changed while applying the model
                    val ranked = ArrayList<String>()
                    // ApplyCompetitionModel fills the ranked list while it updates the row, so the
                    // loop below only sees what this one snapshot changed.
                    CompetitionInfo.updateById(competitionId, ApplyCompetitionModel(it, ranked))
                    for (item in ranked) {
                        postEvent(ItemRanked(competitionId, item, -1))
                    }
                }
                .doOnError {
                    // After an error the id is cleared, so the stop filter and later cache lookups
                    // compare against the new value, not the original id.
                    competitionId = ""
                }
                .takeUntil(toObservable(StopListenUserCompetition::class.java).filter {
                    // This reads the property when each event arrives, not the id captured at the
                    // start of fetch.
                    it.id == competitionId
                })
    }

    /**
     * A failed JSON parse returns null, the same result as having no stored row.
     */
    override fun getCachedData() = try {
        CompetitionInfo.findById(competitionId)?.let {
            GsonHolder.gson.fromJson(it.data, UserCompetitionModel::class.java)
        }
    } catch (e: Exception) {
        null
    }

}

/**
 * Each snapshot becomes the stream SnapshotToModelMapper returns for it: the parsed model, or a
 * NotFoundException for a missing document.
 */
@Suppress("UNCHECKED_CAST")
private fun Observable<com.google.firebase.firestore.DocumentSnapshot>.flatMap(mapper: SnapshotToModelMapper): Observable<UserCompetitionModel> =
    flatMap { mapper.apply(it) as Observable<UserCompetitionModel> }
