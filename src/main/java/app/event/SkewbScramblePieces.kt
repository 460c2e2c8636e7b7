package app.event

import app.cube.moves.CubeModel

// The skewb model has corners and face centres only; ScrambleFactory recolours the centres with
// the corners under the name edges
internal val CubeModel.edges get() = centers
