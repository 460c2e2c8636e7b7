// Stand-in for Cloud Firestore's MetadataChanges (firebase-firestore, not served here).
package com.google.firebase.firestore;

public enum MetadataChanges { EXCLUDE, INCLUDE }
