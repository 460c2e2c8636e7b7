package app.flow

import com.google.firebase.firestore.CollectionReference

/**
 * The collection at path, as documentRef gives it.
 */
fun getDocument(path: String): CollectionReference = documentRef(path)
