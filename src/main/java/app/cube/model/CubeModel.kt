/*
 * Builds a puzzle model from lists of corner, edge and center pieces, and registers each piece in
 * the inherited childModels map under its coordinate. The no-argument constructor supplies a fixed
 * layout of 20 corners, 30 edges and 12 centers over twelve surfaces. Like every construction, it
 * passes through the primary constructor and so through the init registration. pickChildren reads
 * that map back to gather the colour each touching piece shows on one surface, placed in a slot
 * chosen by which neighbouring surfaces the piece also touches.
 */
package app.cube.model

import app.cube.base.Twist as BaseModel
import app.cube.base.ThemeColor
import app.flow.bitwiseOrAll

/**
 * The corners, edges and centers lists stay public and are searched directly by slice code such as
 * SliceBuilder, while childModels holds the same piece objects keyed by coordinate.
 */
class CubeModel(
    val corners: List<Corner>,
    val edges: List<Edge>,
    val centers: List<Center>,
) : BaseModel<PieceSet<*>, Surface>() {
    /**
     * Fixed at 7 no matter how many pieces are passed in; getDimension reports this value.
     */
    val pieceCount = 7

    /**
     * Runs for every constructor, because the secondary one delegates here. Corners go in first,
     * then edges, then centers, so if two pieces share a coordinate the later one replaces the
     * earlier in the map while still staying in its own list.
     */
    init {
        registerPieces(corners, edges, centers)
    }

    /**
     * Each corner names three surfaces, each edge two and each center one. Slice groups look
     * pieces up by coordinate and silently drop any that are missing, so a change here must keep
     * those coordinates present.
     */
    constructor() : this(
        listOf(
            Corner(
                Surface.MegaminxFaceUp,
                Surface.FrontKind,
                Surface.LeftKind,
            ),

            Corner(
                Surface.MegaminxFaceUp, Surface.LeftKind, Surface.DownKind
            ),

            Corner(
                Surface.MegaminxFaceUp, Surface.DownKind, Surface.MegaminxFaceUp4
            ),

            Corner(
                Surface.MegaminxFaceUp, Surface.BackKind, Surface.MegaminxFaceUp4
            ),

            Corner(
                Surface.MegaminxFaceUp, Surface.FrontKind, Surface.BackKind,
            ),

            Corner(
                Surface.FrontKind, Surface.LeftKind, Surface.MegaminxFaceDown1
            ),

            Corner(
                Surface.LeftKind, Surface.DownKind, Surface.MegaminxFaceDown2
            ),

            Corner(
                Surface.MegaminxFaceDown3, Surface.DownKind, Surface.MegaminxFaceUp4
            ),

            Corner(
                Surface.BackKind, Surface.MegaminxFaceUp4, Surface.MegaminxFaceDown4
            ),

            Corner(
                Surface.FrontKind, Surface.BackKind, Surface.MegaminxFaceDown5,
            ),

            Corner(
                Surface.FrontKind, Surface.MegaminxFaceDown1, Surface.MegaminxFaceDown5,
            ),


            Corner(
                Surface.LeftKind, Surface.MegaminxFaceDown1, Surface.MegaminxFaceDown2
            ),

            Corner(
                Surface.MegaminxFaceDown3, Surface.MegaminxFaceDown2, Surface.DownKind
            ),

            Corner(
                Surface.MegaminxFaceDown3, Surface.MegaminxFaceDown4, Surface.MegaminxFaceUp4
            ),

            Corner(
                Surface.BackKind, Surface.MegaminxFaceDown5, Surface.MegaminxFaceDown4
            ),

            Corner(
                Surface.MegaminxFaceDown, Surface.MegaminxFaceDown1, Surface.MegaminxFaceDown5
            ),

            Corner(
                Surface.MegaminxFaceDown, Surface.MegaminxFaceDown2, Surface.MegaminxFaceDown1
            ),

            Corner(
                Surface.MegaminxFaceDown3, Surface.MegaminxFaceDown, Surface.MegaminxFaceDown2
            ),

            Corner(
                Surface.MegaminxFaceDown3, Surface.MegaminxFaceDown, Surface.MegaminxFaceDown4
            ),

            Corner(
                Surface.MegaminxFaceDown, Surface.MegaminxFaceDown4, Surface.MegaminxFaceDown5
            )
        ),
        listOf(
            Edge(
                Surface.MegaminxFaceUp,
                Surface.FrontKind,
            ),
            Edge(
                Surface.MegaminxFaceUp, Surface.LeftKind
            ),
            Edge(
                Surface.MegaminxFaceUp, Surface.DownKind
            ),

            Edge(
                Surface.MegaminxFaceUp, Surface.MegaminxFaceUp4
            ),

            Edge(
                Surface.MegaminxFaceUp, Surface.BackKind,
            ),

            Edge(
                Surface.FrontKind, Surface.LeftKind
            ),

            Edge(
                Surface.LeftKind, Surface.DownKind
            ),

            Edge(
                Surface.DownKind, Surface.MegaminxFaceUp4,
            ),

            Edge(
                Surface.BackKind, Surface.MegaminxFaceUp4
            ),

            Edge(
                Surface.FrontKind, Surface.BackKind,
            ),

            Edge(
                Surface.FrontKind, Surface.MegaminxFaceDown1,
            ),

            Edge(
                Surface.LeftKind, Surface.MegaminxFaceDown1
            ),

            Edge(
                Surface.LeftKind, Surface.MegaminxFaceDown2
            ),

            Edge(
                Surface.MegaminxFaceDown2, Surface.DownKind
            ),

            Edge(
                Surface.MegaminxFaceDown3, Surface.DownKind
            ),

            Edge(
                Surface.MegaminxFaceDown3, Surface.MegaminxFaceUp4
            ),

            Edge(
                Surface.MegaminxFaceDown4, Surface.MegaminxFaceUp4
            ),

            Edge(
                Surface.BackKind, Surface.MegaminxFaceDown4
            ),

            Edge(
                Surface.BackKind, Surface.MegaminxFaceDown5
            ),

            Edge(
                Surface.FrontKind, Surface.MegaminxFaceDown5
            ),

            Edge(
                Surface.MegaminxFaceDown2, Surface.MegaminxFaceDown1
            ),

            Edge(
                Surface.MegaminxFaceDown3, Surface.MegaminxFaceDown2
            ),

            Edge(
                Surface.MegaminxFaceDown3, Surface.MegaminxFaceDown4
            ),

            Edge(
                Surface.MegaminxFaceDown4, Surface.MegaminxFaceDown5
            ),

            Edge(
                Surface.MegaminxFaceDown1, Surface.MegaminxFaceDown5
            ),

            Edge(
                Surface.MegaminxFaceDown, Surface.MegaminxFaceDown1
            ),

            Edge(
                Surface.MegaminxFaceDown, Surface.MegaminxFaceDown2
            ),

            Edge(
                Surface.MegaminxFaceDown3, Surface.MegaminxFaceDown
            ),

            Edge(
                Surface.MegaminxFaceDown, Surface.MegaminxFaceDown4
            ),

            Edge(
                Surface.MegaminxFaceDown, Surface.MegaminxFaceDown5
            )
        ),
        listOf(
            Center(Surface.MegaminxFaceUp),
            Center(Surface.FrontKind),
            Center(Surface.LeftKind),
            Center(Surface.DownKind),
            Center(Surface.MegaminxFaceUp4),
            Center(Surface.BackKind),
            Center(Surface.MegaminxFaceDown),
            Center(Surface.MegaminxFaceDown1),
            Center(Surface.MegaminxFaceDown2),
            Center(Surface.MegaminxFaceDown3),
            Center(Surface.MegaminxFaceDown4),
            Center(Surface.MegaminxFaceDown5),
        )
    )

    override fun getDimension(): Int {
        return pieceCount
    }

    /**
     * Collects the colours shown on the [forPiece] face by the pieces
     * touching it, indexed by which of the [possibly] neighbours each
     * piece also touches (0 for the center itself).
     */
    fun pickChildren(
        forPiece: Surface,
        possibly: List<Surface>,
    ): List<ThemeColor?> {
        // Eleven slots: 0 for the center, 1 to 5 for pieces touching two consecutive neighbours
        // (slot 5 wraps from possibly[4] back to possibly[0]), and 6 to 10 for pieces touching one
        // neighbour. Slots that no piece fills stay null.
        val result = arrayOfNulls<ThemeColor?>(11)
        // If two pieces land in the same slot, the map's iteration order decides which colour is
        // kept.
        val pieces = childModels.values.filter {
            it.overlaps(forPiece)
        }
        for (piece in pieces) {
            val view = piece.mask()
            // possibly must hold at least five surfaces, because the branches read indices 0 to 4.
            // With possibly = [A, B, C, D, E], a mask equal to bitwiseOrAll(forPiece, E, A) goes
            // to slot 5 and one equal to bitwiseOrAll(forPiece, A) goes to slot 10.
            // Single-neighbour slots start at possibly[1], so possibly[0] alone maps to the last
            // slot.
            val set = when {
                view == bitwiseOrAll(forPiece, possibly[0], possibly[1]) -> 1
                view == bitwiseOrAll(forPiece, possibly[1], possibly[2]) -> 2
                view == bitwiseOrAll(forPiece, possibly[2], possibly[3]) -> 3
                view == bitwiseOrAll(forPiece, possibly[3], possibly[4]) -> 4
                view == bitwiseOrAll(forPiece, possibly[4], possibly[0]) -> 5
                view == bitwiseOrAll(forPiece, possibly[1]) -> 6

                view == bitwiseOrAll(forPiece, possibly[2]) -> 7

                view == bitwiseOrAll(forPiece, possibly[3]) -> 8

                view == bitwiseOrAll(forPiece, possibly[4]) -> 9

                view == bitwiseOrAll(forPiece, possibly[0]) -> 10

                // Tested last, but while the entries of possibly differ, each mask matches at most
                // one branch, so branch order does not change the slot chosen.
                view == bitwiseOrAll(forPiece) -> 0

                else -> null
            }
            // A piece whose mask fits no pattern, for example one touching a surface outside
            // possibly, is skipped. A matched piece with no colour stored for forPiece writes
            // null.
            set?.let {
                result[set] = piece.colors[forPiece]
            }
        }
        return result.toList()
    }

    /**
     * Adds to childModels without clearing it, so a second call replaces or adds entries by
     * coordinate instead of starting over.
     */
    fun registerPieces(
        corners: List<Corner>,
        edges: List<Edge>,
        centers: List<Center>
    ) {
        corners.forEach {
            childModels[it.coordinate] = it
        }
        edges.forEach {
            childModels[it.coordinate] = it
        }
        centers.forEach {
            childModels[it.coordinate] = it
        }
    }
}
