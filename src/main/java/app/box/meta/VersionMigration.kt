/*
 * Upgrades the data in a store step by step, using the single Version record to remember which
 * steps have run. invoke reads the first Version; when none exists it stores a default Version and
 * returns the id that put gives back. Otherwise each step whose recorded number is below its
 * target rewrites the matching rows, then raises the number and saves the Version before the next
 * step. StoreManager.openStore runs this once, when it first opens a store with migrate set.
 */
package app.box.meta

import app.migration.SessionManager
import app.cube.cmll.CmllPuzzleType
import app.cube.cmll.CollScrambler
import app.cube.cmll.CubeCodec
import app.cube.cmll.CubeCodecImpl
import app.cube.cmll.DefaultSessionScheme
import app.cube.cmll.OllPatterns
import app.cube.cmll.PhoneticCodec
import app.cube.cmll.PllScrambler
import app.cube.cmll.serializeForSession
import app.cube.cmll.supportedIds
import app.cube.cmll.ShuffleCodec
import app.cube.cmll.SquareOneCaseScrambler
import app.cube.cmll.WcaScrambler
import com.milerix.app.box.AlgorithmCase
import com.milerix.app.box.AlgorithmSession
import com.milerix.app.box.Session
import com.milerix.app.box.Version
import io.objectbox.BoxStore
import app.box.meta.AlgorithmCaseInfo as AlgorithmCase_
import app.box.meta.AlgorithmSessionInfo as AlgorithmSessionInfo_
import app.box.meta.SessionInfo as SessionInfo_

// Brings the stored data up to the versions recorded in the Version entity
class VersionMigration(private val store: BoxStore) : () -> Any {
    override fun invoke(): Any {
        val versionBox = this.store.boxFor(Version::class.java)

        // findFirst gives null on an empty box, which selects the branch that creates the Version;
        // only this first record is read and updated.
        val version = versionBox.query().build().findFirst()

        return if (version != null) {

            // First algorithmCase step, run only while the recorded number is 0 or below.
            if (version.algorithmCase < 1) {
                // Recompute the unique id of the algorithm cases of every supported scheme
                val algorithmCaseBox = this.store.boxFor(AlgorithmCase::class.java)
                // The when maps ids 200 to 209 to a codec object; any other id, or a codec whose
                // name is null, is skipped by continue.
                for (supportedId in supportedIds()) {
                    val key = when (supportedId) {
                        200 -> PhoneticCodec
                        201 -> OllPatterns
                        202 -> PllScrambler
                        203 -> CollScrambler
                        204 -> CmllPuzzleType
                        205 -> CubeCodecImpl
                        206 -> ShuffleCodec
                        207 -> DefaultSessionScheme
                        208 -> WcaScrambler
                        209 -> SquareOneCaseScrambler
                        else -> null
                    }.let { it as CubeCodec<*>? }?.name ?: continue
                    // Selects the cases whose sessionId equals the codec name, rebuilds each
                    // uniqueId from that name and the stored serialization, and puts each case
                    // back.
                    val algoQuery = algorithmCaseBox.query().equal(AlgorithmCase_.sessionId, key).build()
                    algoQuery.find().forEach { algo ->
                        algo.uniqueId =
                                serializeForSession(key, algo.serialization)
                        algorithmCaseBox.put(algo)
                    }
                }
                // Saved right after the step, so a failure in a later step does not rerun this
                // finished one.
                version.algorithmCase = 0x1
                versionBox.put(version)
            }

            // Runs for any number below 3, including the 1 just written above, so a store at 0
            // goes through both steps and its WCA cases are rebuilt twice.
            if (version.algorithmCase < 3) {
                // Recompute the unique id of the algorithm cases of the WCA scramble scheme
                val algorithmCaseBox = this.store.boxFor(AlgorithmCase::class.java)
                val key = WcaScrambler.name

                // With no WCA name, no rows change, but the number is still raised to 3 and the
                // step never runs again.
                if (key != null) {
                    val algoQuery = algorithmCaseBox.query().equal(AlgorithmCase_.sessionId, key).build()
                    algoQuery.find().forEach { algo ->
                        algo.uniqueId =
                            serializeForSession(key, algo.serialization)
                        algorithmCaseBox.put(algo)
                    }
                }

                version.algorithmCase = 0x3
                versionBox.put(version)
            }

            if (version.session < 1) {
                // Sessions without a training type take their puzzle as training type
                val sessionBox = this.store.boxFor(Session::class.java)
                // Only sessions whose trainingType is 0 are changed; each takes its puzzle value
                // as trainingType.
                val sessionQuery = sessionBox.query().equal(SessionInfo_.trainingType, 0).build()
                for (session in sessionQuery.find()) {
                    session.trainingType = session.puzzle
                    sessionBox.put(session)
                }
                version.session = 0x1
                versionBox.put(version)
            }

            // Jumps straight from any value below 2 to 2; only sessions whose userId equals the
            // current SessionManager.userId are changed.
            if (version.algorithmSession < 2) {
                // The current user's algorithm sessions are made private
                val sessionBox = this.store.boxFor(AlgorithmSession::class.java)
                val sessionQuery =
                    sessionBox.query()
                        .equal(AlgorithmSessionInfo_.userId, SessionManager.userId ?: "")
                        .build()
                for (session in sessionQuery.find()) {
                    session.isPublic = false
                    sessionBox.put(session)
                }
                version.algorithmSession = 0x2
                versionBox.put(version)
            }

            // This branch gives Unit, while the other gives the result of put, so invoke is
            // declared to return Any.
            Unit
        } else {
            // There is no version data yet: store the defaults
            versionBox.put(Version())
        }
    }
}
