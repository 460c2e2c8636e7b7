/*
 * Carries a deleted AlgorithmCase as both a view action and a mutation; its toString mirrors the
 * data-class format.
 */
package app.event

import app.store2.Mutation
import app.store2.ViewAction
import com.milerix.app.box.AlgorithmCase

data class CustomCaseDeleted(val case: AlgorithmCase) : ViewAction, Mutation {

    override fun toString(): String = StringBuilder()
            .append("CustomCaseDeleted(case=")
            .append(case)
            .append(")")
            .toString()
}
