package app.store2

/**
 * Name under which value items refer to the Mutation that sets their value
 */
typealias ValueAction = Mutation
