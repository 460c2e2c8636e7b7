package app.ui.algorithm.settings

import app.algorithm.CustomFinger
import app.event.UpdateAlgorithm

/** The algorithm whose finger the update changes. */
val UpdateAlgorithm.algorithm: CustomFinger get() = alg
