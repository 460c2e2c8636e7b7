package app.cube

import app.cube.base.BaseRegister
import app.cube.base.ColorMap
import app.cube.base.Piece
import app.cube.base.ThemeColor
import app.cube.model.CubeModel
import app.cube.model2.CubeStructure
import app.flow.AppConfig
import app.flow.algorithm.AlgorithmCase2
import app.model.layout.BeltadexModel
import app.puzzle.core.model.svg.SvgPuzzleModel
import app.cube.moves.CubeModel as MCubeModel

/**
 * Reads back what BaseRegister.toJson writes: [[weight, id, param]], then one [signature, colours]
 * pair per piece, then the extra values.
 */
object RegisterFactory {

    // The colour slots by id (every ThemeColor object)
    private val colors: Map<Int, ThemeColor> by lazy {
        ThemeColor::class.java.declaredClasses.mapNotNull { type ->
            runCatching { type.getField("INSTANCE").get(null) as? ThemeColor }.getOrNull()
        }.associateBy { it.colorId }
    }

    /**
     * The model the header's case id names (the same ids Twist.getName writes), with each listed
     * piece painted. Null for an unknown case. A piece whose signature matches no place of the new
     * model, and a colour id with no slot, are skipped.
     */
    fun create(serialization: String): BaseRegister<*, *>? {
        val parts = AppConfig.gson.fromJson(serialization, List::class.java)
        val header = ((parts.first() as List<*>).first() as List<*>).map { (it as Number).toInt() }
        val case = AlgorithmCase2.fromList(header) ?: return null
        val register: BaseRegister<*, *> = when (case.id) {
            // The case editor's and the colour templates' header: its param is the puzzle index
            1 -> when (case.param) {
                in 0..5 -> CubeStructure(case.param + 2)
                6 -> BeltadexModel(false)
                7 -> CubeModel()
                8 -> SvgPuzzleModel()
                9 -> MCubeModel()
                else -> return null
            }
            10 -> CubeStructure(case.param)
            // The case editor's headers: 7 beltadex, 5 megaminx, 12 skewb, and 11 the square-1 too
            7 -> BeltadexModel(false)
            5 -> CubeModel()
            12 -> MCubeModel()
            11 -> listOf(BeltadexModel(false), SvgPuzzleModel()).firstOrNull { model ->
                parts.drop(1).dropLast(1).all { part -> model.childModels.values.any { it.coordinate.getSignature() == signature(part) } }
            } ?: return null
            6 -> CubeModel()
            8 -> SvgPuzzleModel()
            13 -> MCubeModel()
            else -> return null
        }
        parts.drop(1).dropLast(1).forEach { part ->
            val signature = signature(part)
            val ids = ((part as List<*>)[1] as List<*>).map { (it as Number).toInt() }
            @Suppress("UNCHECKED_CAST")
            val piece = register.childModels.values.firstOrNull {
                it.coordinate.getSignature() == signature
            } as ColorMap<Piece>? ?: return@forEach
            // Colour j belongs to the face whose mask is signature[j + 1]
            ids.forEachIndexed { j, id ->
                val face = piece.coordinate.getPieces().firstOrNull { it.getMask() == signature[j + 1] }
                val color = colors[id]
                if (face != null && color != null) piece.colors[face] = color
            }
        }
        return register
    }

    private fun signature(part: Any?) = ((part as List<*>)[0] as List<*>).map { (it as Number).toInt() }
}
