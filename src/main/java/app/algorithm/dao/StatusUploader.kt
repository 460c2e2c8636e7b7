/*
 * Records a downloaded number for a scramble type in local preferences and, for a signed-in user,
 * in that user's statuses Firestore document.
 */
package app.algorithm.dao

import android.text.TextUtils
import app.flow.documentRef
import app.storage.NoPenalty
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FieldValue
import io.reactivex.functions.Consumer

internal class StatusUploader(private val scrambleType: Int, private val count: Int) : Consumer<Unit> {

    @Throws(Exception::class)
    override fun accept(t: Unit) {
        ScrambleRepository.getTypeKey(scrambleType)?.let { key ->
            NoPenalty.instance.edit().run {
                // Parses the stored comma list, adds count as a set union and writes the result
                // back: stored "3,7" with count 9 becomes "3,7,9", while count 7 leaves "3,7".
                putString(key, NoPenalty.instance.getString(key, "").split(",").mapNotNull(String::toIntOrNull).union(setOf(count)).joinToString(","))
                editor.apply()
            }
            FirebaseAuth.getInstance().uid.let {
                when {
                    // Skips the remote update when no user id is present.
                    it != null && !TextUtils.isEmpty(it) -> {
                        documentRef("statuses").document(it).update(mapOf(Pair(key, FieldValue.arrayUnion(count))))
                    }
                    else -> Unit
                }
            }
        }
    }

}
