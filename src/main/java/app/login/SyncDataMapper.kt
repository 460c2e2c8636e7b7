/*
 * Builds the download pipeline for one sync model: sessions first, then solves, then BriveRia
 * data, each emitting running-count mutations followed by its done flag, and finally StartEvent2.
 * Each section concatenates the sync object's own download, cut off after seven seconds, with a
 * query stream. Both parts flatten lists into items and map them, and scan keeps a running total.
 */
package app.login

import app.event.SetDownloadSession
import app.event.SetDownloadSolve
import app.event.SetDownloadBriveRia
import app.event.StartEvent2
import app.following.model.SyncModel
import app.store2.Mutation
import app.sync.SessionSync
import app.sync.SolveSync
import app.sync.BriveRiaSync
import io.reactivex.Observable
import io.reactivex.functions.Function
import java.util.concurrent.TimeUnit

class SyncDataMapper constructor(private val owner: SyncDataStore): Function<SyncModel, Observable<Mutation>> {

    override fun apply(model: SyncModel): Observable<Mutation> {
        // Each sync object is built from the model and shared by that section's download step and
        // query step.
        val sessionSync = SessionSync(model)
        // concat subscribes to the query part only after the download completes, and a timeout
        // error ends the whole returned stream. scan emits its seed first, so two entries and one
        // item give counts 0, 1, 2, 1.
        val sessionCount = Observable.concat(sessionSync.download(model)
                .timeout(7, TimeUnit.SECONDS)
                .concatMap(ListToObservableMapper2)
                .map(SolveListMapper(sessionSync)),
                Observable.just(Unit).flatMap(SessionQueryMapper(sessionSync))
                        .concatMap(ListToObservableMapper3)
                        .map(ProfileMapper(sessionSync)))
                .scan(0, CounterReducer)
                .map(SessionCountMapper)

        // Solves use the same shape with their own mappers and counter.
        val solveSync = SolveSync(model)
        val solveCount = Observable.concat(solveSync.download(model)
                .timeout(7, TimeUnit.SECONDS)
                .concatMap(ListObservableMapper)
                .map(SolvesMapper(solveSync)),
                Observable.just(Unit).flatMap(UserSolvesFetcher(solveSync))
                        .concatMap(ListObservableMapper2)
                        .map(ProfileMapper2(solveSync)))
                .scan(0, CounterAdjuster)
                .map(IntegerToCount)

        // BriveRia data repeats the pattern, producing the tag count.
        val briveRiaSync = BriveRiaSync(model)
        val tagCount = Observable.concat(briveRiaSync.download(model)
                .timeout(7, TimeUnit.SECONDS)
                .concatMap(ListObservableMapper3)
                .map(UserDataMapper(briveRiaSync)),
                Observable.just(Unit).flatMap(TagsFetchMapper(briveRiaSync))
                        .concatMap(ListToObservableMapper)
                        .map(SolveMapper(briveRiaSync)))
                .scan(0, CounterAdjuster2)
                .map(IntegerToCount2)

        // concatArray runs the parts strictly in order, so each done flag follows its counts and
        // StartEvent2 comes last, only when no section has failed.
        return  Observable.concatArray<Mutation>(sessionCount,
                Observable.just(SetDownloadSession(true)),
                solveCount, Observable.just(SetDownloadSolve(true)),
                tagCount, Observable.just(SetDownloadBriveRia(true)),
                Observable.just(StartEvent2))
    }
}
