package app.algorithm

/** A move typed with a chosen finger: the keyboard's move item, whose finger can be changed. */
typealias FingerAlgorithm = CustomFinger
