/*
 * Empty marker object posted by BackgroundManager and BackgroundNameSaver after background
 * settings change.
 */
package app.event

object BackgroundChanged
