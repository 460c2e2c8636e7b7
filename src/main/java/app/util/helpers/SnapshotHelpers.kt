/*
 * Each function calls the CommonHelpers method of the same name with the receiver snapshot as the
 * first argument and the other arguments in order, and returns that method's result.
 */
package app.util.helpers

import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.QueryDocumentSnapshot
import com.google.firebase.firestore.QuerySnapshot

/*
 * The snapshot helpers of CommonHelpers, called on the snapshot they read.
 */

fun QuerySnapshot.newCheckedList(name: String) = CommonHelpers.newCheckedList(this, name)

fun QueryDocumentSnapshot.getCheckedMap(errorMsg: String, key: String) = CommonHelpers.getCheckedMap(this, errorMsg, key)

fun QueryDocumentSnapshot.putAndConvertValue(map: Map<*, *>, key: String, map2: Map<*, *>) =
    CommonHelpers.putAndConvertValue(this, map, key, map2)

/**
 * Takes any DocumentSnapshot, not only the query results that the helpers above take.
 */
fun DocumentSnapshot.putAndConvert(source: Map<*, *>, key: String, target: Map<*, *>) =
    CommonHelpers.putAndConvert(this, source, key, target)
