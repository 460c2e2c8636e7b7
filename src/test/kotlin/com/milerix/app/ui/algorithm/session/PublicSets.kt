/*
 * Builds the server state a public algorithm set needs. It writes a Firestore document in
 * alg_sessions2 with the set's metadata, and uploads a Gson-serialized release to Firebase Storage
 * under algorithms/<id>_release_<versionCode>. The document's version_code and the file name share
 * versionCode. Seeding the same name with a higher code therefore replaces the metadata and adds a
 * second release file beside the first. All cases share one case serialization; only their
 * algorithm strings differ.
 */
package com.milerix.app.ui.algorithm.session

import app.algorithm.AlgorithmJsonCase
import app.algorithm.AlgorithmJsonData
import app.algorithm.AlgorithmJsonGroup
import app.algorithm.AlgorithmJsonSession
import app.algorithm.AlgorithmList
import app.algorithm.CustomFinger
import app.algorithm.KeySlot
import app.cube.model2.CubeStructure
import app.event.Setting
import app.event.sessionType
import app.flow.algorithm.AlgorithmCase2
import app.puzzle.algorithm.AlgorithmParser
import com.google.android.gms.tasks.Task
import com.google.firebase.Timestamp
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.storage.FirebaseStorage
import com.google.gson.Gson
import puzzle.cube.notation.Turn
import java.util.Date

/** Public algorithm sets seeded on the server stand-ins, as their publishers' releases left them. */
object PublicSets {

    /** Set "set-<name>" of (two) 3x3x3 cases in one group; the task is the release file's upload. */
    fun seed(name: String, versionCode: Int = 1, owner: String = "someone", public: Boolean = true, count: Int = 2): Task<*> {
        // The set is tagged with the currently chosen puzzle, and its algorithms are parsed for
        // that same puzzle.
        val puzzle = Setting.sessionType.pref.get()
        val id = "set-$name"
        // set replaces any earlier document with this id. This write's task is not returned; only
        // the upload's task is.
        FirebaseFirestore.getInstance().collection("alg_sessions2").document(id).set(mapOf(
            "user_id" to owner, "puzzle" to puzzle, "name" to name, "count" to count, "is_public" to public,
            "published" to true, "deleted" to false, "key_words" to emptyList<String>(),
            "key_words_lowers" to emptyList<String>(), "session_description" to "Seeded", "score" to 0,
            "content_id" to id, "version" to "$versionCode.0", "version_code" to versionCode, "version_log" to "First release",
            "updated" to Timestamp(Date()), "created" to Timestamp(Date())))
        // One case serialization is built once and shared by every seeded case.
        val serialization = CubeStructure(3).toJson(AlgorithmCase2.create(10, 3)!!)
        // Case i gets the first algorithm for even i and the second for odd i, and take(i) adds R
        // U2 R' to every case after the first. With count 3, cases c0, c1 and c2 get 1, 2 and 2
        // algorithms, and the extra algorithm's id ends in b, as in set-X-a1b.
        val cases = List(count) { listOf("R U R' U'", "F R U R' U' F'")[it % 2] }.mapIndexed { i, alg ->
            AlgorithmJsonCase("$id-c$i", 0, serialization, "Case $i", null, "$id-c$i", "", "",
                // The second case has a second algorithm, "R U2 R'" (id "<set>-a1b")
                (listOf(alg) + listOf("R U2 R'").take(i)).mapIndexed { j, a -> AlgorithmJsonData("$id-a$i" + "b".repeat(j), a,
                    AlgorithmList(AlgorithmParser.parse(puzzle, a).map { CustomFinger(KeySlot.fromIndex(0)!!, it as Turn) }).toJson(puzzle), "") })
        }
        // The release repeats the document's id, name, puzzle, count, version and log, so the file
        // and the metadata agree. All cases sit in one group with id <set>-g.
        val release = AlgorithmJsonSession(id, name, puzzle, id, count, "$versionCode.0", versionCode, "First release", 0, "", emptyList(),
            listOf(AlgorithmJsonGroup("$id-g", "Group", "", "$id-g", cases)), emptyList(), emptyList())
        // The returned task completes with the upload, which is what callers wait on through
        // isComplete.
        return FirebaseStorage.getInstance().getReference("algorithms/${id}_release_$versionCode").putBytes(Gson().toJson(release).toByteArray())
    }
}
