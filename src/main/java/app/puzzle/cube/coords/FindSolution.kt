package app.puzzle.cube.coords

/** The cube solver's search, under the package the scramblers import. */
fun findSolution(
    permutationEdges: List<Int>, permutationCorners: List<Int>,
    orientationEdges: List<Int> = permutationEdges, orientationCorners: List<Int> = permutationCorners,
    changeUD: Boolean = false, changeUDcorner: Boolean = false
): String = app.cube.coords.findSolution(permutationEdges, permutationCorners, orientationEdges, orientationCorners, changeUD, changeUDcorner)
