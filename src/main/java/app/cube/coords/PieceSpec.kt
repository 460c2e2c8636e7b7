/*
 * Describes a piece set to build, by name and by the positions of the affected pieces; only those
 * two arguments are kept, and verbose and tolerance are always null.
 */
package app.cube.coords

class PieceSpec(name:String, affectedCountedIdx:Any?, affectedPieceIdx:List<Int>, maxAmount:Boolean? = null,
                maxAffected:Int? = null)
{
    val name:String
    val affected:List<Int>
    val verbose:Boolean? = null
    val tolerance:Int? = null
    init
    {
        this.name = name
        this.affected = affectedPieceIdx
    }
}
