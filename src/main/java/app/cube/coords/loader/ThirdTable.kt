/*
 * A FileCoordinateTable reading its words from the file named HintCache.sliceParityUrtodfName.
 */
package app.cube.coords.loader

import app.cube.coords.HintCache

class ThirdTable : FileCoordinateTable(HintCache.sliceParityUrtodfName)
