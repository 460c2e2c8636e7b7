/*
 * Keeps a local ObjectBox cache of scrambles for each numeric type and hands them out one at a
 * time. loadScramble is the entry point: it takes a cached scramble for the type through
 * findScramble and removes it, or otherwise calls generateScramble. For types 205 to 209,
 * generateScramble first tops up the cache through fetchScrambleRequest; for other types it
 * computes a scramble with FilterFunction. Downloads are stored by storeScramble through
 * ListStoreAction, and the chosen episode is recorded in preferences under the key from
 * getTypeKey, so later fetches prefer episodes not yet recorded.
 */
package app.algorithm.dao

import app.box.meta.ScrambleInfo
import app.box.meta.StoreManager
import app.billing.state.AppException
import app.model2.DownloadScrambleModel
import app.scramble.FailingScrambler
import app.scramble.FilterFunction
import app.storage.ActionDispatcher
import app.storage.NoPenalty
import app.util.helpers.randomInt
import app.solve.sync.ScramblerLoader
import app.solve.sync.StatusLoader
import app.cube.cmll.PhoneticCodec
import app.cube.cmll.CmllPuzzleType
import app.cube.cmll.CollScrambler
import app.cube.cmll.CubeCodec
import app.cube.cmll.CubeCodecImpl
import app.cube.cmll.DefaultSessionScheme
import app.cube.cmll.OllPatterns
import app.cube.cmll.PllScrambler
import app.cube.cmll.ShuffleCodec
import app.cube.cmll.SquareOneCaseScrambler
import app.cube.cmll.WcaScrambler
import app.migration.SessionManager
import com.milerix.app.box.Scramble
import io.objectbox.Box
import io.objectbox.BoxStore
import io.objectbox.kotlin.query
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

object ScrambleRepository {

    /**
     * Opened once, when the object is first used; scrambleBox below is the only box this object
     * reads and writes.
     */
    internal val boxStore: BoxStore = StoreManager.openStore("Common", false)
    internal val scrambleBox: Box<Scramble> = boxStore.boxFor(Scramble::class.java)
    /**
     * Per-type bound on episode numbers for fetchScrambleRequest; a type missing from this map
     * also uses 100.
     */
    private val typeLimits = mapOf(
        205 to 100,
        206 to 100,
        207 to 100,
        208 to 100,
        209 to 100
    )
    internal val enabledTypes = mutableSetOf<Int>()

    /**
     * Runs once, at first access: when upgradeState.first is set, it clears cached types by
     * thresholds on the stored int, which defaults to 0. For example, 50 clears types 0, 2, 3, 6,
     * 10 and 4; 68 clears 6, 10 and 4; and 0 skips the first group because that range starts at 1.
     */
    init {
        if (ActionDispatcher.upgradeState.first) {
            // Drops the cached scrambles of these types depending on the stored marker value
            val checkId = NoPenalty.instance.getInt("987abe23", 0)
            if (checkId in 1..66) {
                deleteByType(0)
                deleteByType(2)
                deleteByType(3)
            }
            if (checkId <= 70) {
                deleteByType(6)
            }
            if (checkId <= 76) {
                deleteByType(10)
                deleteByType(4)
            }
        }
    }

    fun storeScramble(model: DownloadScrambleModel, scrType: Int) {
        val scrEnt = Scramble()
        scrEnt.scramble = model.s
        scrEnt.type = scrType
        // Uses the downloaded eigenvalues when present; otherwise it derives them from the type's
        // codec, and a type without a codec gets an empty string.
        scrEnt.eigenvalues = when (val value = model.e) {
            null -> {
                val codec: CubeCodec<*>? = when (scrType) {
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
                codec?.unscramble(model.s).orEmpty()
            }
            else -> value
        }
        scrambleBox.put(scrEnt)
    }

    /**
     * Finds all ids of the type and removes them in one call; when nothing matches, nothing is
     * removed.
     */
    fun deleteByType(type: Int) {
        scrambleBox.query {
            equal(ScrambleInfo.type, type.toLong())
        }.findIds().let { scrambleBox.remove(*it) }
    }

    /**
     * Downloads more scrambles only while the cache for this type holds at most 200; otherwise it
     * emits a single Unit with no network work.
     */
    fun fetchScrambleRequest(type: Int): Observable<Unit> = with(scrambleBox.query {
        equal(ScrambleInfo.type, type.toLong())
    }) {
        when {
            count() <= 200 -> {
                val typeKey = getTypeKey(type)
                var episode: Int? = null
                typeKey?.let { key ->
                    val fileList = NoPenalty.instance.getString(key, "").split(",").mapNotNull(String::toIntOrNull)
                    val userStatus = SessionManager.instance.userStatus
                    // Adds the episodes listed in the user status field for the matching type, if
                    // there are any.
                    val userList: List<Int>? = when (key) {
                        getTypeKey(205) -> { userStatus?.cll }
                        getTypeKey(206) -> { userStatus?.eg1 }
                        getTypeKey(207) -> { userStatus?.eg2 }
                        getTypeKey(208) -> { userStatus?.wv }
                        getTypeKey(209) -> { userStatus?.sv }
                        else -> null
                    }
                    val mergedList = fileList.union(userList ?: listOf()).toList()

                    val upperLimit = typeLimits[type] ?: 100

                    // With 3 and 7 recorded locally and 7 and 9 from the user, merged is 3, 7, 9,
                    // and the pick is random among the 97 unused numbers 0 to 99. Once all are
                    // used, the local list is cleared, StatusLoader reloads with its disposable
                    // tracked by SessionManager, and any number may be picked again.
                    episode = if (mergedList.size < upperLimit) {
                        (0 until upperLimit).filter { !mergedList.contains(it) }.let {
                            it[randomInt(it.size)]
                        }
                    } else {
                        NoPenalty.instance.edit().run {
                            putString(key, "")
                            editor.apply()
                        }
                        StatusLoader(type).load().subscribe().also {
                            SessionManager.instance.userDisposables.add(it)
                        }
                        randomInt(upperLimit)
                    }
                }

                // A type without a preferences key leaves episode null and fails with
                // NotSupportedException. Otherwise the episode is downloaded, stored and recorded
                // by StatusUploader, with NoOpErrorHandler as the doOnError callback.
                when (val rand = episode) {
                    null -> Observable.error<Unit>(AppException.NotSupportedException)
                    else -> ScramblerLoader(type, rand).load().flatMap(ListStoreAction(type))
                            .doOnNext(StatusUploader(type, rand)).doOnError(NoOpErrorHandler)
                }
            }
            else -> Observable.just(Unit)
        }
    }

    fun generateScramble(type: Int, trainingType: Int?): Observable<ScrambleModel> =
        when {
            // Types 205 to 209 refill the cache and then take a stored scramble; any error is
            // reported by ErrorLogger and replaced by a FailingScrambler scramble with empty
            // eigenvalues. That fallback scramble is built when the stream is assembled, before
            // any error occurs.
            trainingType != null && trainingType in 205..209 -> fetchScrambleRequest(trainingType).flatMap(ScrambleFetchMapper(trainingType, type))
                .doOnError(ErrorLogger)
                .onErrorResumeNext(
                    Observable.just(ScrambleModel(FailingScrambler().generateScramble(), ""))
                )
            else -> Observable.just(Unit).observeOn(Schedulers.computation()).map(
                FilterFunction(
                    type,
                    trainingType
                )
            ).map(ScrambleResultMapper(trainingType))
        }

    /**
     * customType, when given, selects which cached type is used; if removing the cached entry
     * throws, a scramble is generated instead. The work subscribes on the io scheduler, and each
     * emitted scramble starts ScrambleSyncStarter for the chosen type.
     */
    fun loadScramble(tabletType: Int, customType: Int?): Observable<ScrambleModel> {
        val trainingType: Int = when {
            customType != null -> customType
            else -> tabletType
        }
        return when (val scrambleEnt: Scramble? = findScramble(trainingType)) {
            null -> generateScramble(tabletType, customType)
            else -> (try {
                scrambleBox.remove(scrambleEnt)
                Observable.just(ScrambleModel(scrambleEnt.scramble, scrambleEnt.eigenvalues))
            } catch (ex: Exception) {
                generateScramble(tabletType, customType)
            })
        }.subscribeOn(Schedulers.io()).doOnNext(ScrambleSyncStarter(trainingType))
    }

    /**
     * For codec types, up to three tries each pick a random cell name and look for any stored
     * scramble with those eigenvalues, whatever its type field. Failing that, or for types without
     * a codec, it returns the first scramble of the type, or null.
     */
    internal fun findScramble(type: Int): Scramble? {
        val codec: CubeCodec<*>? = when (type) {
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
        val values = codec?.cellNames.orEmpty()
        val attempts = 3
        if (values.isNotEmpty()) {
            for (i in 1..attempts) {
                scrambleBox.query {
                    equal(ScrambleInfo.eigenvalues, values[randomInt(values.size)])
                }.findFirst().let { if (it != null) { return@findScramble it } }
            }
        }
        return scrambleBox.query {
            equal(ScrambleInfo.type, type.toLong())
        }.findFirst()
    }

    /**
     * Preferences key for a type's recorded episodes, also used as the Firestore field name in
     * StatusUploader; unknown types give null.
     */
    internal fun getTypeKey(type: Int): String? = when (type) {
        0 -> "wca2"
        1 -> "wca3"
        2 -> "wca4"
        3 -> "wca5"
        4 -> "wca6"
        5 -> "wca7"
        6 -> "wca_beltadex"
        7 -> "wca_megaminx"
        8 -> "wca_sq1"
        9 -> "wca_skewb"
        10 -> "wca-clock"
        100 -> "cross"
        101 -> "f2l4"
        200 -> "f2l"
        201 -> "oll"
        202 -> "pll"
        203 -> "coll"
        204 -> "cmll"
        205 -> "cll"
        206 -> "eg1"
        207 -> "eg2"
        208 -> "wv"
        209 -> "sv"
        else -> null
    }

}
