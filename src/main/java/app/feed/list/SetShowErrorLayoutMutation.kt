/*
 * A mutation carrying one flag for the error layout. Equality and hashCode depend only on that
 * flag (1 for true, 0 for false), and toString prints SetShowErrorLayout(show=…).
 */
package app.feed.list

import app.store2.Mutation

class SetShowErrorLayoutMutation(val show: Boolean) : Mutation {
    override fun toString(): String {
        val stringBuilder = StringBuilder("SetShowErrorLayout(").append("show=")
        stringBuilder.append(show)
        return stringBuilder.append(")").toString()
    }

    override fun equals(other: Any?): Boolean {
        if (this !== other) {
            if (other !is SetShowErrorLayoutMutation) return false
            if (show != other.show) return false
        }
        return true
    }

    override fun hashCode(): Int = if (show) 1 else 0
}
