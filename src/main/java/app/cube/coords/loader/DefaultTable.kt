/*
 * A FileCoordinateTable reading its words from the file named HintCache.slicePruningFlipName.
 */
package app.cube.coords.loader

import app.cube.coords.HintCache

class DefaultTable : FileCoordinateTable(HintCache.slicePruningFlipName)
