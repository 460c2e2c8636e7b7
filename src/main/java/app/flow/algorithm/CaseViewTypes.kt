package app.flow.algorithm

/*
 * The thumbnail cases under the names of the views ThumbnailModelLoader draws them with.
 * Puzzle types 0 to 5 (n x n cubes) use cases 1, 4, 9, 10 and 19 as thumbnail shapes, and 2 and 3
 * for the indexed case pictures; 5 and 6 are the megaminx, 7 the pyraminx, 8 and 11 the square-1,
 * 12 and 13 the skewb.
 */
typealias CubeBaseType = Case1Ratio
typealias BaseCubeType = Case2Ratio
typealias ArrowType = Case3Ratio
typealias CubeSurfaceType = Case4Ratio
typealias PentagonSurfaceType = Case5Ratio
typealias PentagonRingType = Case6Ratio
typealias ThreeFaceType = Case7Ratio
typealias Sq1ArrowTileType = Case8Ratio
typealias SurfaceLabelType = Case9Ratio
typealias CornerCubeType = Case10Ratio
typealias Sq1TileType = Case11Ratio
typealias SkewbFacesType = Case12Ratio
typealias SkewbDownFacedType = Case13Ratio
typealias FullCubeType = Case19Ratio
