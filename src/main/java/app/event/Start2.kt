/*
 * Plain singleton object that implements no interface and holds no state.
 */
package app.event

object Start2
