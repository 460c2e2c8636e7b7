package app.algorithm.sq1.color

/** Getter function: extracts the switch flag from a [ColorSettingsState]. */
internal object CaseFlagGetter : Function1<ColorSettingsState, Boolean> {
    /**
     * Reads isChecked only; no other state field affects the result.
     */
    override fun invoke(piece: ColorSettingsState): Boolean = piece.isChecked
}
