package app.algorithm.sq1.color

import com.milerix.app.box.AlgorithmCase
import com.milerix.app.box.AlgorithmGroup

/** A case marked deleted; the case list skips it. */
internal val AlgorithmCase.isAllowDelete: Boolean get() = deleted

/** A group marked deleted; the case list and the group dialog skip it. */
internal val AlgorithmGroup.isAllowDelete: Boolean get() = deleted
