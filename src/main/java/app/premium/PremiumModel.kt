/*
 * View state holding the offers list; data-class equality compares the items field.
 */
package app.premium

import app.store2.ViewModelState

public data class PremiumModel(var items: List<PremiumItem>) : ViewModelState {
    override fun toString() = "PremiumModel(list=$items)"
}
