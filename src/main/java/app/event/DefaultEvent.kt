/*
 * Action that passes null for both BaseContextAction constructor arguments; its constructor is
 * protected.
 */
package app.event

class DefaultEvent protected constructor() : BaseContextAction(null, null)
