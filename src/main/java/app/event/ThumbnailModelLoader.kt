/*
 * Turns serialized puzzle case strings into PNG thumbnails for Glide. The loader claims strings
 * with a fixed prefix and hands each one to a fetcher keyed by that string. The fetcher parses the
 * string on the io scheduler and picks a view class from the parsed case's algorithm type. It lays
 * the view out at the requested width and at a height taken from the case's ratio, renders it to a
 * bitmap and returns the PNG bytes as a stream. Parse misses, unmatched types and errors in the
 * chain all end in onLoadFailed, and cancel disposes the pending work through a shared disposable
 * set.
 */
package app.event

import android.graphics.Bitmap
import app.flow.algorithm.geometry.Arrow2
import d.b.d.a.p0.cube.CornerCubeView
import d.b.d.a.p0.cube.CubeBaseView
import d.b.d.a.p0.cube.CubeSurfaceView
import d.b.d.a.p0.cube.FullCubeView
import d.b.d.a.p0.cube.SurfaceLabelView
import d.b.d.a.p0.tiles.ArrowTileDrawer
import d.b.d.a.p0.tiles.Sq1TileDrawer
import d.b.d.a.view.ArrowView
import d.b.d.a.view.BaseCubeView
import app.dodecahedron.layout.PentagonRing
import app.dodecahedron.layout.PentagonSurfaceLayout
import app.beltadex.surface.ThreeFaceBox
import app.cube.view.CubeFaces
import app.cube.view.DownFacedBox
import app.cube.model2.Algorithm
import app.cube.model2.CubeStructure as CubeModel
import app.cube.model.CubeModel as MegaminxModel
import app.model.layout.BeltadexModel
import app.cube.moves.CubeModel as SkewbModel
import app.puzzle.core.model.svg.SvgPuzzleModel as SQ1Model
import app.flow.algorithm.ArrowExtra
import app.flow.algorithm.ArrowType
import app.flow.algorithm.BaseCubeType
import app.flow.algorithm.CaseParser
import app.flow.algorithm.ChainCaseExtra
import app.flow.algorithm.CornerCubeType
import app.flow.algorithm.CubeBaseType
import app.flow.algorithm.CubeSurfaceType
import app.flow.algorithm.FullCubeType
import app.flow.algorithm.PentagonRingType
import app.flow.algorithm.PentagonSurfaceType
import app.flow.algorithm.SkewbDownFacedType
import app.flow.algorithm.SkewbFacesType
import app.flow.algorithm.Sq1ArrowTileType
import app.flow.algorithm.Sq1TileType
import app.flow.algorithm.SurfaceLabelType
import app.flow.algorithm.ThreeFaceType
import app.flow.algorithm.IndexedCaseExtra
import app.flow.algorithm.FlagExtra
import app.flow.algorithm.Sq1Extra
import app.flow.algorithm.algorithm
import app.flow.algorithm.register
import app.flow.toBitmap
import app.post.images.application
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoader.LoadData
import com.bumptech.glide.signature.ObjectKey
import java.io.ByteArrayOutputStream
import java.io.InputStream
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

class ThumbnailModelLoader : ModelLoader<String, InputStream> {
  override fun handles(model: String): Boolean {
    // Only strings beginning with three opening brackets are accepted, so Glide routes every other
    // string model to its other loaders.
    return model.startsWith("[[[")
  }

  override fun buildLoadData(
    model: String,
    width: Int,
    height: Int,
    options: Options
  ): LoadData<InputStream> {
    // The cache key is the serialization string itself, and only the requested width reaches the
    // fetcher; the requested height is not passed on.
    return LoadData(ObjectKey(model), ThumbnailFetcher(model, width))
  }

  inner class ThumbnailFetcher(
    private val serialization: String,
    private val size: Int
  ) : DataFetcher<InputStream> {
    /**
     * Holds the subscription started in loadData so that cancel can dispose it.
     */
    val disposables = CompositeDisposable()
    override fun getDataClass(): Class<InputStream> {
      return InputStream::class.java
    }

    override fun cleanup() {
    }

    override fun cancel() {
      // Disposing the subscription made in loadData stops the pending parse and render chain.
      disposables.dispose()
    }

    override fun getDataSource(): DataSource {
      return DataSource.REMOTE
    }

    override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in InputStream>) {
      Observable.just(serialization)
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .map {
          // Starts at the width, so the output is square when the string does not parse; otherwise
          // a ratio of 1.5 with size 200 gives a height of 300.
          var measuredHeight = size
          val case = CaseParser.parse(serialization)
          val view = if (case != null) {
            val register = case.register
            val extras = case.extras
            // Each ArrowExtra becomes an Arrow2 that keeps its start and end points together with
            // their surfaces.
            val arrows = extras.filterIsInstance<ArrowExtra>().map { Arrow2(it.start, it.startSurface, it.end, it.endSurface)  }
            // height follows the case's aspect ratio
            measuredHeight = (case.algorithm.ratio * size).toInt()
            // Algorithms from all ChainCaseExtras are joined in order, and entries that are not
            // Algorithm instances are dropped.
            val algorithms = extras.filterIsInstance<ChainCaseExtra>().flatMap {
              it.algorithms
            }.filterIsInstance<Algorithm>()
            // Only the first extra of each kind counts. Without one, index and sq1Index fall back
            // to 0, and the flag is false because it is true only for a value of exactly 1.
            val index = extras.filterIsInstance<IndexedCaseExtra>().firstOrNull()?.index ?: 0
            val flag = extras.filterIsInstance<FlagExtra>().firstOrNull()?.value == 1
            val sq1Index = extras.filterIsInstance<Sq1Extra>().firstOrNull()?.value ?: 0
            // The algorithm type alone selects the view, and the register is cast to the model
            // class that view expects. A mismatched register throws ClassCastException, which
            // reaches the error handler in subscribe; unlisted types yield null.
            when(case.algorithm) {
              is CubeBaseType -> CubeBaseView(application, register as CubeModel, size, arrows, algorithms)
              is BaseCubeType -> BaseCubeView(application, index, register as CubeModel, flag)
              is ArrowType -> {
                ArrowView(application, index, register as CubeModel)
              }
              is CubeSurfaceType -> {
                CubeSurfaceView(application, register as CubeModel, size, arrows, algorithms)
              }
              is PentagonSurfaceType -> {
                PentagonSurfaceLayout(application, register as MegaminxModel, size, arrows)
              }
              is PentagonRingType -> {
                PentagonRing(application, register as MegaminxModel, size, arrows)
              }
              is Sq1TileType -> {
                Sq1TileDrawer(application, register as SQ1Model, size, arrows, sq1Index)
              }
              is Sq1ArrowTileType -> {
                ArrowTileDrawer(application, register as SQ1Model, size, arrows, sq1Index)
              }
              is SurfaceLabelType -> {
                SurfaceLabelView(application, register as CubeModel, size, arrows, listOf(), algorithms)
              }
              is CornerCubeType -> {
                CornerCubeView(application, register as CubeModel, size, arrows, algorithms)
              }
              is ThreeFaceType -> {
                ThreeFaceBox(application, register as BeltadexModel, arrows, size)
              }
              is SkewbFacesType -> {
                CubeFaces(application, register as SkewbModel, arrows, size)
              }
              is SkewbDownFacedType -> {
                DownFacedBox(application, register as SkewbModel, arrows, size)
              }
              is FullCubeType -> {
                FullCubeView(application, register as CubeModel, size, arrows, algorithms)
              }
              else -> null
            }
          } else null
          if(view != null) {
            // Laying the view out first gives it bounds, since a view that has not been laid out
            // has zero size when drawn.
            view.layout(0, 0, size, measuredHeight)
            val bitmap = view.toBitmap(size, measuredHeight)
            val stream = ByteArrayOutputStream()
            // PNG is lossless, so the quality argument does not change the bytes.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
            val byte = stream.toByteArray()
            // The result is delivered from the io thread inside map rather than in subscribe, so
            // map itself emits only Unit.
            callback.onDataReady(byte.inputStream())
          } else {
            // Reached when the string does not parse or when the algorithm type has no matching
            // view.
            callback.onLoadFailed(Exception("abcd"))
          }
        }
        .subscribe({}, { callback.onLoadFailed(it as? Exception ?: Exception(it)) })
        .also { disposables.add(it) }
    }
  }


}
