// Stand-in for Cloud Firestore's Source (firebase-firestore, not served here): every read is
// answered by the in-memory server whatever the source asked for.
package com.google.firebase.firestore;

public enum Source { DEFAULT, SERVER, CACHE }
