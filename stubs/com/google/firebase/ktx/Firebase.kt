// Stand-in for Firebase's Kotlin entry object com.google.firebase.ktx.Firebase (firebase-common-ktx
// is served, but only with the real common library under it): the receiver of the ktx extension
// properties such as Firebase.remoteConfig.
package com.google.firebase.ktx

object Firebase
