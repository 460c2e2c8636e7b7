/*
 * Marks a finished page load; ListPresenter then sets its header to state 2.
 */
package app.store.list

object LoadCompleteMutation: ListMutationBase()
