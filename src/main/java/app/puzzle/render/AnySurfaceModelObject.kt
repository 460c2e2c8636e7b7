package app.puzzle.render

// A 3D piece of any model, as a renderer holds it in its node map
typealias AnySurfaceModelObject = SurfaceModelObject<*, *>
