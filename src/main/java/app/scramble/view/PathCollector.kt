package app.scramble.view

import app.cube.model.CubeModel
import com.sdsmdg.harjot.vectormaster.VectorMasterDrawable
import com.sdsmdg.harjot.vectormaster.models.PathModel

class PathCollector(val model: CubeModel) {
    // the paths of the element followed by the paths of all its groups
    fun collectPaths(inputBasis: VectorMasterDrawable, move: String): List<PathModel> {
        val basis = inputBasis.getGroupModelByName(move)
        val pathsAffected = basis.pathModels
        val groupPaths: List<List<PathModel>> = basis.groupModels.map { group -> group.pathModels }
        // the groups' paths are joined in group order; no groups yields no nested paths.
        val nestedPaths = groupPaths.fold(emptyList<PathModel>()) { result, paths -> result + paths }
        return pathsAffected + nestedPaths
    }
}
