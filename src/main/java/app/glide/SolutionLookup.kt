/*
 * Maps a solution id to a Word. A null id yields null, and a stored solution gives a Word holding
 * its note. Otherwise a fixed table of ids supplies a Word with a preset label.
 */
package app.glide

import app.algorithm.dao.SolutionDataStore
import puzzle.cube.notation.Word

object SolutionLookup : Function1<String?, Word?> {
    override fun invoke(sid: String?): Word? {
        // An id that is neither stored nor in the table returns null; for example "9999" gives
        // null, while an unstored "1025" gives "//OLL".
        return sid?.let { key ->
            SolutionDataStore.findById(key)?.let { s ->
                Word(key, s.note)
            } ?: when (key) {
                "1025" -> Word(key, "//OLL")
                "1026" -> Word(key, "//PLL")
                "1027" -> Word(key, "//PBL")
                "1028" -> Word(key, "//CO")
                "1029" -> Word(key, "//LS")
                "1030" -> Word(key, "//CLL")
                "1031" -> Word(key, "//EG1")
                "1032" -> Word(key, "//EG2")
                "1033" -> Word(key, "//LEG")
                "1034" -> Word(key, "//TCLL")
                "10018" -> Word(key, "//SV")
                "10014" -> Word(key, "//Second block")
                else -> null
            }
        }
    }
}
