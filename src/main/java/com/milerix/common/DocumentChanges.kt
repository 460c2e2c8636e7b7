package com.milerix.common

import app.flow.documentObservable
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.DocumentSnapshot
import io.reactivex.Flowable

/**
 * Every new state of the document, as documentObservable gives it.
 */
fun DocumentReference.documentChanges(): Flowable<DocumentSnapshot> = documentObservable()
