package app.algorithm

/**
 * Holds one instance per slot. Each default argument builds its slot, and that slot reads its
 * saved color from preferences at that moment. A later preference change reaches this layout only
 * through setColor on these same instances.
 */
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
)
