package com.milerix.app.ui.algorithm.create

import io.reactivex.functions.BiFunction

/** Reduces the validated inputs to a single empty value. */
class StringPairCombiner : BiFunction<String, String, String> {
    /**
     * The result is ignored, because createSession uses the field values captured earlier.
     */
    override fun apply(first: String, second: String): String {
        return ""
    }

    companion object {
        @JvmField
        val combiner: StringPairCombiner = StringPairCombiner()
    }
}
