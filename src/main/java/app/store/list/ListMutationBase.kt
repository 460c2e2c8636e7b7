package app.store.list

import app.store2.Mutation

/**
 * Base of the mutations a list presenter reduces into its ListModel
 */
abstract class ListMutationBase : Mutation
