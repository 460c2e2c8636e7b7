/*
 * Given a trigger Boolean, downloads one session's released file from Firebase Storage and runs it
 * through decoding, score writing, messaging and profile mapping. It then chains the recent
 * case-status and session downloads and the case loader, and emits true. Errors are logged and
 * passed to catchErrorWithRetry(true). The input value is never read.
 */
package app.algorithm.sync

import app.api.AlgSessionScoreWriter
import app.api.ByteArrayDecoder
import app.api.ErrorLogger
import app.event.Setting
import app.flow.catchErrorWithRetry
import app.migration.AlgorithmCaseLoader
import app.migration.ConditionalMergeFunction
import app.migration.AlgorithmSyncFunction
import app.migration.MessageConsumer
import app.migration.ProfileMapper
import app.migration.StatusBatchMapper
import app.puzzle.model.AlgorithmSessionModel
import com.google.firebase.storage.FirebaseStorage
import durdinapps.rxfirebase2.RxFirebaseStorage
import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

class DownloadAlgorithmRequest(private val session: AlgorithmSessionModel) : Function<Boolean, ObservableSource<Boolean>> {

    override fun apply(event: Boolean): ObservableSource<Boolean> {

        val id = session.id
        val userId = session.user_id
        val isPublic = session.is_public
        val versionCode = session.version_code
        val createdAt = session.created.toDate().time
        val updatedAt = session.updated.toDate().time

        val currentUserId = Setting.ImportSessionsSetting.get()
        // True when the import setting does not start with this id; for setting "s1_x" and id "s1"
        // it is false.
        val isNotCurrent = !currentUserId.startsWith(id)

        // Built before the download and applied by flatMap after ProfileMapper; the two counts
        // report to ListenRequestConsumer with tag 1 for case statuses and 0 for session data.
        val profiles = ConditionalMergeFunction(
            CaseStatusDataStore(id).downloadRecent().flatMap(StatusBatchMapper(id))
                .count()
                .toObservable()
                .doOnNext(ListenRequestConsumer(1, id)),
            SessionDataStore(id).downloadRecent().flatMap(AlgorithmSyncFunction(id))
                .count()
                .toObservable()
                .doOnNext(ListenRequestConsumer(0, id))
        )

        // Each released version of a session is stored as its own file
        val path = "algorithms/" + id + "_release_" + versionCode
        // For id "s1" and versionCode 3 the path is "algorithms/s1_release_3".
        val reference = FirebaseStorage.getInstance().getReference(path)

        // Long.MAX_VALUE puts no size limit on the download, which runs on the IO scheduler.
        return RxFirebaseStorage.getBytes(reference, Long.MAX_VALUE)
            .toObservable()
            .subscribeOn(Schedulers.io())
            .doOnError(ErrorLogger)
            .map(ByteArrayDecoder)
            .doOnNext(AlgSessionScoreWriter<Unit>(isNotCurrent, id))
            .doOnNext(MessageConsumer(isNotCurrent, currentUserId, id))
            .map(ProfileMapper(isPublic, userId, createdAt, updatedAt))
            .flatMap(profiles)
            .flatMap(AlgorithmCaseLoader(id))
            .map(TrueMapper)
            .catchErrorWithRetry(true)

    }

}
