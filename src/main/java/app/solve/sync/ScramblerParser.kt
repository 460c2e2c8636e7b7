/*
 * Decodes downloaded bytes as UTF-8 text and parses the JSON with the shared Gson into a list of
 * DownloadScrambleModel, using SolveListType for the element type.
 */
package app.solve.sync

import app.model2.DownloadScrambleModel
import app.api.GsonHolder
import io.reactivex.functions.Function

class ScramblerParser : Function<ByteArray, MutableList<DownloadScrambleModel>> {
    override fun apply(t: ByteArray): MutableList<DownloadScrambleModel> {
        return GsonHolder.gson.fromJson<MutableList<DownloadScrambleModel>>(String(t), SolveListType().type)
    }

    companion object {
        val instance = ScramblerParser()
    }
}
