/*
 * Renders a puzzle model in a Rajawali scene as one SurfaceModelObject per child ColorMap of the
 * model, and plays turn sequences on it through a StepSequence. initScene and updateModel both
 * fill objects through createObjects, then build each object, give it cached materials and add it
 * to the scene. Subclasses supply the objects and the nodes a turn moves by overriding the open
 * hooks. The state property is the playback state shared with PuzzleFragment: every assignment is
 * reported to stateListener, and the sequence callbacks move it as turns finish.
 */
package app.puzzle.render

import android.content.Context
import android.graphics.Color
import app.flow.dpToPx
import app.cube.base.BaseRegister
import app.cube.base.ColorMap
import app.cube.base.Piece
import puzzle.cube.notation.Turn
import app.model.layout.BeltadexModel
import com.milerix.base.algorithm.sq1.SvgPuzzleModel
import app.puzzle.view.PuzzleFragment.Companion.COMPLETE_STATE
import app.puzzle.view.PuzzleFragment.Companion.IDLE_STATE
import app.puzzle.view.PuzzleFragment.Companion.INTERNAL_STATE
import app.puzzle.view.PuzzleFragment.Companion.READY_STATE
import app.puzzle.view.PuzzleFragment.Companion.SETTING_STATE
import app.puzzle.view.PuzzleFragment.Companion.SMART_STATE
import app.puzzle.view.PuzzleFragment.Companion.STEP_STATE
import app.puzzle.view.PuzzleFragment.Companion.STOP_STATE
import org.rajawali3d.Object3D
import org.rajawali3d.materials.Material
import org.rajawali3d.math.vector.Vector3
import org.rajawali3d.renderer.Renderer

abstract class PuzzleRenderer<T : BaseRegister<C, S>, C : ColorMap<S>, S : Piece>(
    context: Context,
    @JvmField var model: T,
    val variantId: Int
) : Renderer(context) {

    /**
     * Keyed by the model's child ColorMaps; updateModel replaces single entries when a piece's
     * color changes.
     */
    val objects = mutableMapOf<C, SurfaceModelObject<*, *>>()

    @JvmField
    var controller: StepSequence? = null

    /**
     * One Material per MaterialKey, so equal keys share one texture; this class never removes
     * entries.
     */
    private val materialCache = HashMap<MaterialKey, Material>()

    var stateListener: ((Int) -> Unit)? = null

    open fun createChildObject(child: C): SurfaceModelObject<*, *> {
        return createNode(child)
    }

    open fun setupScene() = onSetup()

    // The names the puzzle renderers (BlankRenderer, CubeScene, Sq1View, ...) give the members
    // above: nodeMap is objects, buildScene fills it, createNodes picks the nodes a turn moves.
    val nodeMap get() = objects
    val puzzle get() = model
    val variant get() = variantId
    val scene: org.rajawali3d.scene.Scene get() = currentScene
    val renderView: Renderer get() = this

    open fun onSetup() {}

    open fun buildScene() {}

    open fun createNodes(alg: Turn): List<Object3D> = listOf()

    open fun createNode(child: ColorMap<*>): SurfaceModelObject<*, *> = createChild(child)

    /**
     * Last link of the chain createChildObject, createNode, createChild; unless a subclass
     * overrides one of them, rebuilding a recolored child in updateModel throws.
     */
    open fun createChild(child: ColorMap<*>): SurfaceModelObject<*, *> {
        throw Throwable("Not support")
    }

    // The puzzle view only shows the model: wallpaper offsets and touches change nothing.
    override fun onOffsetsChanged(xOffset: Float, yOffset: Float, xOffsetStep: Float, yOffsetStep: Float, xPixelOffset: Int, yPixelOffset: Int) {}

    override fun onTouchEvent(event: android.view.MotionEvent) {}

    /**
     * The light and setupScene come first, then the objects are created; each is built before
     * applyMaterials and only then added to the scene.
     */
    override fun initScene() {
        val light = org.rajawali3d.lights.DirectionalLight()
        light.power = 0f
        light.lookAt.x = 0.0
        light.lookAt.y = 0.0
        light.lookAt.z = 0.0
        light.resetToLookAt()
        light.enableLookAt()
        light.enableLookAt()
        light.resetToLookAt()
        currentScene.addLight(light)
        setupScene()

        currentCamera.setLookAt(Vector3(0.0, 0.0, 0.0))
        createObjects()
        objects.forEach { (_, p) ->
            p.build()
            p.applyMaterials { key ->
                getMaterial(key)
            }
            currentScene.addChild(p)
        }
    }

    /**
     * On a cache miss it draws the key's shape into a bitmap in the chosen color, wraps it in a
     * Lambert-lit material, and caches it. Color influence is zero, so the texture alone gives the
     * color.
     */
    fun getMaterial(paletteRegistry: MaterialKey): Material {
        materialCache[paletteRegistry]?.let {
            return it
        }
        val mt = Material()
        // Non-plain keys use a darker shade of the theme color
        val baseColor = when (paletteRegistry.isPlain) {
            true -> paletteRegistry.themeColor.resolveColor()
            else -> {
                paletteRegistry.themeColor.resolveColor()
                    .let {
                        val hsv = FloatArray(3)
                        Color.colorToHSV(it, hsv)
                        // Brightness is scaled to 70%: a color with value 1.0 gets 0.7, while hue
                        // and saturation stay the same.
                        hsv[2] = (hsv[2] * 0.7f)
                        Color.HSVToColor(hsv)
                    }
            }
        }
        val bitmap = paletteRegistry.shape.draw(
            dpToPx(56),
            dpToPx(4),
            baseColor,
            dpToPx(0),
            Color.BLACK,
            dpToPx(4),
            0
        )
        mt.addTexture(org.rajawali3d.materials.textures.Texture(paletteRegistry.shape.javaClass.simpleName, bitmap))
        mt.setDiffuseMethod(org.rajawali3d.materials.methods.DiffuseMethod.Lambert(0.9f))
        mt.colorInfluence = 0f
        materialCache[paletteRegistry] = mt
        return mt
    }

    /**
     * The step gate given to StepSequence passes only when this also returns true; the default
     * returns false for every step.
     */
    var stepFilter: (Int) -> Boolean = { false }

    /**
     * Beltadex and SVG models are rebuilt whole: the new objects are added before the old ones are
     * removed. Other models are compared child by child, and only objects whose piece colors
     * changed are recreated. The state always ends as IDLE_STATE.
     */
    fun updateModel(model: T) {
        controller?.clear()
        when (model) {
            is BeltadexModel, is SvgPuzzleModel -> {
                this.model = model
                val nodes = mutableListOf<SurfaceModelObject<*, *>>()
                objects.forEach {
                    nodes.add(it.value)
                }
                objects.clear()
                createObjects()
                objects.forEach {
                    it.value.build()
                    it.value.applyMaterials(c@{
                        return@c this.getMaterial(it)
                    })
                    currentScene.addChild(it.value)
                }
                nodes.forEach {
                    currentScene.removeChild(it)
                }
            }

            else -> {
                model.childModels.forEach { (k, v) ->
                    this.model.childModels[k]?.let { old ->
                        objects[old]?.let { sur ->
                            // Rebuild the object once one of its pieces changes color
                            var shouldRecreate = false
                            // For each old color this finds the piece showing it; if the new child
                            // gives that slot another color, the piece is recolored and the object
                            // is marked for rebuild.
                            old.colors.forEach { (k2, v2) ->
                                if (shouldRecreate) return@forEach
                                val piece = sur.pieces.firstOrNull {
                                    it.color == v2
                                }
                                // The new child must have every color key that the old one has, or
                                // this throws.
                                val color = v.colors[k2]!!
                                if (piece != null && piece.color != color) {
                                    shouldRecreate = true
                                    piece.color = color
                                }
                            }
                            // The old ColorMap stays the map key and takes on the new colors.
                            old.colors = v.colors
                            if (shouldRecreate) {
                                currentScene.removeChild(sur)
                                val new = createChildObject(old)
                                new.build()
                                new.applyMaterials(c@{
                                    return@c this.getMaterial(it)
                                })
                                currentScene.addChild(new)
                                objects[old] = new
                            }

                        }
                    }
                }
            }
        }

        state = IDLE_STATE
    }

    /**
     * Every assignment calls stateListener, even one to the same value, so setting READY_STATE and
     * then STEP_STATE reports both.
     */
    var state = IDLE_STATE
        set(value) {
            field = value
            stateListener?.invoke(value)
        }

    var delay = 1000

    var duration = 2000

    // The pace of submit (turning the puzzle back), under the name the algorithm player uses.
    var resetSpeed: Int
        get() = duration
        set(value) {
            duration = value
        }

    /**
     * Replaces any running sequence. The gate blocks while the state is INTERNAL, COMPLETE,
     * SETTING or STOP. The two callbacks at the end both apply the turn to the model and then
     * advance the state.
     */
    fun startController(
        turns: List<Turn>,
        pace: Int
    ) {
        controller?.clear()
        controller = StepSequence(
            currentScene,
            turns,
            pace,
            { state != INTERNAL_STATE && state != COMPLETE_STATE && state != SETTING_STATE && state != STOP_STATE && stepFilter(it) },
            {
                objectsForTurn(it)
            },
            {
                // In STEP_STATE a finished sequence goes to SMART_STATE; otherwise READY and then
                // STEP are reported. COMPLETE or STOP becomes STOP, and any other state stays as
                // it is.
                model.applyTurn(it)
                val oldState = state
                val step = controller
                if (oldState == STEP_STATE && step != null && step.finished) {
                    state = SMART_STATE
                } else if (oldState == STEP_STATE) {
                    state = READY_STATE
                    state = STEP_STATE
                } else if (oldState == COMPLETE_STATE || oldState == STOP_STATE) {
                    state = STOP_STATE
                }

            },
            {
                // STEP_STATE becomes INTERNAL_STATE, which play() answers with submit; any other
                // state becomes IDLE_STATE.
                model.applyTurn(it)
                val oldState = state
                state = if (oldState == STEP_STATE) {
                    INTERNAL_STATE
                } else {
                    IDLE_STATE
                }

            },
        )
    }

    open fun objectsForTurn(turn: Turn): List<Object3D> = createNodes(turn)

    open fun createObjects() = buildScene()
}
