/*
 * Carries the chosen AlgorithmCase as a Mutation payload, with no other state.
 */
package app.event

import app.store2.Mutation
import com.milerix.app.box.AlgorithmCase

class CaseSelected(val algorithmCase: AlgorithmCase) : Mutation
