package app.store2

/**
 * Name under which list presenters refer to Mutation
 */
typealias IMutation = Mutation
