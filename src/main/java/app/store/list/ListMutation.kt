package app.store.list

import app.store2.ViewAction

/**
 * A list mutation that may also be sent to the presenter as an event; it then goes straight to
 * reduce.
 */
abstract class ListMutation : ListMutationBase(), ViewAction
