package app.cube.view

import android.content.Context
import app.cube.moves.CubeModel
import app.flow.algorithm.face.Arrow2
import app.flow.algorithm.face.Face

open class DownFacedBox(
    context: Context,
    model: CubeModel,
    arrows: List<Arrow2>,
    width: Int
) : CubeFaces(
    context,
    model,
    arrows,
    width
) {
  /**
   * CubeFaces init has already set leftFaces and perWidth here.
   */
  init {
    // Copies of the left faces moved down one perWidth; null if leftFaces is null.
    downFaces =
      leftFaces?.map { it.translate(offSetX = 0f, offSetY = perWidth) }
    updateModels()
  }

  // Models are populated here once downFaces is set, not by the base constructor.
  override fun fill() {
  }
}
