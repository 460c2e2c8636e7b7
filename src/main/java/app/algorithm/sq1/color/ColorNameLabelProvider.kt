package app.algorithm.sq1.color

import app.flow.algorithm.CaseShape

internal class ColorNameLabelProvider(private val owner: ActivityHolder) : (Piece) -> String {

    override fun invoke(layout: Piece): String {

        // The piece is ignored; the label is the current algorithm's turns, joined with ", ".
        val patternsBuffer = CaseShape(owner.activity.store().currentState().algorithm).turns

        return patternsBuffer.joinToString(transform = ItemTextSelector)
    }
}
