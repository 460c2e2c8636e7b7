/*
 * Mutation whose instances all compare equal and share the hash 0, so it acts as a value with no
 * fields. Its toString describes it as a view-pager scroll set to false.
 */
package app.event

import app.store2.Mutation

class ScrollDisabled : Mutation {

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is ScrollDisabled) return false
		other as ScrollDisabled

		return true
	}

	override fun hashCode(): Int {
		return 0
	}

	override fun toString(): String {
		return "SetViewPagerScroll(scroll=false)"
	}
}
