/*
 * A FileCoordinateTable reading its words from the file named HintCache.sliceTwistName.
 */
package app.cube.coords.loader

import app.cube.coords.HintCache

class FourthTable : FileCoordinateTable(HintCache.sliceTwistName)
