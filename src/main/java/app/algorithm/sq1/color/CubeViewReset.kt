package app.algorithm.sq1.color

import app.ui.watchface.select.CubeView

/** Clears the selection and redraws. */
fun CubeView.reset() = clearSelection()

/** Rebuilds the faces from the model's current colors. */
fun CubeView.updateColors() = notifyModelUpdate()
