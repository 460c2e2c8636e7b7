package app.session

object TrueMapper : l4.d.x.f<Unit, Boolean> {
    /**
     * Maps every Unit emission to true, whatever it came from.
     */
    override fun apply(it: Unit): Boolean = true
}
