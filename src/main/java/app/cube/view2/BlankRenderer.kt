/*
 * Builds the 3D view of a cube puzzle and picks the objects that a turn moves. buildScene fills
 * nodeMap with one CenterSticker, EdgeSticker or CornerSticker per piece, and createNodes searches
 * that map, so the map must be filled first. onSetup places the camera according to the cube's
 * size.
 */
package app.cube.view2

import android.content.Context
import com.milerix.app.R
import app.cube.base.Piece
import app.cube.base.PuzzlePiece
import app.cube.base.ColorMap
import app.cube.model2.CubeFace
import app.cube.model2.CenterPiece
import app.cube.model2.CornerCubeFaceCoordinate
import app.cube.model2.CubePiece
import app.cube.model2.CubeStructure
import app.cube.model2.CubieMap
import app.cube.model2.FaceBase
import app.cube.model2.SliceBase
import app.puzzle.render.PuzzleRenderer
import app.puzzle.render.SurfaceModelObject
import puzzle.cube.notation.Turn
import org.rajawali3d.Object3D

class BlankRenderer(context: Context, variant: Int, model: CubeStructure) : PuzzleRenderer<CubeStructure, CubePiece<*>, CubeFace>(context, model, variant){
        init {
            mapOf(0 to R.drawable.square)
        }


        override fun createNodes(alg: Turn): List<Object3D> = when(alg){
            is FaceBase -> mutableListOf<SurfaceModelObject<*, *>>().apply {
                // A face turn keeps every node whose piece has a colour entry for the turned face.
                nodeMap.values.forEach {
                        s -> if(s.model.colors.containsKey(alg.face())) add(s)
                }
            }

            is SliceBase -> listOf(
                alg.edgeCycles(puzzle as CubeStructure).reduce { acc, list -> acc + list },
                alg.centerCycles(puzzle as CubeStructure).reduce { acc, list -> acc + list }
            )
                .let {
                    // reduce throws on an empty list, so a slice turn needs at least one edge
                    // cycle and at least one centre cycle.
                    val edges = it[0]
                    val centers = it[1]
                    mutableListOf<SurfaceModelObject<*, *>>().apply {
                        // Centres are checked against the centre cycles and edges against the edge
                        // cycles; any other piece type is left out.
                        nodeMap.values.forEach { node ->
                            if (
                                when (val piece = node.model) {
                                    is CenterPiece -> centers.contains(piece)
                                    is CubieMap -> edges.contains(piece)
                                    else -> false
                                }
                            ) add(node)
                        }
                    }
                }

            else -> {
                // Any other turn flattens its cycles with fold, which starts from an empty list,
                // so a turn with no cycles moves nothing instead of failing.
                alg.getPieceCycles(puzzle)
                    .fold(listOf<ColorMap<*>>()){
                        acc, list -> acc + list
                    }
                    .let { pieces ->
                        mutableListOf<SurfaceModelObject<*, *>>().apply {
                            nodeMap.values.forEach { if(it.model in pieces) add(it) }
                        }
                    }
            }

        }

        override fun createNode(child: PuzzlePiece): SurfaceModelObject<*, *> {
            with((puzzle as CubeStructure).size){
                // Inside with, this is the cube size, and the sticker class is chosen by the piece
                // type.
                return when(val piece = child as CubePiece<*>){

                    is CenterPiece -> CenterSticker(piece, this, variant, false)

                    is CubieMap -> EdgeSticker(piece, this, variant, false)

                    is CornerCubeFaceCoordinate -> CornerSticker(piece, this, variant, false)
                }
            }
        }

        override fun onSetup(){
            (puzzle as CubeStructure).size.let { size ->

                val scale = (size.toDouble()/3)


                // The scale is size / 3, so size 3 puts the camera at (5, 4, 8) and size 6 puts it
                // at (10, 8, 16), keeping the view distance in step with the cube.
                renderView.currentCamera.apply {
                    setZ(8 * scale)
                    setX(5 * scale)
                    setY(4 * scale)
                }
            }
        }

        /**
         * Each sticker is keyed by its piece, and createNodes later scans these values by model.
         */
        override fun buildScene(){
            (puzzle as CubeStructure).apply {
                centers.forEach {
                    nodeMap[it] = CenterSticker(it, size, variant, false)
                }
                edges.forEach {
                    nodeMap[it] = EdgeSticker(it, size, variant, false)
                }
                corners.forEach {
                    nodeMap[it] = CornerSticker(it, size, variant, false)
                }
            }
        }
    }
