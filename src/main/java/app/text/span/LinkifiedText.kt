/*
 * Turns text containing <a> anchors into a styled SpannedString. parseAnchors splits the content
 * into plain strings and (span, value) pairs. The constructor walks these pairs in order: it
 * appends plain text, attaches each link span to its title, and expands algorithm tags into
 * highlighted text built from the list cached in SessionCache. When a width is given, plain text
 * is measured against a budget, and the first piece that would exceed it is cut and followed by
 * "..." and an accent-colored view-all string. The end action then runs before the result is
 * frozen.
 */
package app.text.span

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.BackgroundColorSpan
import android.text.style.CharacterStyle
import android.text.style.ForegroundColorSpan
import app.feed.rx.ScreenUtils
import app.flow.dpToPx
import app.flow.getStringRes
import app.flow.textWidth
import app.session.SessionCache
import app.storage.AlgorithmLinkTag
import app.storage.BlankTag
import app.storage.MentionTag
import app.storage.EmptyTag
import app.storage.TopicTag
import app.storage.TaggedValue
import app.storage.UnknownLink
import app.storage.PlainTag
import app.storage.UserTag
import app.theme.ThemeManager
import com.milerix.app.R
import java.util.regex.Pattern

class LinkifiedText(content: String, width: Float? = null, end: SpannableStringBuilder.() -> Unit = NoopBuilderAction) {
    val text: SpannedString
    val spanned get() = text

    init {
        val parsed = parseAnchors(content.trim())
        // Width budget of four times the screen width minus 24dp. Only plain strings, and only
        // when width is non-null, count toward it; without a width totalW stays 0 and nothing is
        // cut.
        val maxW = (ScreenUtils.screenWidth() - 24.dpToPx()) * 4
        var totalW = 0
        val builder = SpannableStringBuilder()
        for (text in parsed) {
            if (totalW >= maxW) break
            when (text) {
                is String -> {
                    if (width != null) {
                        val textWidth = text.textWidth(width)
                        if ((totalW + textWidth) < maxW) {
                            builder.append(text)
                            totalW += textWidth
                        } else {
                            // Cut the text in proportion to the remaining width and add a "view all" hint
                            val remainingW = maxW - totalW
                            // remainingW never exceeds textWidth here, so maxLen stays within the
                            // string. For example, 100 chars measuring 800 with 200 left keep 25,
                            // and at least 1 char is always kept. A zero textWidth never reaches
                            // this branch.
                            val maxLen = Math.max(1, text.length * remainingW / textWidth)

                            builder.append(text.substring(0, maxLen))
                            builder.append("...")
                            // The start argument reads builder.length before the end argument
                            // appends the view-all text, so the accent color covers only that
                            // text.
                            builder.setSpan(
                                ForegroundColorSpan(ThemeManager.instance.theme.accentColor),
                                builder.length,
                                builder.append(getStringRes(R.string.view_all)).length,
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                            // Adds the full width rather than remainingW, so totalW reaches maxW
                            // and the next pass breaks out of the loop.
                            totalW += textWidth
                        }
                    } else {
                        builder.append(text)
                    }
                }

                is Pair<*, *> -> {
                    val pair = text

                    val first = pair.first
                    val second = pair.second
                    if (first is CharacterStyle && second is String) {
                        if (first is AlgorithmTagSpan) {
                            // Expand the algorithm tag into its list text and the links of its tags
                            val list = SessionCache.listsByKey[first.span.id]
                            // When the list is cached, each distinct tag becomes an anchor line,
                            // with its name linked to its id followed by its color algorithm text.
                            // These lines are appended after the list text and the whole is parsed
                            // again; otherwise the tag's own value is parsed. Every newline gets a
                            // space on each side.
                            val spanned = if (list != null) {
                                val parsedChildren = list.distinctTags

                                val sb = parsedChildren.fold("") { acc, t ->
                                    acc + "<a class=\"algorithm-tag-link-tag\" href=\"/s/${t.id}\">${t.name}</a>: ${t.colorAlgorithm.toText()}\n"
                                }

                                if (sb.isNotEmpty()) {
                                    parseAnchors(" ".plus(list.toText()).plus("\n").plus(sb).plus(" ").replace("\n", " \n "))
                                } else parseAnchors(" ".plus(list.toText()).plus(" ").replace("\n", " \n "))
                            } else parseAnchors(" ".plus(first.span.value).plus(" ").replace("\n", " \n "))
                            // Expanded parts bypass the width budget and are never truncated.
                            // Plain parts get the highlight background, and linked parts get it
                            // plus their own span over the same range.
                            spanned.forEach {
                                if (it is String) {
                                    builder.setSpan(BackgroundColorSpan(ThemeManager.instance.theme.highlightColor), builder.length, builder.append(it).length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                                } else if (it is Pair<*, *>) {
                                    val spans = arrayOf(BackgroundColorSpan(ThemeManager.instance.theme.highlightColor), it.first as CharacterStyle)
                                    val start = builder.length
                                    builder.append(it.second as String)
                                    spans.forEach { span -> builder.setSpan(span, start, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE) }
                                }
                            }
                        } else {
                            val start = builder.length
                            val end = builder.append(second).length
                            builder.setSpan(first, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                        }
                    } else if (second is String) {
                        if (width != null) {
                            val textWidth = second.textWidth(width)
                            if ((totalW + textWidth) < maxW) {
                                builder.append(second)
                                totalW += textWidth
                            } else {
                                val remainingW = maxW - totalW
                                val maxLen = Math.max(1, second.length * remainingW / textWidth)

                                builder.append(second.substring(0, maxLen))
                                builder.append("...")
                                builder.setSpan(
                                    ForegroundColorSpan(ThemeManager.instance.theme.accentColor),
                                    builder.length,
                                    builder.append(getStringRes(R.string.view_all)).length,
                                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                                )
                                totalW += textWidth
                            }
                        } else {
                            builder.append(second)
                        }
                    }
                }
            }
        }
        // Runs after the budget loop, so anything end appends is kept even when the content was
        // cut.
        end(builder)
        text = SpannedString(builder)
    }

    companion object {
        // Splits the content into plain strings and (span, title) pairs, one per <a> tag
        fun parseAnchors(content: String): List<Any> {
            // Non-greedy, so each anchor ends at its first closing tag. '.' does not match line
            // breaks, so an anchor whose title spans lines is not found.
            val p = Pattern.compile("<a[^>]*>(.*?)</a>")
            val matcher = p.matcher(content)

            val links = ArrayList<TaggedValue>()
            val positions = ArrayList<Int>()

            while (matcher.find()) {
                // Positions are recorded only after parsing succeeds, so positions stays two
                // entries per link. An anchor that fails to parse remains as raw text inside the
                // neighboring plain string.
                try {
                    val tag = matcher.group()
                    val parsed = TaggedValue.parse(tag)
                    positions += matcher.start()
                    positions += matcher.end()
                    links += parsed
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            val parts = ArrayList<Any>()

            var offset = 0
            var j = 0
            for (link in links) {
                val start = positions[j++]
                val end = positions[j++]

                // Skipping empty gaps means adjacent anchors produce no empty strings. For
                // example, "a <a…>x</a> b" yields "a ", one pair and " b" when the anchor parses.
                if (offset != start) {
                    parts += content.substring(offset, start)
                }
                val span = when (link) {
                    is AlgorithmLinkTag -> AlgorithmTagSpan(link)
                    is TopicTag -> ContentLinkSpan(link)
                    is UserTag -> ContentLinkSpan(link)
                    is MentionTag -> ContentLinkSpan(link)
                    is EmptyTag, is BlankTag -> ContentLinkSpan(link)
                    is PlainTag -> null
                }
                if (span != null && link !is PlainTag) {
                    parts += span to link.value
                } else {
                    parts += link.value
                }
                offset = end
            }

            // Keeps trailing text after the last anchor; empty content yields an empty list.
            if (offset != content.length) {
                parts += content.substring(offset, content.length)
            }

            return parts
        }
    }
}
