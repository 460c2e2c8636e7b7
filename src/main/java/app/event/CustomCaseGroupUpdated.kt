/*
 * Carries an updated AlgorithmCase as both a view action and a mutation; its toString mirrors the
 * data-class format.
 */
package app.event

import app.store2.Mutation
import app.store2.ViewAction
import com.milerix.app.box.AlgorithmCase

data class CustomCaseGroupUpdated(val case: AlgorithmCase) : ViewAction, Mutation {

    override fun toString(): String = StringBuilder()
            .append("CustomCaseGroupUpdated(case=")
            .append(case)
            .append(")")
            .toString()
}
