/*
 * Pages through a user's competition records under user_data/{userId}/user_competitions, ten
 * documents at a time. Each page is mapped by CompetitionSnapshotMapper, and the records are
 * cached per user under the "user_competitions" key "user+" plus the id.
 */
package app.competition.items

import app.api.CompetitionSnapshotMapper
import app.api.HasTimesQuery
import app.api.KeyedCache
import app.competition.model.UserCompetitionModel
import app.data.DataList
import app.flow.documentRef
import app.flow.getQuery
import app.flow.startAfterQuery
import app.request.BaseRequest
import io.reactivex.Observable

class UserCompetitionsSource(val userId: String) : BaseRequest<UserCompetitionModel>(KeyedCache("user_competitions", "user+$userId", UserCompetitionModel::class.java)) {
    override fun fetchPage(): Observable<DataList<UserCompetitionModel>> {
        val collection = documentRef("user_data")
                .document(userId)
                .collection("user_competitions")
        // The inherited data is passed as the start point for startAfterQuery, and HasTimesQuery
        // shapes which documents match.
        val query = startAfterQuery(collection, data, HasTimesQuery()).limit(10L)
        return getQuery(query).toObservable().map(CompetitionSnapshotMapper)
    }
}
