package com.milerix.base.algorithm.base

import app.cube.base.Piece

// The name the 3D pieces (CornerPiece, CornerSq1Shape, EdgeSq1Shape) give the sticker a face shows
typealias Surface = Piece
