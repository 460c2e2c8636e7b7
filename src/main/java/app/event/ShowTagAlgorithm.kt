/*
 * Its only field has type Nothing?, so it can only ever be null.
 */
package app.event

data class ShowTagAlgorithm(val algorithm: Nothing? = null)
