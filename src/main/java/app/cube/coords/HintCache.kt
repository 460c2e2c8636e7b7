/*
 * Keeps the solver's lookup files in a "Hint" folder under the app cache directory and fetches the
 * missing ones. The name lists group the files each solver stage needs. ensureLoaded checks them,
 * asks AppConfig.byteLoader for the bytes of each missing file, writes those bytes, and folds
 * every per-file result with AndCombiner into one Boolean. The volatile loading flag is set on
 * subscribe and cleared on a result, an error or a dispose, so a second load can't start while one
 * runs.
 */
package app.cube.coords

import app.flow.AppConfig
import app.flow.justObservable
import com.milerix.base.base.BaseApplication
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import java.io.File

object HintCache
{
    val instance: HintCache get() = this
    val hintDirectory:File
    // Runs when the object is first used, so BaseApplication.context must be ready by then.
    init
    {
        val cache = BaseApplication.context.cacheDir.absoluteFile
        hintDirectory = File(cache, "Hint")
        //Check if hint directories exist
        if (!hintDirectory.exists() || !hintDirectory.isDirectory)
            hintDirectory.mkdir()
    }
    const val edgePermutationName:String = "edge_permutation"
    const val edgeOrientationName:String = "edge_orientation"
    const val edgePermutation1Name:String = "edge_permutation_1"
    const val edgePermutation2Name:String = "edge_permutation_2"
    const val edgePermutation3Name:String = "edge_permutation_3"
    const val edgePermutation6Name:String = "edge_permutation_6"
    const val edgePermutation4ReversedName:String = "edge_permutation_4_reversed"
    const val cornerPermutationName:String = "corner_permutation"
    const val cornerPermutation2Name:String = "corner_permutation_2"
    const val cornerPermutation6Name:String = "corner_permutation_6"
    const val cornerOrientationName:String = "corner_orientation"
    const val slicePruningFlipName:String = "slice_flip_pruning_permutation"
    const val sliceParityUrftodlfName:String = "slice_parity_urftodlf_pruning_permutation"
    const val sliceParityUrtodfName:String = "slice_parity_urtodf_pruning_permutation"
    const val sliceTwistName:String = "slice_twist_pruning_permutation"

    // Written from Rx callbacks that may run on other threads, hence volatile; ensureLoaded also
    // checks and sets it under a lock when the load is subscribed.
    @Volatile
    var loading:Boolean = false

    // Each list names the files one solver stage reads; several lists share files such as
    // edge_orientation, so loading one stage may already cover part of another.
    fun edgeFirstStageFiles():List<String> =
            listOf(edgeOrientationName, edgePermutationName)
    fun edgeSecondStageFiles():List<String> =
            listOf(edgeOrientationName, edgePermutation2Name)
    fun cornerFiles():List<String> =
            listOf(edgeOrientationName, cornerOrientationName, edgePermutation3Name, cornerPermutation2Name)
    fun slicePruningFiles():List<String> =
        listOf(edgePermutationName, edgePermutation3Name, edgeOrientationName,
            slicePruningFlipName, sliceParityUrftodlfName, sliceParityUrtodfName, sliceTwistName,
            cornerOrientationName, edgePermutation4ReversedName, cornerPermutation6Name, edgePermutation6Name)
    fun cornerAndEdgeFiles():List<String> =
        listOf(edgeOrientationName, edgePermutationName, edgePermutation1Name, cornerPermutationName,
                cornerOrientationName)

    fun fileFor(path:String):File = File(hintDirectory, path)

    fun fileExists(path:String):Boolean
    {
        val file = fileFor(path)
        return file.exists() && file.isFile
    }
    // True for an empty list; a directory with a listed name does not count as present.
    fun allExist(value:List<String>):Boolean
    {
        return value.all()
        {
            val file = File(hintDirectory, it)
            file.exists() && file.isFile
        }
    }
    // Clears the loading flag when the combined load fails, so a later ensureLoaded can start
    // again.
    object ErrorHandler: Consumer<Throwable>
    {
        override fun accept(t: Throwable)
        {
            loading = false
        }
    }

    /**
     * Emits true once every file in [value] exists in the hint directory, loading missing ones
     * through [AppConfig.byteLoader]; emits false if a load is already running or a file can't be loaded
     */
    fun ensureLoaded(value: List<String>):Observable<Boolean>
    {
        // Fast path that returns true without touching the flag, even while another load runs.
        if (allExist(value))
            return Observable.just(true)
        // Early check before any streams are built; the real test is repeated under the lock
        // inside defer.
        if (loading)
            return false.justObservable()

        // One stream per name; fileExists runs now, while the streams are built, not when they are
        // subscribed.
        val loaderStream = value.map()
        { i:String ->
            val fileObservable = fileExists(i).justObservable()
            fileObservable.flatMap()
            {
                if (it)
                    true.justObservable()
                else
                {
                    // Without a byte loader, or when it returns null for this name, the file
                    // counts as failed (false).
                    val loader = AppConfig.byteLoader
                    if (loader!=null)
                        loader(i)?.map()
                        {
                            // Writes the whole byte array; on a write error the partial file is
                            // deleted and the error rethrown, and onErrorResumeNext turns it into
                            // false for this file only.
                            val writer = fileFor(i).outputStream()
                            try
                            {
                                writer.write(it)
                                writer.flush()
                                writer.close()
                            }
                            catch (e: Exception)
                            {
                                runCatching { writer.close() }
                                fileFor(i).delete()
                                throw e
                            }
                            true
                        }?.onErrorResumeNext(false.justObservable())?:false.justObservable()
                    else false.justObservable()
                }
            }
        }
        // Merge subscribes to every per-file stream; reduce starts from true and gives a single
        // value, so results [true, false, true] give false.
        val loaderCombined = Observable.merge(loaderStream)
        val combined = loaderCombined.reduce(true, AndCombiner)
                .toObservable()
                .doOnNext{loading=false}
                .doOnError(ErrorHandler)
                .doOnDispose{loading=false}
                .doOnSubscribe{loading=true}
        // Defer moves the flag check to subscription time, and the lock on this object makes the
        // check and set one step, so of two subscribers only one starts the load and the other
        // gets false.
        return Observable.defer<Boolean>()
        {
            synchronized(this)
            {
                if (loading)
                    false.justObservable()
                else
                {
                    loading = true
                    combined
                }
            }
        }
    }
    // Reducer for the per-file results: a single false makes the total false.
    object AndCombiner:BiFunction<Boolean, Boolean, Boolean>
    {
        override fun apply(t1:Boolean, t2:Boolean):Boolean
        {
            return t1 && t2
        }
    }
}
