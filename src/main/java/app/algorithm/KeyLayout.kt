/*
 * Bundles one key-slot object for each finger, the comma and enter keys, both brackets, the
 * solution note and three extra colours; each parameter defaults to a new instance when not passed
 * in. The colorN properties give numbered access to the eleven finger slots and return the stored
 * objects themselves, so a colour set through color4 lands on rightMiddle.
 */
package app.algorithm

class KeyLayout(
    val none: NoneKey = NoneKey(),
    val rightThumb: RightThumb = RightThumb(),
    val rightIndex: RightIndexFinger = RightIndexFinger(),
    val rightMiddle: RightMiddleFinger = RightMiddleFinger(),
    val rightRing: RightRingFinger = RightRingFinger(),
    val rightLittle: RightLittleFinger = RightLittleFinger(),
    val leftThumb: LeftThumbKey = LeftThumbKey(),
    val leftIndex: LeftIndexFingerKey = LeftIndexFingerKey(),
    val leftMiddle: LeftMiddleFingerKey = LeftMiddleFingerKey(),
    val leftRing: LeftRingKey = LeftRingKey(),
    val leftLittle: LeftLittleFingerKey = LeftLittleFingerKey(),
    val comma: CommaKey = CommaKey(),
    val enter: EnterKey = EnterKey(),
    val solutionNote: ReconstructionColor = ReconstructionColor(),
    val leftBracket: LeftBracketKey = LeftBracketKey(),
    val rightBracket: RightBracketKey = RightBracketKey(),
    val extra1: ExtraColor1Key = ExtraColor1Key(),
    val extra2: ExtraColor2Key = ExtraColor2Key(),
    val extra3: ExtraColor3Key = ExtraColor3Key(),
) {

    // The finger slots in the order the colour presets number them, none first
    val color1 get() = none
    /**
     * From here on, positions match the finger names KeySlot.fromIndex maps to indexes 1 through
     * 10, shifted up by one.
     */
    val color2 get() = rightThumb
    val color3 get() = rightIndex
    val color4 get() = rightMiddle
    val color5 get() = rightRing
    val color6 get() = rightLittle
    val color7 get() = leftThumb
    val color8 get() = leftIndex
    val color9 get() = leftMiddle
    val color10 get() = leftRing
    val color11 get() = leftLittle
}
