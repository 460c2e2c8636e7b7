/*
 * An EditText that lets the user insert topic (#) and user (@) mentions picked through events, and
 * fenced algorithm blocks, then colours the ones it recognises and treats each as one unit.
 * insertAlgorithm and MentionSelectionHandler first register a model (in algorithms or mentions)
 * and then splice text in with setText. Each text change runs onTextChanged, which rescans the
 * whole text, rebuilds every colour span and mentionRanges, and drops algorithm models whose text
 * is gone. onSelectionChanged and MentionInputConnection read mentionRanges to snap the cursor to
 * mention edges and to select a whole mention on backspace. They coordinate through the shared
 * skipDeletion and deletionRange fields.
 */
package com.milerix.app.widget

import android.content.Context
import android.text.InputType
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.KeyEvent.KEYCODE_DEL
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputConnectionWrapper
import androidx.appcompat.widget.AppCompatEditText
import app.flow.AppConfig
import app.algorithm.AlgorithmList
import app.algorithm.ColorFingerItem
import app.algorithm.CustomFinger
import app.algorithm.NoteItem
import app.algorithm.PlainAlgorithm
import app.algorithm.SlotItem
import app.algorithm.TypeCFinger
import app.puzzle.color.PuzzleColorAlgorithm
import app.theme.ThemeManager
import app.core.shared.toObservable
import app.event.SelectAtUser
import app.event.SelectTopic
import app.ui.widget.MentionWatcher
import com.milerix.app.R
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import java.util.regex.Pattern

/**
 * The constructor takes a non-null AttributeSet, so the view can only be built with attributes, as
 * when it is inflated from a layout.
 */
class SocialEditText(context: Context, attrs: AttributeSet) : AppCompatEditText(context, attrs) {

    /**
     * Maps each prefix key to a regex for that key followed by a run of characters that are not
     * whitespace, # or @, so "#cube fun" yields "#cube". mapOf keeps insertion order, so # is
     * always scanned before @.
     */
    internal val mentionPatterns: Map<String, String> = mapOf("#" to "#[^\\s#@]+", "@" to "@[^\\s#@]+")

    /**
     * A block matches only if everything between the opening ```Algorithm and the closing ``` is
     * word characters, spaces, apostrophes, newlines, colons, commas, parentheses or square
     * brackets; any other character stops it from being recognised and coloured.
     */
    private val algorithmPattern = "```Algorithm[\\w '\\n:,()\\[\\]]+```"

    /**
     * Holds start-inclusive, end-exclusive offsets of every recognised mention and algorithm
     * block. It is cleared and rebuilt on every text change.
     */
    private val mentionRanges: MutableList<MentionRange> = mutableListOf()

    /**
     * Text counts as a mention only when its key and value match an entry here.
     */
    val mentions: MutableList<MentionModel> = mutableListOf()

    /**
     * Keyed by the exact text between ```Algorithm and the closing fence. Entries whose text no
     * longer appears are removed at the end of onTextChanged.
     */
    val algorithms = mutableMapOf<String, PuzzleColorAlgorithm>()

    /**
     * True once a backspace has selected a whole mention, so the next backspace is passed through
     * unchanged.
     */
    var skipDeletion: Boolean = false

    /**
     * The mention last selected for deletion; onSelectionChanged leaves a selection equal to it
     * alone instead of snapping it.
     */
    var deletionRange: MentionRange? = null

    init {
        // This flag lives in the companion, so it is shared by all instances and is reset each
        // time one is constructed.
        initialized = false
        inputType = InputType.TYPE_CLASS_TEXT or
                InputType.TYPE_TEXT_FLAG_CAP_SENTENCES or
                InputType.TYPE_TEXT_FLAG_MULTI_LINE

        addTextChangedListener(MentionWatcher(this))
    }

    /**
     * Builds the block text as a newline, the algorithm's plain text, a newline, then one line per
     * distinct tag in the form "name: plain\n". The block replaces the current selection, and the
     * cursor is placed after the closing fence.
     */
    fun insertAlgorithm(puzzleId: Int, algorithm: AlgorithmList) {
        val currentText = editableText.toString()
        val scrollX = findViewById<SocialEditText>(R.id.content).selectionStart
        val scrollY = findViewById<SocialEditText>(R.id.content).selectionEnd

        // For example, tags A and B with plain texts x and y give "A: x\nB: y\n".
        val tagsString = algorithm.distinctTags.fold("") { acc, tagItem ->
            acc + "${tagItem.name}: ${AlgorithmList(tagItem.colorAlgorithm.algorithms).toPlainText()}\n"
        }

        val attachedAlgorithm = "\n${algorithm.toPlainText()}\n$tagsString"

        // The model must be stored before setText, because setText triggers onTextChanged, which
        // colours the block only if its text is already a key in this map.
        algorithms[attachedAlgorithm] = PuzzleColorAlgorithm(
            puzzle = puzzleId,
            color = algorithm
        )

        // The text before the selection start and the text after the selection end are kept, so
        // any selected text is replaced by the block.
        val firstPart = currentText.substring(0, scrollX)
        val secondPart = currentText.substring(scrollY)

        setText("$firstPart```Algorithm$attachedAlgorithm```$secondPart")

        val currentTextCursor = currentText.substring(0, scrollX)
        // The cursor goes right after the closing fence. A 5-character prefix plus a 30-character
        // fenced block puts it at offset 35.
        setSelection("$currentTextCursor```Algorithm$attachedAlgorithm```".length)
    }

    /**
     * The caller owns disposables and must dispose them to end both subscriptions. Kind 0 inserts
     * topics and kind 1 inserts users.
     */
    fun subscribeEvents(disposables: CompositeDisposable) {
        disposables.add(
            toObservable(SelectTopic::class.java)
                .map(TopicSelectMapper)
                .subscribe(MentionSelectionHandler(0, this))
        )

        disposables.add(
            toObservable(SelectAtUser::class.java)
                .map(UserSelectMapper)
                .subscribe(MentionSelectionHandler(1, this))
        )
    }

    /**
     * Reduces a topic selection to its title, which becomes the inserted text.
     */
    private object TopicSelectMapper : Function<SelectTopic, String> {
        override fun apply(o: SelectTopic): String = o.title
    }

    /**
     * Reduces a user selection to the user's description, which becomes the inserted text.
     */
    private object UserSelectMapper : Function<SelectAtUser, String> {
        override fun apply(o: SelectAtUser): String = o.user.description
    }

    /**
     * kind picks the prefix key under which the chosen string is recorded; any other value does
     * nothing.
     */
    private class MentionSelectionHandler(private val kind: Int, private val target: SocialEditText) : Consumer<Any?> {
        override fun accept(o: Any?) {
            when (kind) {
                0 -> insert("#", o as String)
                1 -> insert("@", o as String)
            }
        }

        /**
         * Acts only when nothing is selected. The inserted text is the string plus a space,
         * without the key character, so the pattern recognises it only if the key character
         * already sits just before the cursor and the string has no whitespace, # or @.
         */
        private fun insert(key: String, s: String) {
            if(target.selectionStart == target.selectionEnd) {
                target.mentions.add(MentionModel(key, s))

                val currentText = target.editableText.toString()
                val scrollX = target.findViewById<SocialEditText>(R.id.content).selectionStart
                val scrollY = target.findViewById<SocialEditText>(R.id.content).selectionEnd

                val firstPart = currentText.substring(0, scrollX)
                val secondPart = currentText.substring(scrollY)

                // The trailing space is what getTopics and getUsers look for after each mention.
                target.setText("$firstPart$s $secondPart")

                val currentTextCursor = currentText.substring(0, scrollX)
                target.setSelection("$currentTextCursor$s ".length)
            }
        }
    }

    /**
     * Scans the text with the pattern for key s and returns each distinct match whose text equals
     * a registered value for that key. withItem strips the leading key character, so "#cube #cube"
     * gives "cube" once when a "#" entry with value "cube" exists.
     */
    fun findMentions(s: String, withItem: Boolean) : List<String> {
        val value = mutableListOf<String>()
        if (text.toString().isEmpty()) return value
        for ((key, pattern) in mentionPatterns) {
            if (key == s) {
                val body = text.toString()
                val r = Pattern.compile(pattern)
                val m = r.matcher(body)

                while (m.find()) {
                    val item = if (withItem) m.group().substring(1) else m.group()
                    if (!value.contains(item)) {
                        if ((s == "#" && mentions.filter { it.key == "#" }.any { it.value == item }) ||
                            (s == "@" && mentions.filter { it.key == "@" }.any { it.value == item })) value.add(item)
                    }
                }
            }
        }

        return value
    }

    /**
     * Returns the first range that encloses the whole selection, with both edges inclusive. For
     * range 3..8, a cursor at 3 or at 8 both find it.
     */
    fun findMentionAt(scrollX: Int, scrollY: Int): MentionRange? {
        // the list is still null while the superclass constructor runs
        return mentionRanges?.firstOrNull { mention ->
            mention.start <= scrollX && mention.end >= scrollY
        }
    }

    /**
     * Keeps only the topics that appear somewhere followed by a space, as "#name ".
     */
    fun getTopics(stripHash: Boolean) : List<String> = findMentions("#", stripHash).filter {
        text.toString().contains("#$it ")
    }

    fun getUsers(stripHash: Boolean) : List<String> = findMentions("@", stripHash).distinct().filter {
        text.toString().contains("@$it ")
    }

    /**
     * Wrapping the connection routes soft-keyboard deletes through MentionInputConnection.
     */
    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection {
        val ic = super.onCreateInputConnection(outAttrs)
        return MentionInputConnection(ic, true)
    }

    override fun onSelectionChanged(scrollX: Int, scrollY: Int) {
        super.onSelectionChanged(scrollX, scrollY)

        // deletionRange may have been selected end to start, so both orders are checked, which
        // stops the snapping below from undoing that selection.
        deletionRange?.also {
            if (((it.start == scrollX && it.end == scrollY) || (it.start == scrollY && it.end == scrollX))) {
                return
            }
        }

        // A cursor at the end of a mention resets skipDeletion, so the next backspace selects that
        // mention again before deleting it.
        findMentionAt(scrollX, scrollY)?.also {
            if (it.end == scrollY) { // selection ends at the end of a mention
                skipDeletion = false
            }
        }

        // Finds a range with either selection edge strictly inside it. For range 3..8 that is
        // positions 4 to 7; the edges 3 and 8 do not count.
        val nearMention = mentionRanges?.firstOrNull { (it.start + 1 <= scrollX && it.end > scrollX) ||
                (it.start + 1 <= scrollY && it.end > scrollY) }

        nearMention?.also { mention ->
            if(scrollX == scrollY) { // move the cursor to the nearer edge of the mention
                // For range 3..8 and cursor 5, the distances are 2 and 3, so the cursor goes to 3.
                // At cursor 6 they are 3 and 2, so it goes to 8. A tie goes to the end.
                val diffToStart = scrollX - mention.start
                val diffToEnd = mention.end - scrollX
                setSelection(if (diffToStart - diffToEnd >= 0) mention.end else mention.start)
            } else {
                // Widens a selection so the mention is fully covered. Each setSelection re-enters
                // this method, which stops once no edge lies inside a mention.
                if(scrollY < mention.end) {
                    setSelection(scrollX, mention.end)
                }
                if(scrollX > mention.start) {
                    setSelection(mention.start, scrollY)
                }
            }
        }
    }

    /**
     * Runs on every change and rebuilds all the decoration from the current text alone, so spans
     * and ranges never carry over between edits.
     */
    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        val editable = this.text ?: return

        // the properties are still null while the superclass constructor runs
        if (mentionPatterns == null) return

        // Any edit cancels a pending pass-through backspace.
        skipDeletion = false

        mentionRanges.clear()

        val foregroundSpans = editable.getSpans(0, editable.length, ForegroundColorSpan::class.java)
        foregroundSpans.forEach { span ->
            editable.removeSpan(span)
        }
        // The algorithm blocks' backgrounds are set again below, as the colours are.
        editable.getSpans(0, editable.length, BackgroundColorSpan::class.java).forEach { editable.removeSpan(it) }

        val body = editable.toString()

        val foundMentions = mutableListOf<MentionModel>()

        for (pattern in mentionPatterns.values) {
            val r = Pattern.compile(pattern)
            val m = r.matcher(body)
            // Tracks the end of the last accepted match, so that repeated text resolves to its
            // next occurrence rather than to the first.
            var lastIndex = -1
            while (m.find()) {
                val value = m.group()
                val startIndex = if (lastIndex != -1) body.indexOf(value, startIndex = lastIndex) else body.indexOf(
                    value
                )
                // For "#cube" at offset 10, the key is "#", the value is "cube", and the recorded
                // range is 10..15.
                val mentionValue = body.substring(startIndex + 1, startIndex + value.length)
                val mentionKey = body.substring(startIndex, startIndex + 1)
                val matchedMentions = mentions.filter { mention ->
                    mention.key == mentionKey
                }.map { it.value }
                if (matchedMentions.contains(mentionValue)) {
                    editable.setSpan(
                        ForegroundColorSpan(ThemeManager.theme.mentionColor),
                        startIndex,
                        startIndex + value.length,
                        SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    mentionRanges.add(MentionRange(startIndex, startIndex + value.length))
                    foundMentions.add(MentionModel(mentionKey, mentionValue))
                    lastIndex = startIndex + value.length
                }
            }
        }

        // Collects the keys of the blocks found in the text, used below to prune the algorithms
        // map.
        val matchedAlgorithms = mutableListOf<String>()

        val r2 = Pattern.compile(algorithmPattern)
        val m2 = r2.matcher(body)
        var lastIndex = -1
        while (m2.find()) {
            val value = m2.group()
            val startIndex = if (lastIndex != -1) body.indexOf(value, startIndex = lastIndex) else body.indexOf(value)

            // strip the leading "```Algorithm" and the closing "```"
            val algorithmValue = body.substring(startIndex + 12, startIndex + value.length - 3)

            val algorithm = algorithms[algorithmValue]
            algorithm?.also {
                matchedAlgorithms += algorithmValue

                // Skips the 12-character opening fence plus the newline that starts every inserted
                // block, landing on the first character of the algorithm text.
                var position = startIndex + 12 + 1

                editable.setSpan(
                    BackgroundColorSpan(ThemeManager.theme.dividerColor),
                    startIndex,
                    startIndex + value.length,
                    SPAN_EXCLUSIVE_EXCLUSIVE
                )

                // Coloured items get a span over their text and advance by its length plus one
                // separator. The others only advance: TypeCFinger by 1, SlotItem by 2 and
                // PlainAlgorithm by 1. Any other item type does not move the position.
                algorithm.color.algorithms.forEach { algorithmItem ->
                    when(algorithmItem) {
                        is CustomFinger -> {
                            editable.setSpan(
                                ForegroundColorSpan(algorithmItem.finger.color),
                                position,
                                position + algorithmItem.algorithm.getNotation().length,
                                SPAN_EXCLUSIVE_EXCLUSIVE
                            )

                            position += algorithmItem.algorithm.getNotation().length + 1
                        }
                        is ColorFingerItem -> {
                            editable.setSpan(
                                ForegroundColorSpan(algorithmItem.color),
                                position,
                                position + algorithmItem.name.length,
                                SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            position += algorithmItem.name.length + 1
                        }
                        is TypeCFinger -> position += 1
                        is SlotItem -> position += 2
                        is PlainAlgorithm -> position += 1
                        is NoteItem -> {
                            // The note is looked up by id, and !! throws a NullPointerException if
                            // the provider returns null.
                            val note = AppConfig.noteProvider(algorithmItem.id)
                            editable.setSpan(
                                ForegroundColorSpan(note!!.color),
                                position,
                                position + algorithmItem.note.length,
                                SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            position += algorithmItem.note.length + 1
                        }
                    }
                }

                // Each tag line colours the tag name, then walks that tag's items the same way,
                // starting one past the name; note items are not handled in tag lines.
                algorithm.color.distinctTags.forEach { tagItem ->
                    editable.setSpan(
                        ForegroundColorSpan(tagItem.color),
                        position,
                        position + tagItem.name.length,
                        SPAN_EXCLUSIVE_EXCLUSIVE
                    )

                    var currentTagPosition = 1 + position + tagItem.name.length

                    tagItem.colorAlgorithm.algorithms.forEach { algorithmItem ->
                        when(algorithmItem) {
                            is CustomFinger -> {
                                editable.setSpan(
                                    ForegroundColorSpan(algorithmItem.finger.color),
                                    currentTagPosition,
                                    currentTagPosition + algorithmItem.algorithm.getNotation().length,
                                    SPAN_EXCLUSIVE_EXCLUSIVE
                                )

                                currentTagPosition += algorithmItem.algorithm.getNotation().length + 1
                            }
                            is ColorFingerItem -> {
                                editable.setSpan(
                                    ForegroundColorSpan(algorithmItem.color),
                                    currentTagPosition,
                                    currentTagPosition + algorithmItem.name.length,
                                    SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                                currentTagPosition += algorithmItem.name.length + 1
                            }
                            is TypeCFinger -> currentTagPosition += 1
                            is SlotItem -> currentTagPosition += 2
                            is PlainAlgorithm -> currentTagPosition += 1
                        }
                    }

                    position = currentTagPosition + 1
                }

                // The whole block is recorded as one range, so cursor snapping and deletion treat
                // it like a mention.
                mentionRanges.add(MentionRange(startIndex, startIndex + value.length))
                lastIndex = startIndex + value.length
            }
        }

        // Drops every model whose block text is no longer present, so retyping the same text later
        // will not colour it again.
        val loop = algorithms.iterator()
        while (loop.hasNext()) {
            val algorithm = loop.next()
            val found = matchedAlgorithms.contains(algorithm.key)
            if (!found) {
                loop.remove()
            }
        }
    }

    inner class MentionInputConnection(target: InputConnection, mutable: Boolean) :
        InputConnectionWrapper(target, mutable) {

        override fun deleteSurroundingText(beforeLength: Int, afterLength: Int): Boolean {
            // A single-character backward delete from the keyboard becomes a DEL key down/up pair,
            // so sendKeyEvent's mention handling applies. Other lengths pass through.
            if (beforeLength == 1 && afterLength == 0) {
                return sendKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KEYCODE_DEL)) && sendKeyEvent(
                    KeyEvent(
                        KeyEvent.ACTION_UP,
                        KEYCODE_DEL
                    )
                )
            }
            return super.deleteSurroundingText(beforeLength, afterLength)
        }

        /**
         * On DEL with the selection inside or at the end of a mention, the method selects the
         * whole mention from end to start, records it in deletionRange and sets skipDeletion, then
         * forwards the event. The next DEL while skipDeletion is set goes straight through.
         */
        override fun sendKeyEvent(event: KeyEvent): Boolean {
            val scrollY: Int
            if (event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_DEL) {
                val scrollX = this@SocialEditText.selectionStart
                scrollY = this@SocialEditText.selectionEnd

                val mention = this@SocialEditText.findMentionAt(scrollX, scrollY) ?: run {
                    this@SocialEditText.skipDeletion = false
                    return super.sendKeyEvent(event)
                }

                if(this@SocialEditText.skipDeletion) {
                    this@SocialEditText.skipDeletion = false
                    return super.sendKeyEvent(event)
                }

                // A cursor at the mention's start deletes the character before the mention, so it
                // is handled as a normal delete.
                if (scrollX == mention.start) {
                    this@SocialEditText.skipDeletion = false
                    return super.sendKeyEvent(event)
                }

                // select the whole mention so the next delete removes it at once
                this@SocialEditText.skipDeletion = true

                this@SocialEditText.deletionRange = mention

                this.setSelection(mention.end, mention.start)
            }
            return super.sendKeyEvent(event)
        }
    }

    /**
     * key is "#" or "@"; value is the mention text without that key character.
     */
    data class MentionModel(val key: String, val value: String)

    /**
     * start is inclusive and end is exclusive, both as character offsets into the text.
     */
    inner class MentionRange(val start: Int, val end: Int)

    companion object {
        /**
         * Shared by every instance.
         */
        var initialized = false
    }
}
