package app.store2

/**
 * Name under which list screens refer to the Mutation that changes their items
 */
typealias ListUpdate = Mutation
