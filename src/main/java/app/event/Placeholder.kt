/*
 * Empty class with no members or interfaces; each instance is distinct from every other.
 */
package app.event

class Placeholder
