package app.cube.geometry

/**
 * An arrow drawn over a case diagram, from point [from] to point [to] (indices into the view's
 * corner points); a [twoWay] arrow has a head at both ends. [weight] is the stroke weight the case
 * tables give three-cycle arrows (4); 0 means the view's default.
 */
class Arrow(val from: Int, val to: Int, val twoWay: Boolean, val weight: Int = 0)
