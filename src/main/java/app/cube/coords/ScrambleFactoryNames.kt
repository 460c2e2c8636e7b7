package app.cube.coords

/**
 * The case tables and scramble builders of ScrambleFactory.kt under the object name the case
 * registries call them through.
 */
internal object ScrambleFactory {
    fun createPrimaryScramble(setting: PieceSpec): PieceSet? = app.cube.coords.createPrimaryScramble(setting)
    fun createSecondaryScramble(setting: PieceSpec): PieceSet? = app.cube.coords.createSecondaryScramble(setting)
    val primaryTable get() = app.cube.coords.primaryTable
    val fourthTable get() = app.cube.coords.fourthTable
    val sixthTable get() = app.cube.coords.sixthTable
}
