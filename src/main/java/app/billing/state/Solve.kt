package app.billing.state

/** A stored solve. */
typealias Solve = com.milerix.app.box.Solve
