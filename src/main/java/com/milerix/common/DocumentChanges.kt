package com.milerix.common

import app.flow.observeDocumentRef
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.DocumentSnapshot
import io.reactivex.Flowable

/**
 * Every new state of the document, as observeDocumentRef gives it.
 */
fun DocumentReference.documentChanges(): Flowable<DocumentSnapshot> = observeDocumentRef(this)
