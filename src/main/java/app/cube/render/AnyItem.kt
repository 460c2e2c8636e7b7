package app.cube.render

// One coloured face of a 3D piece, as the square-1 middle pieces name it
typealias AnyItem = app.puzzle.render.FaceStep
