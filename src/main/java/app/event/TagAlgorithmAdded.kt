/*
 * Data class wrapping an AlgorithmTag; it implements neither Mutation nor ViewAction.
 */
package app.event

import com.milerix.app.box.AlgorithmTag

data class TagAlgorithmAdded(val tag: AlgorithmTag)
