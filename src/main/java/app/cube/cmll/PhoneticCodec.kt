/*
 * Adapts a size-3 CubeStructure to the CubeCodec interface and maps a cube state to one of 41
 * group names. serializeTyped finds the white-red-green corner and the red-green edge, and writes
 * each as a piece prefix plus the mask of its red face. It joins the two into a key for
 * codeToGroup, which is also exposed as lookupTable. General serialization, parsing and scramble
 * handling are passed on to app.glide helpers. Models given to either serialize method must be
 * CubeStructure instances, because both cast to that type.
 */
package app.cube.cmll

import app.cube.base.ThemeColor.Green700Theme
import app.cube.base.ThemeColor.Red600Theme
import app.cube.base.Twist
import app.cube.base.ThemeColor.WhiteTheme
import app.cube.model2.CubePiece
import app.cube.model2.CubeStructure
import app.glide.encodeScramble
import app.glide.getStringOrEmpty
import app.glide.parseSerialization

/**
 * Every member is fixed when the object is created, so this single instance serves all callers.
 */
object PhoneticCodec : CubeCodec<Twist<*, *>> {
    override val name = "s_XrkSfknZUUmA1j9HpYPk"

    /**
     * The custom getter reads f2lNames on each access, so it works even though f2lNames is
     * declared below it. A plain initializer here would read null while the object is being
     * created.
     */
    override val cellNames get() = f2lNames

    /**
     * Produces f2l0 through f2l40, the same set of names used as values in codeToGroup.
     */
    private val f2lNames = (0 until 41).map { "f2l$it" }

    /**
     * Each key is a corner entry followed by an edge entry, as built by serializeTyped. Several keys
     * share one group name.
     */
    val codeToGroup = mapOf("2616248" to "f2l0","26161716" to "f2l1","261654" to "f2l1","26163332" to "f2l1","261698" to "f2l1","261691" to "f2l2","2616171" to "f2l2","261651" to "f2l2","2616331" to "f2l2","2682416" to "f2l3","268248" to "f2l4","2681716" to "f2l5","26854" to "f2l5","2683332" to "f2l5","26898" to "f2l5","26891" to "f2l6","268171" to "f2l6","26851" to "f2l6","268331" to "f2l6","2622416" to "f2l7","262248" to "f2l8","2621716" to "f2l9","26254" to "f2l9","2623332" to "f2l9","26298" to "f2l9","26291" to "f2l10","262171" to "f2l10","26251" to "f2l10","262331" to "f2l10","2582416" to "f2l11","21162416" to "f2l11","3742416" to "f2l11","41322416" to "f2l11","258248" to "f2l12","2116248" to "f2l12","374248" to "f2l12","4132248" to "f2l12","2581716" to "f2l13","211654" to "f2l13","3743332" to "f2l13","413298" to "f2l13","25854" to "f2l14","21163332" to "f2l14","37498" to "f2l14","41321716" to "f2l14","2583332" to "f2l15","211698" to "f2l15","3741716" to "f2l15","413254" to "f2l15","25898" to "f2l16","21161716" to "f2l16","37454" to "f2l16","41323332" to "f2l16","258171" to "f2l17","211651" to "f2l17","374331" to "f2l17","413291" to "f2l17","25851" to "f2l18","2116331" to "f2l18","37491" to "f2l18","4132171" to "f2l18","258331" to "f2l19","211691" to "f2l19","374171" to "f2l19","413251" to "f2l19","25891" to "f2l20","2116171" to "f2l20","37451" to "f2l20","4132331" to "f2l20","2512416" to "f2l21","2112416" to "f2l21","3712416" to "f2l21","4112416" to "f2l21","251248" to "f2l22","211248" to "f2l22","371248" to "f2l22","411248" to "f2l22","2511716" to "f2l23","21154" to "f2l23","3713332" to "f2l23","41198" to "f2l23","25154" to "f2l24","2113332" to "f2l24","37198" to "f2l24","4111716" to "f2l24","2513332" to "f2l25","21198" to "f2l25","3711716" to "f2l25","41154" to "f2l25","25198" to "f2l26","2111716" to "f2l26","37154" to "f2l26","4113332" to "f2l26","251171" to "f2l27","21151" to "f2l27","371331" to "f2l27","41191" to "f2l27","25151" to "f2l28","211331" to "f2l28","37191" to "f2l28","411171" to "f2l28","251331" to "f2l29","21191" to "f2l29","371171" to "f2l29","41151" to "f2l29","25191" to "f2l30","211171" to "f2l30","37151" to "f2l30","411331" to "f2l30","25162416" to "f2l31","2142416" to "f2l31","37322416" to "f2l31","4182416" to "f2l31","2516248" to "f2l32","214248" to "f2l32","3732248" to "f2l32","418248" to "f2l32","25161716" to "f2l33","21454" to "f2l33","37323332" to "f2l33","41898" to "f2l33","251654" to "f2l34","2143332" to "f2l34","373298" to "f2l34","4181716" to "f2l34","25163332" to "f2l35","21498" to "f2l35","37321716" to "f2l35","41854" to "f2l35","251698" to "f2l36","2141716" to "f2l36","373254" to "f2l36","4183332" to "f2l36","2516171" to "f2l37","21451" to "f2l37","3732331" to "f2l37","41891" to "f2l37","251651" to "f2l38","214331" to "f2l38","373291" to "f2l38","418171" to "f2l38","2516331" to "f2l39","21491" to "f2l39","3732171" to "f2l39","41851" to "f2l39","251691" to "f2l40","214171" to "f2l40","373251" to "f2l40","418331" to "f2l40")

    /**
     * A key built by serializeTyped is looked up here, so for example a result of 2616248 resolves
     * to f2l0.
     */
    override val lookupTable get() = codeToGroup

    /**
     * Builds a fresh size-3 CubeStructure on each call, so no two callers share a model.
     */
    override fun newModel(): Twist<*, *> = CubeStructure(3)

    /**
     * The cast throws ClassCastException for any other Twist type. serializeTyped casts the same way.
     */
    override fun serialize(model: Twist<*, *>) = getStringOrEmpty(model as CubeStructure)

    /**
     * Passes the text straight to parseSerialization, and its result is returned unchanged.
     */
    override fun deserialize(serialization: String) = parseSerialization(serialization)

    override fun unscramble(scramble: String) = encodeScramble(scramble)

    /**
     * The returned key is only useful if it exactly equals one of the codeToGroup keys.
     */
    override fun serializeTyped(model: Twist<*, *>): String = with(model as CubeStructure) {
        // first throws NoSuchElementException if no corner carries all three colors. If several
        // match, the earliest in corners order is chosen.
        val corner = corners.first {
            val values = it.colors.values
            values.contains(WhiteTheme) && values.contains(Red600Theme) && values.contains(Green700Theme)
        }
        // Only red and green are checked, which is enough because this search covers edges alone.
        val edge = edges.first {
            val values = it.colors.values
            values.contains(Red600Theme) && values.contains(Green700Theme)
        }
        // The two entries are joined with no separator, so the whole string must match a table key
        // exactly.
        corner.formatEntry() + edge.formatEntry()
    }

    // Piece prefix followed by the mask of the face showing red, or -1 if none does
    fun CubePiece<*>.formatEntry() = "${mask()}${colors.entries.firstOrNull { it.value == Red600Theme }?.key?.getMask() ?: -1}"
}
