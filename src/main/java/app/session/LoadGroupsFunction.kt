/*
 * Rx step that fills AlgorithmCatalog's caches from the store while no groups are cached, then
 * re-emits its input. It clears the caches and loads the session's groups ordered by the sort
 * property. It then loads each group's cases, and each case's data rows whose allowDelete is
 * false. While groups is non-empty all loading is skipped, so the caches stay as they are.
 */
package app.session

import app.algorithm.dao.AlgorithmDataDao
import app.box.meta.AlgorithmCaseInfo
import app.box.meta.AlgorithmDataInfo
import app.box.meta.AlgorithmGroupInfo
import app.box.meta.StoreManager
import app.migration.SessionManager
import com.milerix.app.box.AlgorithmCase
import com.milerix.app.box.AlgorithmGroup

object LoadGroupsFunction : io.reactivex.functions.Function<Unit, io.reactivex.Observable<Unit>> {
    override fun apply(it: Unit): io.reactivex.Observable<Unit> {
        // Groups serve as the loaded marker, so a session with no groups queries the store again
        // on every call.
        if (AlgorithmCatalog.groups.isEmpty()) {
            // Cleared first so that cases or data from an earlier load do not survive.
            AlgorithmCatalog.clearCaches()

            // load groups
            AlgorithmCatalog.groups =
                StoreManager.openStore(SessionManager.userId, true).boxFor(AlgorithmGroup::class.java).query()
                    .equal(AlgorithmGroupInfo.sessionIdProperty, AlgorithmCatalog.sessionId)
                    .order(AlgorithmGroupInfo.sortProperty, 0).build().find().toMutableList()

            // all groups are loaded into memory
            // so load all cases and data now
            for (group in AlgorithmCatalog.groups) {
                // load cases
                AlgorithmCatalog.casesByGroup.put(
                    group.contentId,
                    StoreManager.openStore(SessionManager.userId, true).boxFor(AlgorithmCase::class.java).query()
                        .equal(AlgorithmCaseInfo.groupIdProperty, group.contentId).build().find()
                )

                // for each case, load data
                for (ac in AlgorithmCatalog.casesByGroup.get(group.contentId).orEmpty()) {
                    // Data is keyed by case id and reads the case list stored just above.
                    AlgorithmCatalog.dataByCase.put(
                        ac.contentId,
                        AlgorithmDataDao.box.query()
                            .equal(AlgorithmDataInfo.caseIdProperty, ac.contentId)
                            .equal(AlgorithmDataInfo.allowDeleteProperty, false).build().find()
                    )
                }
            }

        }

        // Emits the input unchanged so the chain continues after loading.
        return io.reactivex.Observable.just(it)
    }
}
