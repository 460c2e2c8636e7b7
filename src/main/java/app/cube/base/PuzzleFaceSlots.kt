/*
 * Names the puzzle colour slots as extension properties on ThemeColor.Companion and adds two slots
 * of its own, ThemeColor(141) for arrows and ThemeColor(142) for sides. Every property is a getter
 * that returns an existing ThemeColor object, so two names for one slot are one object, and a
 * colour set through either is read through both. The per-puzzle rows (AlgorithmXFaceN,
 * ScrambleXFaceN) point at theme objects. ScrambleFactory's names and the megaminx preview names
 * point in turn at those rows, so changing a row moves every alias built on it. The cube preview
 * names point straight at the scramble cube objects.
 */
package app.cube.base

import android.graphics.Color

/**
 * The names the colour settings (CommonColorSettingActivity, the app.ui.items2 rows) and
 * ScrambleFactory give the puzzle face slots. Each is one of the slots the puzzle models already
 * paint with, so a reset or a scramble recolouring hits the colour the drawing reads:
 * cube faces 3..8 (CubeFace), their scramble colours 25..30 (CubeStructure.createNormalized);
 * beltadex 21..24 (app.model.layout.Surface) and 121..124; square-1 131..136 (SquareFace) and
 * 103..108; skewb 31..36 (SkewbFace) and 125..130; megaminx 109..120 (app.cube.model.Surface) and
 * 9..20. Face n of a scramble set has the same colour as face n of the algorithm set.
 */

// Stores color as the slot's colour (the reset of a face to its default goes through this)
fun ThemeColor.setColor(color: Int) = setCachedColor(color)

// The colour algorithm text is drawn in; it follows the theme like the default text colour
val ThemeColor.Companion.Algorithm: ThemeColor get() = ThemeColor.PrimaryTextFollowingTheme

// The colour of the arrows drawn on algorithm cases (arrowPaint is black until set)
object ArrowColorSlot : ThemeColor(141) {
    /**
     * Slot 141 reports black as its default, the same colour arrowPaint has before one is set.
     * RegisterFactory builds its colour map from ThemeColor's nested classes, and this object is
     * declared at top level, so RegisterFactory never maps a saved id of 141 to it.
     */
    override fun defaultColor(): Int {
        return Color.BLACK
    }
}

// The colour of the puzzle sides in algorithm drawings
object SideColorSlot : ThemeColor(142) {
    /**
     * Slot 142 also defaults to black. Both 141 and 142 lie outside every id range listed above,
     * and RegisterFactory does not map 142 to this object either.
     */
    override fun defaultColor(): Int {
        return Color.BLACK
    }
}

/**
 * This is a getter on the companion, so ThemeColor.Arrow and ArrowColorSlot are the same object,
 * and a colour set through one is read through the other.
 */
val ThemeColor.Companion.Arrow: ThemeColor get() = ArrowColorSlot
/**
 * The same holds for Side and SideColorSlot.
 */
val ThemeColor.Companion.Side: ThemeColor get() = SideColorSlot

// Cube, in CubeFace order: yellow, white, blue, green, red, orange
val ThemeColor.Companion.AlgorithmCubeFace1: ThemeColor get() = ThemeColor.Yellow600Theme
/**
 * Each face name returns the shared theme object itself, so a colour set on WhiteTheme also shows
 * as AlgorithmCubeFace2 and wherever else WhiteTheme is used.
 */
val ThemeColor.Companion.AlgorithmCubeFace2: ThemeColor get() = ThemeColor.WhiteTheme
val ThemeColor.Companion.AlgorithmCubeFace3: ThemeColor get() = ThemeColor.Blue800Theme
val ThemeColor.Companion.AlgorithmCubeFace4: ThemeColor get() = ThemeColor.Green700Theme
val ThemeColor.Companion.AlgorithmCubeFace5: ThemeColor get() = ThemeColor.Red600Theme
val ThemeColor.Companion.AlgorithmCubeFace6: ThemeColor get() = ThemeColor.Orange600Theme
/**
 * The scramble row uses the Fixed variants, and for white the Argb one. Scramble face n carries
 * the colour name of algorithm face n; for example, face 3 is Blue800FixedTheme beside
 * Blue800Theme.
 */
val ThemeColor.Companion.ScrambleCubeFace1: ThemeColor get() = ThemeColor.Yellow600FixedTheme
val ThemeColor.Companion.ScrambleCubeFace2: ThemeColor get() = ThemeColor.WhiteArgbTheme
val ThemeColor.Companion.ScrambleCubeFace3: ThemeColor get() = ThemeColor.Blue800FixedTheme
val ThemeColor.Companion.ScrambleCubeFace4: ThemeColor get() = ThemeColor.Green700FixedTheme
val ThemeColor.Companion.ScrambleCubeFace5: ThemeColor get() = ThemeColor.Red600FixedTheme
val ThemeColor.Companion.ScrambleCubeFace6: ThemeColor get() = ThemeColor.Orange600FixedTheme

// Beltadex, in Surface order: Down, Up, Left, Right
val ThemeColor.Companion.AlgorithmBeltadexFace1: ThemeColor get() = ThemeColor.Yellow600ThemeAlias21
/**
 * The beltadex algorithm objects carry their slot number in the name, Alias21 to Alias24, in face
 * order.
 */
val ThemeColor.Companion.AlgorithmBeltadexFace2: ThemeColor get() = ThemeColor.Blue800ThemeAlias22
val ThemeColor.Companion.AlgorithmBeltadexFace3: ThemeColor get() = ThemeColor.Green700ThemeAlias23
val ThemeColor.Companion.AlgorithmBeltadexFace4: ThemeColor get() = ThemeColor.Red600ThemeAlias24
/**
 * The scramble aliases are not numbered in face order: they run 121, 123, 124, 122. Each still
 * pairs by colour name with the algorithm face of the same number; face 2 is blue in both rows and
 * face 4 red.
 */
val ThemeColor.Companion.ScrambleBeltadexFace1: ThemeColor get() = ThemeColor.Yellow600CycleThemeAlias121
val ThemeColor.Companion.ScrambleBeltadexFace2: ThemeColor get() = ThemeColor.Blue800CycleThemeAlias123
val ThemeColor.Companion.ScrambleBeltadexFace3: ThemeColor get() = ThemeColor.Green700CycleThemeAlias124
val ThemeColor.Companion.ScrambleBeltadexFace4: ThemeColor get() = ThemeColor.Red600CycleThemeAlias122

// Square-1, in SquareFace order: Up, Down, Front, Right, Left, Back
val ThemeColor.Companion.AlgorithmSqFace1: ThemeColor get() = ThemeColor.WhiteCycleThemeAlias131
/**
 * The square-1 algorithm faces take Alias131 to Alias136 in order. Here face 1 is white and face 2
 * yellow, the reverse of the cube rows, where face 1 is yellow.
 */
val ThemeColor.Companion.AlgorithmSqFace2: ThemeColor get() = ThemeColor.Yellow600CycleThemeAlias132
val ThemeColor.Companion.AlgorithmSqFace3: ThemeColor get() = ThemeColor.Green700CycleThemeAlias133
val ThemeColor.Companion.AlgorithmSqFace4: ThemeColor get() = ThemeColor.Red600CycleThemeAlias134
val ThemeColor.Companion.AlgorithmSqFace5: ThemeColor get() = ThemeColor.Orange600CycleThemeAlias135
val ThemeColor.Companion.AlgorithmSqFace6: ThemeColor get() = ThemeColor.Blue800CycleThemeAlias136
/**
 * The square-1 scramble row is the un-aliased CycleTheme objects, in the same colour order as the
 * algorithm row.
 */
val ThemeColor.Companion.ScrambleSqFace1: ThemeColor get() = ThemeColor.WhiteCycleTheme
val ThemeColor.Companion.ScrambleSqFace2: ThemeColor get() = ThemeColor.Yellow600CycleTheme
val ThemeColor.Companion.ScrambleSqFace3: ThemeColor get() = ThemeColor.Green700CycleTheme
val ThemeColor.Companion.ScrambleSqFace4: ThemeColor get() = ThemeColor.Red600CycleTheme
val ThemeColor.Companion.ScrambleSqFace5: ThemeColor get() = ThemeColor.Orange600CycleTheme
val ThemeColor.Companion.ScrambleSqFace6: ThemeColor get() = ThemeColor.Blue800CycleTheme

// Skewb (the second beltadex row), in slot order: Down, Up, Right, Left, RightBack, LeftBack
val ThemeColor.Companion.AlgorithmBeltadexV2Face1: ThemeColor get() = ThemeColor.Yellow600ThemeAlias31
/**
 * The skewb algorithm objects run Alias31 to Alias36 in face order.
 */
val ThemeColor.Companion.AlgorithmBeltadexV2Face2: ThemeColor get() = ThemeColor.WhiteThemeAlias32
val ThemeColor.Companion.AlgorithmBeltadexV2Face3: ThemeColor get() = ThemeColor.Red600ThemeAlias33
val ThemeColor.Companion.AlgorithmBeltadexV2Face4: ThemeColor get() = ThemeColor.Green700ThemeAlias34
val ThemeColor.Companion.AlgorithmBeltadexV2Face5: ThemeColor get() = ThemeColor.Blue800ThemeAlias35
val ThemeColor.Companion.AlgorithmBeltadexV2Face6: ThemeColor get() = ThemeColor.Orange600ThemeAlias36
/**
 * The scramble skewb ids run 125, 126, 129, 128, 127, 130. As with the beltadex, faces pair by
 * colour name: face 3 is red, face 4 green and face 5 blue in both rows.
 */
val ThemeColor.Companion.ScrambleBeltadexV2Face1: ThemeColor get() = ThemeColor.Yellow600CycleThemeAlias125
val ThemeColor.Companion.ScrambleBeltadexV2Face2: ThemeColor get() = ThemeColor.WhiteCycleThemeAlias126
val ThemeColor.Companion.ScrambleBeltadexV2Face3: ThemeColor get() = ThemeColor.Red600CycleThemeAlias129
val ThemeColor.Companion.ScrambleBeltadexV2Face4: ThemeColor get() = ThemeColor.Green700CycleThemeAlias128
val ThemeColor.Companion.ScrambleBeltadexV2Face5: ThemeColor get() = ThemeColor.Blue800CycleThemeAlias127
val ThemeColor.Companion.ScrambleBeltadexV2Face6: ThemeColor get() = ThemeColor.Orange600CycleThemeAlias130

// Megaminx, in the order of ids 109..120 (app.cube.model.Surface)
val ThemeColor.Companion.AlgorithmMegaminxFace1: ThemeColor get() = ThemeColor.WhiteFixedTheme
/**
 * The megaminx algorithm row mixes aliased objects with plain theme objects. Faces 2, 5, 6 and 9
 * take the aliases ending 110, 113, 114 and 117; the other eight faces take plain theme objects.
 */
val ThemeColor.Companion.AlgorithmMegaminxFace2: ThemeColor get() = ThemeColor.Green700CycleThemeAlias110
val ThemeColor.Companion.AlgorithmMegaminxFace3: ThemeColor get() = ThemeColor.PurpleTheme
val ThemeColor.Companion.AlgorithmMegaminxFace4: ThemeColor get() = ThemeColor.GoldTheme
val ThemeColor.Companion.AlgorithmMegaminxFace5: ThemeColor get() = ThemeColor.Blue800CycleThemeAlias113
val ThemeColor.Companion.AlgorithmMegaminxFace6: ThemeColor get() = ThemeColor.Red600CycleThemeAlias114
val ThemeColor.Companion.AlgorithmMegaminxFace7: ThemeColor get() = ThemeColor.Grey999Theme
val ThemeColor.Companion.AlgorithmMegaminxFace8: ThemeColor get() = ThemeColor.LightBlueTheme
val ThemeColor.Companion.AlgorithmMegaminxFace9: ThemeColor get() = ThemeColor.Orange600CycleThemeAlias117
val ThemeColor.Companion.AlgorithmMegaminxFace10: ThemeColor get() = ThemeColor.LimeTheme
val ThemeColor.Companion.AlgorithmMegaminxFace11: ThemeColor get() = ThemeColor.PinkTheme
val ThemeColor.Companion.AlgorithmMegaminxFace12: ThemeColor get() = ThemeColor.PaleYellowTheme
/**
 * The scramble megaminx faces use other theme names than the algorithm row, mostly the 500 shades,
 * plus a plain white and a plain yellow.
 */
val ThemeColor.Companion.ScrambleMegaminxFace1: ThemeColor get() = ThemeColor.PlainWhiteTheme
val ThemeColor.Companion.ScrambleMegaminxFace2: ThemeColor get() = ThemeColor.Green500Theme
val ThemeColor.Companion.ScrambleMegaminxFace3: ThemeColor get() = ThemeColor.DeepPurple500Theme
val ThemeColor.Companion.ScrambleMegaminxFace4: ThemeColor get() = ThemeColor.Amber500Theme
val ThemeColor.Companion.ScrambleMegaminxFace5: ThemeColor get() = ThemeColor.Blue500Theme
val ThemeColor.Companion.ScrambleMegaminxFace6: ThemeColor get() = ThemeColor.Red500Theme
val ThemeColor.Companion.ScrambleMegaminxFace7: ThemeColor get() = ThemeColor.Grey500Theme
val ThemeColor.Companion.ScrambleMegaminxFace8: ThemeColor get() = ThemeColor.LightBlue500Theme
val ThemeColor.Companion.ScrambleMegaminxFace9: ThemeColor get() = ThemeColor.Orange500Theme
val ThemeColor.Companion.ScrambleMegaminxFace10: ThemeColor get() = ThemeColor.LightGreen500Theme
val ThemeColor.Companion.ScrambleMegaminxFace11: ThemeColor get() = ThemeColor.Pink500Theme
val ThemeColor.Companion.ScrambleMegaminxFace12: ThemeColor get() = ThemeColor.PlainYellowTheme

// ScrambleFactory's names for the same slots: each model's colour and the scramble colour it
// is swapped for
val ThemeColor.Companion.BeltadexColor1: ThemeColor get() = ThemeColor.AlgorithmBeltadexFace1
/**
 * BeltadexColorN is AlgorithmBeltadexFaceN through one more getter, so it resolves to the same
 * object and follows any change to that row.
 */
val ThemeColor.Companion.BeltadexColor2: ThemeColor get() = ThemeColor.AlgorithmBeltadexFace2
val ThemeColor.Companion.BeltadexColor3: ThemeColor get() = ThemeColor.AlgorithmBeltadexFace3
val ThemeColor.Companion.BeltadexColor4: ThemeColor get() = ThemeColor.AlgorithmBeltadexFace4
/**
 * BeltadexScrambleColorN resolves to ScrambleBeltadexFaceN, so it carries that row's out-of-order
 * alias ids.
 */
val ThemeColor.Companion.BeltadexScrambleColor1: ThemeColor get() = ThemeColor.ScrambleBeltadexFace1
val ThemeColor.Companion.BeltadexScrambleColor2: ThemeColor get() = ThemeColor.ScrambleBeltadexFace2
val ThemeColor.Companion.BeltadexScrambleColor3: ThemeColor get() = ThemeColor.ScrambleBeltadexFace3
val ThemeColor.Companion.BeltadexScrambleColor4: ThemeColor get() = ThemeColor.ScrambleBeltadexFace4

/**
 * CubeColorN resolves to AlgorithmMegaminxFaceN, for N from 1 to 12, not to the cube rows.
 */
val ThemeColor.Companion.CubeColor1: ThemeColor get() = ThemeColor.AlgorithmMegaminxFace1
val ThemeColor.Companion.CubeColor2: ThemeColor get() = ThemeColor.AlgorithmMegaminxFace2
val ThemeColor.Companion.CubeColor3: ThemeColor get() = ThemeColor.AlgorithmMegaminxFace3
val ThemeColor.Companion.CubeColor4: ThemeColor get() = ThemeColor.AlgorithmMegaminxFace4
val ThemeColor.Companion.CubeColor5: ThemeColor get() = ThemeColor.AlgorithmMegaminxFace5
val ThemeColor.Companion.CubeColor6: ThemeColor get() = ThemeColor.AlgorithmMegaminxFace6
val ThemeColor.Companion.CubeColor7: ThemeColor get() = ThemeColor.AlgorithmMegaminxFace7
val ThemeColor.Companion.CubeColor8: ThemeColor get() = ThemeColor.AlgorithmMegaminxFace8
val ThemeColor.Companion.CubeColor9: ThemeColor get() = ThemeColor.AlgorithmMegaminxFace9
val ThemeColor.Companion.CubeColor10: ThemeColor get() = ThemeColor.AlgorithmMegaminxFace10
val ThemeColor.Companion.CubeColor11: ThemeColor get() = ThemeColor.AlgorithmMegaminxFace11
val ThemeColor.Companion.CubeColor12: ThemeColor get() = ThemeColor.AlgorithmMegaminxFace12
/**
 * CubeScrambleColorN resolves to ScrambleMegaminxFaceN in the same way.
 */
val ThemeColor.Companion.CubeScrambleColor1: ThemeColor get() = ThemeColor.ScrambleMegaminxFace1
val ThemeColor.Companion.CubeScrambleColor2: ThemeColor get() = ThemeColor.ScrambleMegaminxFace2
val ThemeColor.Companion.CubeScrambleColor3: ThemeColor get() = ThemeColor.ScrambleMegaminxFace3
val ThemeColor.Companion.CubeScrambleColor4: ThemeColor get() = ThemeColor.ScrambleMegaminxFace4
val ThemeColor.Companion.CubeScrambleColor5: ThemeColor get() = ThemeColor.ScrambleMegaminxFace5
val ThemeColor.Companion.CubeScrambleColor6: ThemeColor get() = ThemeColor.ScrambleMegaminxFace6
val ThemeColor.Companion.CubeScrambleColor7: ThemeColor get() = ThemeColor.ScrambleMegaminxFace7
val ThemeColor.Companion.CubeScrambleColor8: ThemeColor get() = ThemeColor.ScrambleMegaminxFace8
val ThemeColor.Companion.CubeScrambleColor9: ThemeColor get() = ThemeColor.ScrambleMegaminxFace9
val ThemeColor.Companion.CubeScrambleColor10: ThemeColor get() = ThemeColor.ScrambleMegaminxFace10
val ThemeColor.Companion.CubeScrambleColor11: ThemeColor get() = ThemeColor.ScrambleMegaminxFace11
val ThemeColor.Companion.CubeScrambleColor12: ThemeColor get() = ThemeColor.ScrambleMegaminxFace12

/**
 * SvgColorN resolves to the square-1 algorithm face N, AlgorithmSqFaceN.
 */
val ThemeColor.Companion.SvgColor1: ThemeColor get() = ThemeColor.AlgorithmSqFace1
val ThemeColor.Companion.SvgColor2: ThemeColor get() = ThemeColor.AlgorithmSqFace2
val ThemeColor.Companion.SvgColor3: ThemeColor get() = ThemeColor.AlgorithmSqFace3
val ThemeColor.Companion.SvgColor4: ThemeColor get() = ThemeColor.AlgorithmSqFace4
val ThemeColor.Companion.SvgColor5: ThemeColor get() = ThemeColor.AlgorithmSqFace5
val ThemeColor.Companion.SvgColor6: ThemeColor get() = ThemeColor.AlgorithmSqFace6
/**
 * SvgScrambleColorN resolves to ScrambleSqFaceN.
 */
val ThemeColor.Companion.SvgScrambleColor1: ThemeColor get() = ThemeColor.ScrambleSqFace1
val ThemeColor.Companion.SvgScrambleColor2: ThemeColor get() = ThemeColor.ScrambleSqFace2
val ThemeColor.Companion.SvgScrambleColor3: ThemeColor get() = ThemeColor.ScrambleSqFace3
val ThemeColor.Companion.SvgScrambleColor4: ThemeColor get() = ThemeColor.ScrambleSqFace4
val ThemeColor.Companion.SvgScrambleColor5: ThemeColor get() = ThemeColor.ScrambleSqFace5
val ThemeColor.Companion.SvgScrambleColor6: ThemeColor get() = ThemeColor.ScrambleSqFace6

/**
 * Cube2ColorN resolves to the skewb row, AlgorithmBeltadexV2FaceN.
 */
val ThemeColor.Companion.Cube2Color1: ThemeColor get() = ThemeColor.AlgorithmBeltadexV2Face1
val ThemeColor.Companion.Cube2Color2: ThemeColor get() = ThemeColor.AlgorithmBeltadexV2Face2
val ThemeColor.Companion.Cube2Color3: ThemeColor get() = ThemeColor.AlgorithmBeltadexV2Face3
val ThemeColor.Companion.Cube2Color4: ThemeColor get() = ThemeColor.AlgorithmBeltadexV2Face4
val ThemeColor.Companion.Cube2Color5: ThemeColor get() = ThemeColor.AlgorithmBeltadexV2Face5
val ThemeColor.Companion.Cube2Color6: ThemeColor get() = ThemeColor.AlgorithmBeltadexV2Face6
/**
 * Cube2ScrambleColorN resolves to ScrambleBeltadexV2FaceN, whose ids 125 to 130 are out of face
 * order.
 */
val ThemeColor.Companion.Cube2ScrambleColor1: ThemeColor get() = ThemeColor.ScrambleBeltadexV2Face1
val ThemeColor.Companion.Cube2ScrambleColor2: ThemeColor get() = ThemeColor.ScrambleBeltadexV2Face2
val ThemeColor.Companion.Cube2ScrambleColor3: ThemeColor get() = ThemeColor.ScrambleBeltadexV2Face3
val ThemeColor.Companion.Cube2ScrambleColor4: ThemeColor get() = ThemeColor.ScrambleBeltadexV2Face4
val ThemeColor.Companion.Cube2ScrambleColor5: ThemeColor get() = ThemeColor.ScrambleBeltadexV2Face5
val ThemeColor.Companion.Cube2ScrambleColor6: ThemeColor get() = ThemeColor.ScrambleBeltadexV2Face6

// The cube preview's scramble faces (SquareColorView), in the colours of its algorithm faces
val ThemeColor.Companion.ThemeCubeLeft: ThemeColor get() = ThemeColor.Blue800FixedTheme
/**
 * These names point at the same objects as the scramble cube row: Left is ScrambleCubeFace3, Front
 * is face 5, Right face 4, Back face 6, Up face 1 and Down face 2.
 */
val ThemeColor.Companion.ThemeCubeFront: ThemeColor get() = ThemeColor.Red600FixedTheme
val ThemeColor.Companion.ThemeCubeRight: ThemeColor get() = ThemeColor.Green700FixedTheme
val ThemeColor.Companion.ThemeCubeBack: ThemeColor get() = ThemeColor.Orange600FixedTheme
val ThemeColor.Companion.ThemeCubeUp: ThemeColor get() = ThemeColor.Yellow600FixedTheme
val ThemeColor.Companion.ThemeCubeDown: ThemeColor get() = ThemeColor.WhiteArgbTheme

// The megaminx preview (PentagonColorView): the front half is the Up face and its ring, the back
// half the Down face and its ring
val ThemeColor.Companion.MinxFrontTheme: ThemeColor get() = ThemeColor.AlgorithmMegaminxFace1
/**
 * The front face itself is megaminx algorithm face 1. Its ring, in the order bottom, lower left,
 * upper left, upper right and lower right, is faces 2 to 6.
 */
val ThemeColor.Companion.MinxFrontBottomTheme: ThemeColor get() = ThemeColor.AlgorithmMegaminxFace2
val ThemeColor.Companion.MinxFrontLowerLeftTheme: ThemeColor get() = ThemeColor.AlgorithmMegaminxFace3
val ThemeColor.Companion.MinxFrontUpperLeftTheme: ThemeColor get() = ThemeColor.AlgorithmMegaminxFace4
val ThemeColor.Companion.MinxFrontUpperRightTheme: ThemeColor get() = ThemeColor.AlgorithmMegaminxFace5
val ThemeColor.Companion.MinxFrontLowerRightTheme: ThemeColor get() = ThemeColor.AlgorithmMegaminxFace6
/**
 * The back face is algorithm face 7. Its ring, in the order lower right, upper right, top, upper
 * left and lower left, is faces 8 to 12.
 */
val ThemeColor.Companion.MinxBackTheme: ThemeColor get() = ThemeColor.AlgorithmMegaminxFace7
val ThemeColor.Companion.MinxBackLowerRightTheme: ThemeColor get() = ThemeColor.AlgorithmMegaminxFace8
val ThemeColor.Companion.MinxBackUpperRightTheme: ThemeColor get() = ThemeColor.AlgorithmMegaminxFace9
val ThemeColor.Companion.MinxBackTopTheme: ThemeColor get() = ThemeColor.AlgorithmMegaminxFace10
val ThemeColor.Companion.MinxBackUpperLeftTheme: ThemeColor get() = ThemeColor.AlgorithmMegaminxFace11
val ThemeColor.Companion.MinxBackLowerLeftTheme: ThemeColor get() = ThemeColor.AlgorithmMegaminxFace12
/**
 * The ThemeMinx names repeat the same positions on the scramble megaminx row: front is 1, its ring
 * 2 to 6, back 7 and its ring 8 to 12.
 */
val ThemeColor.Companion.ThemeMinxFront: ThemeColor get() = ThemeColor.ScrambleMegaminxFace1
val ThemeColor.Companion.ThemeMinxFrontBottom: ThemeColor get() = ThemeColor.ScrambleMegaminxFace2
val ThemeColor.Companion.ThemeMinxFrontLowerLeft: ThemeColor get() = ThemeColor.ScrambleMegaminxFace3
val ThemeColor.Companion.ThemeMinxFrontUpperLeft: ThemeColor get() = ThemeColor.ScrambleMegaminxFace4
val ThemeColor.Companion.ThemeMinxFrontUpperRight: ThemeColor get() = ThemeColor.ScrambleMegaminxFace5
val ThemeColor.Companion.ThemeMinxFrontLowerRight: ThemeColor get() = ThemeColor.ScrambleMegaminxFace6
/**
 * ThemeMinxBack is scramble face 7, the first of the back half.
 */
val ThemeColor.Companion.ThemeMinxBack: ThemeColor get() = ThemeColor.ScrambleMegaminxFace7
val ThemeColor.Companion.ThemeMinxBackLowerRight: ThemeColor get() = ThemeColor.ScrambleMegaminxFace8
val ThemeColor.Companion.ThemeMinxBackUpperRight: ThemeColor get() = ThemeColor.ScrambleMegaminxFace9
val ThemeColor.Companion.ThemeMinxBackTop: ThemeColor get() = ThemeColor.ScrambleMegaminxFace10
val ThemeColor.Companion.ThemeMinxBackUpperLeft: ThemeColor get() = ThemeColor.ScrambleMegaminxFace11
/**
 * This is scramble face 12, the last of the twelve. Each megaminx face thus has both a Minx…Theme
 * name and a ThemeMinx… name.
 */
val ThemeColor.Companion.ThemeMinxBackLowerLeft: ThemeColor get() = ThemeColor.ScrambleMegaminxFace12
