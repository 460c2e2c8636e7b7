/*
 * Immutable state for a centered text row. Equality and hash use only content, so two models with
 * the same text count as equal.
 */
package app.feed.text

import app.store2.ViewModelState

class ItemCenterTextModel(val content: String) : ViewModelState {
	
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is ItemCenterTextModel) return false
		
		if (content != other.content) return false
		
		return true
	}
	
	override fun hashCode(): Int {
		return content.hashCode()
	}
	
	override fun toString(): String {
		return "ItemCenterTextModel(content=$content)"
	}
	
}
