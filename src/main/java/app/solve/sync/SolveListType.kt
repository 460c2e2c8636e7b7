/*
 * Gson type token for List<DownloadScrambleModel>, used by ScramblerParser.
 */
package app.solve.sync

import app.model2.DownloadScrambleModel
import com.google.gson.reflect.TypeToken

class SolveListType : TypeToken<List<DownloadScrambleModel>>()
