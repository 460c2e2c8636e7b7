/*
 * Declares a member-less generic interface whose type parameter must be a Metric.
 */
package app.cube.base

interface ColorSource<T: Metric>
