package app.scramble.view

import app.cube.model.CubeModel
import d.m.a.a.b
import d.m.a.a.c.c

class PathCollector(val model: CubeModel) {
    // the paths of the element followed by the paths of all its groups
    fun collectPaths(inputBasis: b, move: String): List<c> {
        val basis = inputBasis.b(move)
        val pathsAffected = basis.n
        val groupPaths: List<List<c>> = basis.m.map { group -> group.n }
        // reduce throws if basis.m is empty; the groups' paths are joined in group order.
        val nestedPaths = groupPaths.reduce { result, paths -> result + paths }
        return pathsAffected + nestedPaths
    }
}
