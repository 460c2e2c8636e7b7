/*
 * Maps puzzle IDs 200–209 to their CubeCodec objects and prepares a session before it is used.
 * loadSession first makes sure the named session exists, running UpgradeSessionRequest only when
 * the DAO has no record. It then loads either hint-cache pruning files or a scramble request,
 * depending on the ID, and re-emits the session ID for each item.
 */
package app.cube.cmll

import android.content.Context
import app.algorithm.dao.AlgorithmSessionDao
import app.algorithm.dao.ScrambleRepository
import app.algorithm.sync.UpgradeSessionRequest
import app.cube.coords.HintCache
import app.util.helpers.CommonHelpers
import io.reactivex.Observable
import io.reactivex.functions.Function

// ---------------------------------------------------------------------------
// Scheme registry — maps puzzle IDs to their CubeCodec implementations
// ---------------------------------------------------------------------------

fun nameOf(puzzleId: Int): String? = schemeFor(puzzleId)?.name

fun loadSession(context: Context, puzzleId: Int): Observable<String> {
    // IDs with no scheme, such as 100 or 101, give an empty ID, which skips the DAO check but
    // still reaches the hint-cache branch.
    val sessionId = nameOf(puzzleId) ?: ""

    // Ensure session exists before proceeding
    val sessionReady: Observable<String> = if (sessionId.isNotEmpty() && AlgorithmSessionDao.findById(sessionId) == null) {
        UpgradeSessionRequest(context, sessionId).observe().map { sessionId }
    } else {
        Observable.just(sessionId)
    }

    return sessionReady.flatMap<String>(Function { id ->
        when {
            puzzleId in listOf(100, 101, 200, 201, 202, 203, 204) -> {
                // A false result from ensureLoaded becomes a NetworkException error through
                // AssertTrueFunction.
                HintCache.instance.let { hc ->
                    hc.ensureLoaded(hc.slicePruningFiles())
                        .flatMap(AssertTrueFunction, false, Int.MAX_VALUE)
                }
            }
            puzzleId in listOf(205, 206, 207, 208, 209) -> {
                ScrambleRepository.fetchScrambleRequest(puzzleId)
            }
            else -> CommonHelpers.wrapCheckedH(Unit, "Observable.just(this)")
        }.map(ConstantFunction(id))
    }, false, Int.MAX_VALUE)
}

internal fun schemeFor(puzzleId: Int): CubeCodec<*>? = when (puzzleId) {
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
}

fun serializeForSession(sessionId: String, serialization: String): String {
    // Scans the same ten IDs that schemeFor knows; a sessionId that matches no scheme name yields
    // an empty string.
    val scheme = supportedIds()
        .firstOrNull { schemeFor(it)?.name == sessionId }
        ?.let { schemeFor(it) }
    return scheme?.deserialize(serialization) ?: ""
}

fun supportedIds(): List<Int> = listOf(200, 201, 202, 203, 204, 205, 206, 207, 208, 209)
