/*
 * Holds an ordered, mutable sequence of algorithm items and converts it to and from a JSON row
 * format, several text renderings and a puzzle register. fromJson decodes each row after a [0,
 * puzzle] header through AlgorithmParser and turns the notation type into an item class, and
 * toJson writes rows back in the same shape. The four text methods share one spacing rule based on
 * the previous item's type, and they differ in markup, line breaks and color spans.
 * applySerialization builds a register from a serialization string and replays the flattened moves
 * of every item onto it.
 */
package app.algorithm

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import app.flow.AppConfig
import app.flow.asGsonInt
import app.cube.RegisterFactory
import app.cube.base.BaseRegister
import puzzle.cube.notation.CloseParen
import puzzle.cube.notation.Comma
import puzzle.cube.notation.Group
import puzzle.cube.notation.Label
import puzzle.cube.notation.Newline
import puzzle.cube.notation.OpenParen
import puzzle.cube.notation.Turn
import puzzle.cube.notation.Word
import app.cube.model.SvgPuzzleModel
import app.puzzle.algorithm.AlgorithmParser
import app.theme.ThemeManager

class AlgorithmList(algorithms: List<AlgorithmItem<*>> = listOf()) {
    /**
     * toMutableList copies the argument, so later changes to the caller's list do not show here.
     */
    val algorithms = algorithms.toMutableList()

    /**
     * The same list, under the name the practice screen's Java play action reads as a field.
     */
    @JvmField
    val items: List<AlgorithmItem<*>> = this.algorithms

    /**
     * Keeps the first tag item for each id, in list order, so a tag that repeats in the sequence
     * appears only once.
     */
    val distinctTags: List<ColorFingerItem>
        get() = algorithms
            .asSequence()
            .filterIsInstance<ColorFingerItem>()
            .distinctBy { it.id }
            .toList()

    /**
     * Applies the same first-occurrence rule as distinctTags, this time to note items by id.
     */
    val distinctNotes: List<NoteItem>
        get() = algorithms
            .asSequence()
            .filterIsInstance<NoteItem>()
            .distinctBy { it.id }
            .toList()

    companion object {
        // A null or empty string gives an empty list; otherwise the JSON must hold at least the
        // header row, because row 0 is read without a check.
        fun fromJson(json: String?): AlgorithmList {
            if (json == null || json.isEmpty()) {
                return AlgorithmList()
            }

            val serialization: List<List<Any>> = AppConfig.gson.fromJson(json, AlgorithmListType().type)

            // The first row is the header [0, puzzle]; its first value is read but not used.
            (serialization[0][0]).asGsonInt()
            val puzzle = (serialization[0][1]).asGsonInt()

            val algorithms = mutableListOf<AlgorithmItem<*>?>()
            // Each row after the header is decoded on its own with the header's puzzle, so items
            // keep the row order.
            for (flat in serialization.subList(1, serialization.size)) {
                val notation = AlgorithmParser.decode(puzzle, flat)
                algorithms.add(
                    when (notation) {
                        is Label -> {
                            // Labels and groups carry ids that the providers resolve to note or
                            // tag items; a null label or name, or a missing rules provider, gives
                            // null.
                            notation.label?.let { AppConfig.noteProvider(it) as NoteItem? }
                        }
                        is Group -> {
                            notation.name?.let { AppConfig.rulesProvider?.invoke(it) as ColorFingerItem? }
                        }
                        is OpenParen -> {
                            TypeCFinger()
                        }
                        is CloseParen -> {
                            SlotItem(notation.count)
                        }
                        is Comma -> {
                            PlainAlgorithm()
                        }
                        is Newline -> {
                            TypeAFinger()
                        }
                        is Word -> {
                            TypeBFinger(notation)
                        }
                        is Turn -> {
                            // A turn row ends with the finger index that toJson appends for
                            // CustomFinger; if fromIndex gives null, the row yields no item.
                            KeySlot.fromIndex((flat[flat.size - 1]).asGsonInt())?.let {
                                CustomFinger(it, notation)
                            }
                        }
                        else -> {
                            null
                        }
                    }
                )
            }
            // Null entries from unresolved ids, unknown finger indices or unmatched notation types
            // are dropped, so they do not fail the whole parse.
            return AlgorithmList(algorithms.filterNotNull())
        }

    }

    /**
     * Each item becomes one row: its notation indices, with the finger index added for
     * CustomFinger, or [4, id] for tags, [5, id] for notes and [7, key] for TypeBFinger. Items
     * that match no branch are left out, and the first type that matches decides the row.
     */
    fun toJson(puzzle: Int): String {
        val formatted = algorithms.mapNotNull { algorithm ->
            when (algorithm) {
                is TypeCFinger -> algorithm.algorithm.getIndices()
                is SlotItem -> algorithm.source.getIndices()
                is CustomFinger -> algorithm.algorithm.getIndices() + arrayOf(algorithm.finger.index)
                is ColorFingerItem -> listOf(4, algorithm.id)
                is NoteItem -> listOf(5, algorithm.id)
                is PlainAlgorithm -> algorithm.algorithm.getIndices()
                is TypeAFinger -> algorithm.algorithm.getIndices()
                is TypeBFinger -> arrayOf(7, algorithm.algorithm.key)
                else -> null
            }
        }.toMutableList<Any>()
        // The header goes first so that fromJson can read the puzzle from row 0 before it decodes
        // the rest.
        formatted.add(0, arrayOf(0, puzzle))
        return AppConfig.gson.toJson(formatted)
    }

    /**
     * Unlike toJson, writes only each item's notation indices, so finger indices and tag or note
     * ids are not kept.
     */
    fun toSerialization(puzzle: Int): String {
        val algorithms = algorithms.asSequence().map { it.algorithm.getIndices() }.toMutableList<Any>()
        algorithms.add(0, arrayOf(0, puzzle))
        return AppConfig.gson.toJson(algorithms)
    }

    /**
     * Builds an HTML-like string in which tags link to /s/id, notes to /o/id and finger items to
     * /f/ plus the finger index. PlainAlgorithm is a FingerItem, so comma items also render as
     * finger links.
     */
    fun toText(): String {
        var previous: AlgorithmItem<*>? = null
        var result = ""
        for (item in algorithms) {
            var algorithm = if (item is ColorFingerItem) {
                "<a class=\"algorithm-tag-link-tag\" href=\"/s/${item.id}\">${item.name}</a>"
            } else if (item is NoteItem) {
                "<a class=\"algorithm-note-link-tag\" href=\"/o/${item.id}\">${item.note}</a>"
            } else if (item is FingerItem<*>) {
                val fingerIndex = item.finger.index
                "<a class=\"algorithm-finger-link-tag\" href=\"/f/$fingerIndex\">${item.algorithm.getNotation()}</a>"
            } else {
                "${item.algorithm.getNotation()}"
            }
            // A space goes before the item unless the item is first, follows an item decoded from
            // OpenParen or Newline, has a PlainAlgorithm on either side, or is a SlotItem after a
            // non-collapsible item. For example, a SlotItem after a collapsible item gets " " in
            // front, but after a non-collapsible one it is joined directly.
            result += if (
                result.isNotEmpty() &&
                previous !is TypeCFinger && item !is PlainAlgorithm &&
                previous !is PlainAlgorithm &&
                (item !is SlotItem || (previous == null || previous.isCollapsible())) &&
                previous !is TypeAFinger
            ) " $algorithm" else algorithm
            previous = item
        }
        return result
    }

    fun toPlainText(): String {
        var previous: AlgorithmItem<*>? = null
        var result = ""
        for (item in algorithms) {
            // After a TypeBFinger the next item always starts on a new line, and this overrides
            // the spacing rule below.
            if (previous is TypeBFinger) {
                result += "\n${item.algorithm.getNotation()}"
            } else {
                val space = if (
                        result.isEmpty() || previous is TypeCFinger || item is PlainAlgorithm || previous is PlainAlgorithm || (item is SlotItem && (previous != null && !previous.isCollapsible())) || previous is TypeAFinger
                    ) "" else " "
                result += "$space${item.algorithm.getNotation()}"
            }
            previous = item
        }

        return result
    }

    /**
     * index counts only CustomFinger and ColorFingerItem entries, starting from zero. With
     * [CustomFinger, PlainAlgorithm, ColorFingerItem] and index 1, the tag is highlighted; an
     * index below zero or past the count highlights nothing.
     */
    fun toHighlightedText(index: Int): SpannedString {
        val text = SpannableStringBuilder()
        var previous: AlgorithmItem<*>? = null
        var offset = 0
        for (item in algorithms) {
            if (previous is TypeBFinger) {
                text.append("\n")
            } else if (
                previous != null && previous !is TypeCFinger && item !is PlainAlgorithm
                && previous !is PlainAlgorithm && (item !is SlotItem || previous.isCollapsible())
                && previous !is TypeAFinger
            ) {
                text.append(" ")
            }
            // Only fingered turns and tags count towards the highlighted position.
            if ((item is CustomFinger || item is ColorFingerItem) && offset == index) {
                // Each span is set on the range just appended, so it covers exactly this item's
                // notation.
                val spans = arrayOf(
                    ForegroundColorSpan(ThemeManager.theme.highlightColor),
                    StyleSpan(Typeface.BOLD_ITALIC)
                )
                val start = text.length
                text.append(item.algorithm.getNotation())
                for (span in spans) {
                    text.setSpan(span, start, text.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                }
            } else {
                val spans = arrayOf(
                    ForegroundColorSpan(item.color),
                )
                val start = text.length
                text.append(item.algorithm.getNotation())
                for (span in spans) {
                    text.setSpan(span, start, text.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                }
            }

            // The counter advances only after the comparison, so the first countable item matches
            // index 0.
            if (item is CustomFinger || item is ColorFingerItem)
                offset += 1
            previous = item
        }
        return SpannedString(text)
    }

    /**
     * Uses the same layout as toHighlightedText without a highlight, so every item's notation gets
     * a span in its own color.
     */
    fun toSpannedText(): SpannedString {
        val text = SpannableStringBuilder()
        var previous: AlgorithmItem<*>? = null
        for (item in algorithms) {
            if (previous is TypeBFinger) {
                text.append("\n")
            } else if (
                previous != null &&
                previous !is TypeCFinger && item !is PlainAlgorithm &&
                previous !is PlainAlgorithm &&
                (item !is SlotItem || previous.isCollapsible()) &&
                previous !is TypeAFinger
            ) {
                text.append(" ")
            }
            val spans = arrayOf(
                ForegroundColorSpan(item.color),
            )
            val start = text.length
            text.append(item.algorithm.getNotation())
            for (span in spans) {
                text.setSpan(span, start, text.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }
            previous = item
        }
        return SpannedString(text)
    }

    /**
     * Returns null when RegisterFactory gives no register or when an SVG model rejects a move; in
     * the second case the partly applied register is discarded.
     */
    fun applySerialization(serialization: String): BaseRegister<*, *>? {
        val register = RegisterFactory.create(serialization)
        if (register != null) {
            when(register) {
                is SvgPuzzleModel -> {
                    // SVG models take moves one at a time, so the first move that apply reports as
                    // failed stops the replay.
                    for (move in AlgorithmParser.flatten(algorithms.map { it.algorithm })) {
                        if (!register.apply(move)) {
                            return null
                        }
                    }
                }
                else -> {
                    // Other registers get the whole flattened move list in one call, with no check
                    // on each move.
                    register.applyAll(AlgorithmParser.flatten(algorithms.map { it.algorithm }))
                }
            }
        }
        return register
    }
}
