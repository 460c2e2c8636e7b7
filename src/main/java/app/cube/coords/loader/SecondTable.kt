/*
 * A FileCoordinateTable reading its words from the file named HintCache.sliceParityUrftodlfName.
 */
package app.cube.coords.loader

import app.cube.coords.HintCache

class SecondTable : FileCoordinateTable(HintCache.sliceParityUrftodlfName)
