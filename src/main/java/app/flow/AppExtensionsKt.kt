/*
 * Gathers the app's shared top-level helpers: encoding and decoding of puzzle piece positions,
 * view, drawable and path styling, Firestore and Storage access wrapped in RxJava streams, and
 * mapping of platform errors onto AppException. Many helpers read shared singletons rather than
 * parameters: resources through BaseApplication.context, colours through ThemeManager.theme, and
 * the signed-in user through FirebaseAuth's uid. The per-user write helpers look up the uid first
 * and return an empty stream when nobody is signed in, so the write then does nothing.
 * permutationRank packs piece positions into one Int, and combinationFromIndex unpacks such a
 * number again, given the same affected order and rotation flag.
 */
@file:JvmName("AppExtensionsKt")
package app.flow

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.Menu
import android.view.MenuItem
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.text.buildSpannedString
import androidx.core.text.inSpans
import androidx.core.view.iterator
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.algorithm.AlgorithmItem
import app.imagepicker.EventBus
import app.cube.coords.Combinatorics
import app.feed.rx.CameraPermissionMapper
import app.feed.rx.JpegCompressor
import app.feed.rx.BitmapFileLoader
import app.feed.rx.ErrorHandlingTransformer
import app.feed.rx.AlwaysTrueFilter
import app.theme.Theme
import app.theme.ThemeManager
import app.cube.base.Counter
import puzzle.cube.notation.CloseParen
import puzzle.cube.notation.Notation
import puzzle.cube.notation.OpenParen
import app.flow.algorithm.geometry.Point2
import app.dialog2.SingleChoiceSource
import app.flow.ui.navigation.NavigationPosition
import app.flow.view.pager.listener.PageChangeListener
import app.api.ApiRequest
import app.api.CallableRequestPublisher
import app.api.MapFetchEmitter
import app.api.ErrorMapper
import app.remote.NetworkEventConsumer
import app.api.WriteDocumentEmitter
import app.api.DocumentRefFactory
import app.api.TaskByteSource
import app.api.TaskCancelOnError
import app.api.DocumentWriter
import app.api.DocumentRefFactory2
import app.billing.state.AppException
import app.remote.model.Model
import app.remote.model.ModelWithId
import app.remote.rx.DocumentFlowableOnSubscribe
import app.remote.rx.DocumentMaybeOnSubscribe
import app.remote.rx.QueryFlowableOnSubscribe
import app.remote.rx.QueryMaybeOnSubscribe
import com.milerix.base.base.BaseApplication
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.FirebaseException
import com.google.firebase.FirebaseNetworkException
import com.google.firebase.FirebaseTooManyRequestsException
import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException
import com.google.firebase.auth.FirebaseAuthInvalidUserException
import com.google.firebase.auth.FirebaseAuthUserCollisionException
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.MetadataChanges
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.QuerySnapshot
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageException
import com.google.firebase.storage.StorageReference
import com.google.gson.annotations.SerializedName
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.exceptions.CompositeException
import io.reactivex.schedulers.Schedulers
import org.ocpsoft.prettytime.PrettyTime
import top.defaults.drawabletoolbox.DrawableBuilder
import java.io.File
import java.lang.reflect.Modifier
import java.net.UnknownHostException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.regex.Matcher
import java.util.regex.Pattern
import javax.net.ssl.SSLHandshakeException
import kotlin.math.floor

/**
 * Convert a permutation index back to a list of positions
 * @param index permutation index
 * @param affected affected pieces, rotated in place
 * @param pieceCount size of the result, positions without an affected piece are -1
 * @param isRotation is rotation permutation. Advanced option. Default is false.
 * @return list of positions
 */
fun combinationFromIndex(
    index: Int,
    affected: MutableList<Int>,
    pieceCount: Int,
    isRotation: Boolean = false
): List<Int> {
    // The index packs two parts: index = placement * affected.size! + order. With two affected
    // pieces and index 5, placement is floor(5 / 2) = 2 and order is 5 % 2 = 1. affected is
    // reordered in place, so a caller that still needs its order must pass a copy.
    var currentIndex = index
    val numberOfAffectedPieces = Combinatorics.factorial(affected.size)
    var fullValue = floor(currentIndex / numberOfAffectedPieces.toDouble())
    currentIndex %= numberOfAffectedPieces

    val result = MutableList(pieceCount) { -1 }

    // Unpacks the order in mixed radix: step i takes a digit in 0..i and rotates the first i + 1
    // entries right that many times. With affected [0, 1] and order 1, step 1 rotates once, giving
    // [1, 0].
    for (i in 1 until affected.size) {
        val moveDistance = currentIndex % (i + 1)
        currentIndex = floor(currentIndex / (i + 1.0)).toInt()


        for (j in moveDistance downTo 1) {
            //Rotate once to the right
            val tmp = affected[i]
            for (k in i downTo 1) {
                affected[k] = affected[k - 1]
            }
            affected[0] = tmp
        }
    }

    // Counts down through the affected pieces still to place, starting with the last one.
    var index = affected.size - 1

    if (isRotation) {
        // The rotation branch scans positions from the lowest up, mirrors the binomial's row as
        // pieceCount - 1 - i and takes pieces from the front of affected.
        for (i in 0 until pieceCount) {
            val v = fullValue - Combinatorics.binomial(pieceCount - 1 - i, index + 1)
            if (v >= 0) {
                result[i] = affected[affected.size - 1 - index]
                index--
                fullValue = v
            }
        }
    } else {
        // Scans positions from the highest down and places a piece wherever the remaining
        // placement covers binomial(i, index + 1). Continuing the example with pieceCount 3,
        // placement 2 and binomial as n choose k: position 2 subtracts 1 and takes affected[1] =
        // 0, position 1 subtracts 1 and takes affected[0] = 1, position 0 would go negative. The
        // result is [-1, 1, 0].
        for (i in pieceCount - 1 downTo 0) {
            val v = fullValue - Combinatorics.binomial(i, index + 1)
            if (v >= 0) {
                result[i] = affected[index]
                index--
                fullValue = v
            }
        }
    }

    return result
}

/**
 * Convert List of position to index.
 *
 * @param pieces List of position index
 * @param affected pieces whose positions are ranked
 * @param rotation is rotation permutation. Advanced option. Default is false.
 * @return position index converted to permutation
 */
fun permutationRank(
    pieces: List<Int>,
    affected: List<Int>,
    rotation: Boolean = false
): Int {
    // The first pass finds the slots holding affected pieces and sums binomials into value; the
    // second measures how their collected order differs from affected. For pieces [-1, 1, 0] and
    // affected [0, 1], slots 1 and 2 give value 1 + 1 = 2 and the collected order [1, 0].
    var value = 0
    var minValue = pieces.size - 1

    val currentOrientation = mutableListOf<Int>()
    if (rotation) {
        // This variant walks slots from the end and prepends, so its binomials count from the
        // other end, as in the rotation branch of combinationFromIndex.
        for (i in pieces.size - 1 downTo 0) {
            if (affected.indexOf(pieces[i]) >= 0) {
                minValue = minOf(minValue, pieces[i])
                value += Combinatorics.binomial(pieces.size - 1 - i, currentOrientation.size + 1)
                currentOrientation.add(0, pieces[i])
            }
        }
    } else {
        for (i in pieces.indices) {
            if (affected.indexOf(pieces[i]) >= 0) {
                minValue = minOf(minValue, pieces[i])
                value += Combinatorics.binomial(i, currentOrientation.size + 1)
                currentOrientation.add(pieces[i])
            }
        }
    }

    var rotationValue = 0
    // For each i from the top, left-rotates the first i + 1 entries until entry i equals
    // affected[i] and folds the count in mixed radix. [1, 0] needs one rotation at i = 1, so
    // rotationValue is 1 and the result is 2 * 2! + 1 = 5. The loop stops only on a match, so
    // pieces must contain every affected value.
    for (i in currentOrientation.size - 1 downTo 0) {
        var rotationCount = 0
        while (currentOrientation[i] != affected[i]) {
            val tmp = currentOrientation[0]
            for (j in 0 until i) {
                currentOrientation[j] = currentOrientation[j + 1]
            }
            currentOrientation[i] = tmp
            rotationCount++
        }
        rotationValue = rotationValue * (i + 1) + rotationCount
    }

    return value * Combinatorics.factorial(affected.size) + rotationValue
}

/**
 * Reads all entries but the last as digits in base, most significant first, leaving out the slot
 * where toDigitsWithChecksum puts its checksum. For [1, 2, 0] in base 3 the value is 1 * 3 + 2 =
 * 5.
 */
fun pieceNumber(pieces: List<Int>, base: Int): Int {
    var value = 0

    for (i in 0 until pieces.size - 1)
        value = value * base + pieces[i]

    return value
}

//Parity is residual of permutation inversion from 2
fun parityOfInversions(pieces: List<Int>): Int {
    // Counts pairs where an earlier entry is larger than a later one. For [2, 0, 1] the pairs are
    // (2, 0) and (2, 1), giving 2 and so parity 0.
    var inverse = 0
    for (i in (pieces.size - 1) downTo 1) {
        var k = i - 1
        while (k >= 0) {
            if (pieces[k] > pieces[i])
                inverse++
            k--
        }
    }

    return inverse % 2
}

/**
 * Convert a number to digits with base, the last digit is a checksum
 *
 * @param number to convert to digits
 * @param pieceCount Total piece of a puzzle
 * @param base digit base
 *
 * @return List of digits
 */
fun toDigitsWithChecksum(number: Int, pieceCount: Int, base: Int): List<Int> {
    // Fills slots pieceCount - 2 down to 0 with the base digits, least significant last; the last
    // slot gets the value that makes the digit sum a multiple of base. For 5 with pieceCount 3 and
    // base 3: digits 1 and 2, sum 3, checksum (3 - 0) % 3 = 0, giving [1, 2, 0]. Digits that do
    // not fit in pieceCount - 1 slots are dropped.
    val digits = arrayOfNulls<Int>(pieceCount)
    var n = number

    var sum = 0
    for (i in pieceCount - 2 downTo 0) {
        val current = n % base
        n = floor(n.toDouble() / base).toInt()
        digits[i] = current
        sum += current
    }

    // With pieceCount 0 there is no slot, so no checksum is written and the result is empty.
    if (pieceCount >= 1) {
        digits[pieceCount - 1] = ((base - sum % base) % base)
    }
    return digits.filterNotNull()
}

/**
 * Moves the first element matching action to newPosition and returns a new list; with no match, or
 * the element already there, this list itself comes back.
 */
fun <T> List<T>.exchangeIndex(newPosition: Int, action: (T) -> Boolean): List<T> {
    val oldPosition = this.indexOfFirst(action)

    if (oldPosition < 0 || oldPosition == newPosition) {
        // do nothing
        return this
    }

    val temp = this.toMutableList()
    val element = this[oldPosition]
    // Moving toward the front inserts first, which shifts the old copy one slot right, hence
    // removeAt(oldPosition + 1): c moving to 0 in [a, b, c, d] gives [c, a, b, c, d], then [c, a,
    // b, d]. Moving back removes first, so newPosition counts in the shorter list: a moving to 2
    // gives [b, c, d], then [b, c, a, d].
    if (oldPosition > newPosition) {
        temp.add(newPosition, element)
        temp.removeAt(oldPosition + 1)
    } else {
        temp.removeAt(oldPosition)
        temp.add(newPosition, element)
    }

    return temp
}


@JvmName("setDrawableLeftIcon")
fun TextView.setDrawables(
    start: Drawable?,
    top: Drawable?,
    end: Drawable?,
    bottom: Drawable?
) {

    // setCompoundDrawables draws each drawable at its own bounds, so every non-null one is sized
    // to its minimum width and height first; null sides stay empty.
    start?.setBounds(0, 0, start.minimumWidth, start.minimumHeight)
    top?.setBounds(0, 0, top.minimumWidth, top.minimumHeight)
    end?.setBounds(0, 0, end.minimumWidth, end.minimumHeight)
    bottom?.setBounds(0, 0, bottom.minimumWidth, bottom.minimumHeight)
    this.setCompoundDrawables(start, top, end, bottom)
}

fun Toolbar.setToolbarTextColor(textColor: Int) {
    this.setTitleTextColor(textColor)
    // The navigation icon, if present, is tinted the same colour as the title.
    navigationIcon?.colorFilter = PorterDuffColorFilter(textColor, PorterDuff.Mode.SRC_IN)
}

fun TextInputLayout.setInputLayoutUpperColor(textColor: Int) {
    // Sets a field and calls a label update on TextInputLayout's private members through
    // reflection; any exception along the way is printed and not rethrown.
    try {
        val mDefaultTextColorField =
            TextInputLayout::class.java.getDeclaredField("")
        mDefaultTextColorField.isAccessible = true
        // One empty state set matches every state, so the label takes textColor whatever its
        // state.
        val colorList = ColorStateList(
            arrayOf(intArrayOf()),
            intArrayOf(textColor)
        )
        mDefaultTextColorField.set(this, colorList)
        val updateLabelMethod =
            TextInputLayout::class.java.getDeclaredMethod("", Boolean::class.javaPrimitiveType)
        updateLabelMethod.isAccessible = true
        updateLabelMethod.invoke(this, true)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun TextView.setDrawableAccentColor(textColor: Int) {
    // Tints each compound drawable that is present; null slots are skipped.
    compoundDrawables.forEach {
        it?.colorFilter = PorterDuffColorFilter(textColor, PorterDuff.Mode.SRC_IN)
    }
}

fun Activity.getNavigationBarPosition(): NavigationPosition {
    val windowManager = windowManager

    //Getting display object
    val display = windowManager.defaultDisplay

    //Map the display rotation to the side of the navigation bar
    return when (display.rotation) {
        // Display rotation 0 maps to BOTTOM, 90 to RIGHT, 270 to LEFT, and the remaining rotation,
        // 180, to TOP.
        Surface.ROTATION_0 -> NavigationPosition.BOTTOM
        Surface.ROTATION_90 -> NavigationPosition.RIGHT
        Surface.ROTATION_270 -> NavigationPosition.LEFT
        else -> NavigationPosition.TOP
    }
}

fun Menu.setMenuAccentColor(color: Int) {

    // Each item's icon is tinted through setAccentColor and its title rebuilt inside a
    // ForegroundColorSpan; a second call wraps the coloured title in another span.
    for (item in this) {
        item.setAccentColor(color)

        item.title = buildSpannedString {
            inSpans(ForegroundColorSpan(color)) {
                append(item.title)
            }
        }
    }
}

fun String.onlyWord(): String {
    var lastWord = "";
    val pattern: Pattern = Pattern.compile("")
    val match: Matcher = pattern.matcher(this)

    // Joins every match of the pattern in order and drops the text between them; no match gives an
    // empty string.
    while (match.find())
        lastWord += match.group()
    return lastWord
}

fun dp(value: Int): Int = dpToPx(value)

fun dpToPx(value: Int): Int {
    // Scales by the screen density and truncates toward zero: at density 2.625, 10 dp becomes 26
    // px.
    return (BaseApplication.context.resources.displayMetrics.density * value).toInt()
}

@JvmName("intDpToPx")
fun Int.dpToPx() = dpToPx(this)

val Int.dpToPx get() = dpToPx(this)

fun Path.closePath(vararg points: Point2): Path {
    // The first point starts the outline and each later one adds a straight edge; close() then
    // joins the end back to the start. With no points only close() runs.
    points.forEachIndexed { index, point ->
        if (index == 0)
            this.moveTo(point)
        else
            this.lineTo(point)
    }

    close()
    return this
}

fun Path.lineTo(point: Point2) {
    this.lineTo(point.x, point.y)
}

fun Path.moveTo(point: Point2) {
    this.moveTo(point.x, point.y)
}

fun Path.line(vararg points: Point2) {
    points.forEachIndexed { index, point ->
        if (index == 0)
            moveTo(point)
        else
            lineTo(point)
    }
}

/**
 * Unlike closePath, the closing edge is an explicit line and the contour is not closed; an empty
 * points array makes first() throw.
 */
fun Path.lineClose(vararg points: Point2) {
    points.forEachIndexed { index, point ->
        if (index == 0)
            moveTo(point)
        else
            lineTo(point)
    }
    lineTo(points.first())
}

fun <T : Notation> AlgorithmItem<T>.isVectorItem(): Boolean {
    // True only for items whose notation opens or closes a bracketed group.
    return this.algorithm is OpenParen || this.algorithm is CloseParen
}

fun View?.isFullyVisible(): Boolean {
    // A null view counts as not fully visible; otherwise the result is whether the global and
    // local visible rectangles differ.
    if (this == null) {
        return false
    }
    val rect = Rect()
    this.getGlobalVisibleRect(rect)

    val localRect = Rect()
    this.getLocalVisibleRect(localRect)
    return rect != localRect
}

fun View.applyMargin(start: Int?, top: Int?, end: Int?, bottom: Int?) {
    // Only views whose layout params carry margins change; each null argument keeps the current
    // margin. Reassigning layoutParams makes the view lay itself out again.
    if (this.layoutParams is ViewGroup.MarginLayoutParams) {
        val p = this.layoutParams as ViewGroup.MarginLayoutParams
        p.marginStart = start ?: p.marginStart
        p.topMargin = top ?: p.topMargin
        p.marginEnd = end ?: p.marginEnd
        p.bottomMargin = bottom ?: p.bottomMargin
        this.layoutParams = p
    }
}

fun String.chineseLength(): Int {
    val regex = Regex("")
    var length = 0
    for (i in 0 until this.length) {
        // Each character matching the regex counts two and every other counts one, so the result
        // can exceed length.
        length += if (regex.matches(this[i].toString())) 2 else 1
    }
    return length
}

fun getQuery(query: Query): Maybe<QuerySnapshot> {
    // Wraps one read of the query in a Maybe; QueryMaybeOnSubscribe decides how it ends.
    return Maybe.create(QueryMaybeOnSubscribe(query))
}

fun MenuItem.setAccentColor(color: Int) {
    val icon = this.icon
    if (icon != null) {
        // mutate() gives the icon its own state, so the filter does not spread to other users of
        // the same drawable resource.
        icon.mutate()
        icon.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
    }
}

fun getColor(res: Int): Int {
    // Resolves against BaseApplication.context rather than any caller's context.
    return ContextCompat.getColor(BaseApplication.context, res)
}

fun getColorRes(res: Int) = getColor(res)

fun ImageView.setImageAccentColor(color: Int) {
    this.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
}

fun Date.prettyTimeAgo(): String {
    // Relative phrasing of how long ago the date was, always in US English whatever the device
    // locale.
    return PrettyTime(Locale.US).format(this)
}

fun AppCompatCheckBox.setCheckBoxAccentColor(color: Int) {
    // The negated attribute matches the unchecked state, so unchecked boxes take the theme's
    // uncheckedColor and checked ones take color.
    this.setSupportButtonTintList(
        ColorStateList(
            arrayOf(intArrayOf(-android.R.attr.state_checked), intArrayOf(android.R.attr.state_checked)),
            intArrayOf(ThemeManager.theme.uncheckedColor, color)
        )
    )
}

fun getDocument(ref: DocumentReference): Maybe<DocumentSnapshot> {
    return Maybe.create(DocumentMaybeOnSubscribe(ref))
}

fun SwitchCompat.setSwitchAccentColor(color: Int) {
    val states = arrayOf(intArrayOf(-android.R.attr.state_checked), intArrayOf(android.R.attr.state_checked))
    val thumbColors = intArrayOf(ThemeManager.theme.uncheckedColor, color)
    // Alpha 80 of 255 leaves the track at about a third of full opacity in both states, so it
    // shows lighter than the thumb.
    val trackColors = intArrayOf(
        ColorUtils.setAlphaComponent(ThemeManager.theme.uncheckedTrackColor, 80),
        ColorUtils.setAlphaComponent(color, 80)
    )
    DrawableCompat.wrap(thumbDrawable).setTintList(ColorStateList(states, thumbColors))
    DrawableCompat.wrap(trackDrawable).setTintList(ColorStateList(states, trackColors))
}

fun Int.getDrawable(): Drawable? {
    return ContextCompat.getDrawable(BaseApplication.context, this)
}

/**
 * Writes map to this document; NetworkEventConsumer sees each emitted item before downstream
 * subscribers.
 */
fun DocumentReference.setDocumentData(map: Map<String, Any?>): Observable<Unit> {
    return Observable.create(WriteDocumentEmitter<Unit>(this, map))
        .doOnNext(NetworkEventConsumer)
}

fun Toolbar.setTextColorPlaceholderUnused() = Unit

val startAfterQuery: Query.(Any?, (Query) -> Query) -> Query = { ref, query ->
    if (ref != null) {
        // Adds a pagination cursor: a snapshot resumes after that document, a list after its last
        // element, which must be a DocumentSnapshot, and any other value is passed as a field
        // value. An empty list makes last() throw.
        if (ref is DocumentSnapshot) {
            query(this).startAfter(ref)
        } else if (ref is List<*>) {
            // A page handed on whole: the next one continues after its last document
            query(this).startAfter(ref.last() as DocumentSnapshot)
        } else {
            query(this).startAfter(ref)
        }
    } else {
        // With no cursor only the query lambda applies, which gives the first page.
        query(this)
    }
}

/**
 * Runs action at once with the current theme, so a view is styled before any emission. Only when
 * disposables is given does it also follow ThemeManager.themes on the main thread; skip(1) drops
 * that stream's first item, and the subscription lasts until the composite is disposed.
 */
fun subscribeThemeDefault(disposables: CompositeDisposable? = null, action: Theme.() -> Unit) {
    action(ThemeManager.theme)
    if (disposables != null) {
        val disposable = ThemeManager.themes
            .observeOn(AndroidSchedulers.mainThread())
            .skip(1)
            .filter(AlwaysTrueFilter)
            .subscribe { action(it) }
        disposables.add(disposable)
    }
}

/** subscribeThemeDefault under the name most screens call it by. */
fun subscribeTheme(disposables: CompositeDisposable? = null, binder: Theme.() -> Unit) = subscribeThemeDefault(disposables, binder)

/** The theme now and each later one while these disposables live. */
@JvmName("subscribeThemeWith")
infix fun CompositeDisposable.subscribeTheme(binder: (Theme) -> Unit) = subscribeThemeDefault(this, binder)

fun <T> toObservable(type: Class<T>): Observable<T> {
    // Narrows the event bus to events of the given type; the map only fixes the static type T.
    return EventBus.eventsOfType(type).map<T> { it }
}

@JvmName("classToObservable")
fun <T> Class<T>.toObservable(): Observable<T> = toObservable(this)

fun <T : Any> kotlin.reflect.KClass<T>.toObservable(): Observable<T> = toObservable(this.java)

inline fun <reified T> toObservable(): Observable<T> = toObservable(T::class.java)

fun DocumentReference.updateDocument(data: Model): Observable<Unit> {
    // Converts the model with its own toMap and sends it as an update of the listed fields.
    return this.updateDocumentData(data.toMap())
}

fun DocumentReference.updateDocumentData(map: Map<String, Any?>): Observable<Unit> {
    // DocumentWriter gets a mutable copy, not the caller's map.
    return Observable.create(DocumentWriter<Unit>(this, map.toMutableMap()))
}

/** The collection reference of this path, as documentRef builds it. */
val String.ref: CollectionReference get() = documentRef(this)

// Builds a reference from a path of alternating collection and document ids
fun documentRef(path: String): CollectionReference {
    // "a/b/c" gives collection a, document b inside it, then collection c. The path must have an
    // odd number of segments, because each step reads data[i + 1].
    val data = path.split("/")
    var result = FirebaseFirestore.getInstance().collection(data[0])
    if (data.size > 1) {
        for (i in 1 until data.size step 2) {
            result = result.document(data[i]).collection(data[i + 1])
        }
    }
    return result
}

fun collectionRef(path: String) = documentRef(path)

fun ModelWithId.setDataWithRef(ref: (String) -> CollectionReference): Observable<Unit> {
    // The uid found by setDataForCurrentUser becomes a document reference through
    // DocumentRefFactory, built from ref and this model.
    return setDataForCurrentUser(this, DocumentRefFactory(ref, this))
}

fun Int.getDimension(): Int {
    // getDimensionPixelSize rounds to whole pixels and gives at least 1 for a nonzero dimension.
    return BaseApplication.context.resources.getDimensionPixelSize(this)
}

fun setDataForCurrentUser(data: Model, ref: (String) -> DocumentReference): Observable<Unit> {
    // With no signed-in user, or an empty uid, nothing is written and the stream completes at once
    // without items.
    val uid = FirebaseAuth.getInstance().uid
    return if (uid != null && !TextUtils.isEmpty(uid)) {
        val map = data.toMap()
        ref(uid).setDocumentData(map)
    } else {
        Observable.empty()
    }
}

@JvmName("getStorageRef")
fun String.storageRef(): StorageReference {
    return FirebaseStorage.getInstance().getReference(this)
}

fun setDataForCurrentUser(data: (String) -> Model, ref: (String) -> DocumentReference): Observable<Unit> {
    val uid = FirebaseAuth.getInstance().uid
    return if (uid != null && !TextUtils.isEmpty(uid)) {
        // The model is built from the uid, so it can carry the user's id in its own fields.
        ref(uid).setDocumentData(data(uid).toMap())
    } else {
        Observable.empty()
    }
}

fun getStringRes(res: Int): String {
    return BaseApplication.context.getString(res)
}

/** The string of this resource id. */
@JvmName("stringOf")
fun Int.getStringRes(): String = getStringRes(this)

fun updateUserDocument(data: ModelWithId, ref: (String) -> CollectionReference): Observable<Unit> {
    return updateDataForUser(data, DocumentRefFactory2(ref, data))
}

fun Int.getStringArray(): Array<String> {
    return BaseApplication.context.resources.getStringArray(this)
}

fun updateDataForUser(data: Model, ref: (String) -> DocumentReference): Observable<Unit> {
    val uid = FirebaseAuth.getInstance().uid
    return if (uid != null && !TextUtils.isEmpty(uid)) {
        // Same uid check as setDataForCurrentUser, but the map goes through updateDocumentData.
        ref(uid).updateDocumentData(data.toMap())
    } else {
        Observable.empty()
    }
}

fun String.thumbStorageRef(): StorageReference {
    // Prefixes the last path segment with "thumb_": "a/b/pic.jpg" becomes "a/b/thumb_pic.jpg". A
    // path with no slash gets the plain reference, without the prefix.
    var index = this.lastIndexOf("/")
    return if (index >= 0) {
        index++
        (this.substring(0, index) + "thumb_" + this.substring(index)).storageRef()
    } else {
        this.storageRef()
    }
}

fun String.textWidth(textSize: Float): Int {
    // A fresh paint with only the size set, so the default typeface is measured; the width is
    // truncated to whole pixels.
    val paint = TextPaint()
    paint.textSize = textSize
    return paint.measureText(this, 0, this.length).toInt()
}

fun Any.asGsonBoolean(): Boolean {
    return this as Boolean
}

fun Any.asGsonInt(): Int {
    // Gson's untyped parsing yields numbers as Double, so these casts expect that; another type
    // throws ClassCastException. The result truncates, so 2.9 becomes 2.
    return (this as Double).toInt()
}

fun Any.asGsonLong(): Long {
    return (this as Double).toLong()
}

fun Any.asGsonString(): String {
    return this as String
}

// Keeps the value within 0 until 12
fun Counter.shift(amount: Int) {
    // Kotlin's % keeps the sign of the left operand, so the next step fixes negatives: value 3
    // shifted by -5 gives -2, then 10.
    value = (value + amount) % 12
    if (value < 0) {
        value = value + 12
    }
}

@Suppress("UNCHECKED_CAST")
fun Any?.asStringList(): List<String> {
    // Anything that is not a List, null included, gives an empty list; element types are not
    // checked.
    return (this as? List<String>) ?: emptyList()
}

fun ViewPager.addOnPageChangeListener(
    onPageScrolled: ((Int, Float, Int) -> Unit)? = null,
    onPageSelected: ((Int) -> Unit)? = null,
    onPageScrollStateChanged: ((Int) -> Unit)? = null
): ViewPager.OnPageChangeListener {
    // Wraps the three optional callbacks in one listener and returns it so the caller can remove
    // it later.
    val listener = PageChangeListener(onPageScrolled, onPageSelected, onPageScrollStateChanged)
    this.addOnPageChangeListener(listener)
    return listener
}

fun Date.usDate(): String {
    // Day and abbreviated month in US English, such as "05 Mar".
    return SimpleDateFormat("dd MMM", Locale.US).format(this)
}

fun View.animateAlpha(from: Float?, to: Float?, duration: Long) {
    // Null endpoints mean fully transparent; clearAnimation stops any running animation before the
    // fade starts from the given alpha.
    this.alpha = from ?: 0f
    this.clearAnimation()
    this.animate().alpha(to ?: 0f).setDuration(duration).start()
}

fun Activity.hideKeyboard() {
    // Uses the content view's window token; with no content view nothing happens.
    val view = this.findViewById<View>(android.R.id.content)
    if (view != null) {
        val inputMethodManager = this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }
}

/**
 * One decoded value as a stream on the HTTP schedulers, for callers that hold a value rather than
 * a stream.
 */
fun applyHttpSchedulers(value: Any): Observable<Any> = Observable.just(value).applyHttpSchedulers()

fun <T> Observable<T>.applyHttpSchedulers(): Observable<T> {
    // Upstream work runs on the io scheduler and items are delivered on the Android main thread.
    return this.compose<T> {
        it.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }
}

fun View.toBitmap(width: Int, height: Int): Bitmap {
    // A width or height of 0 takes the view's current size, which is zero until the view has been
    // laid out.
    val bitmap = Bitmap.createBitmap(
        if (width == 0) this.width else width,
        if (height == 0) this.height else height,
        Bitmap.Config.ARGB_8888
    )
    this.draw(Canvas(bitmap))
    return bitmap
}

fun <T> Observable<T>.imagePermission(activity: FragmentActivity): Observable<T> {
    // Each item passes through CameraPermissionMapper with this activity before going downstream.
    return this.flatMap(CameraPermissionMapper<T, Observable<T>>(activity))
}

fun ApiRequest.callAny(): Observable<Any> {
    return Observable.create(CallableRequestPublisher(this))
}

fun isDarkMode(): Boolean {
    return (BaseApplication.context.resources.configuration.uiMode and 0x30) == 32
}

fun ApiRequest.callMap(): Observable<Map<String, Any>> {
    return Observable.create(MapFetchEmitter<Any>(this))
}

fun String.isEmail(): Boolean {
    if (this.isEmpty()) {
        return false
    }
    // Accepts letters, digits and . _ % + - before a single @, then dot-separated labels of
    // letters, digits and hyphens, ending in a label of two or more letters.
    return Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$").matcher(this).matches()
}

fun <T> Observable<T>.catchErrorWithRetry(
    silent: Boolean = false,
    retryCount: Int = 0,
    onError: ((Throwable) -> Unit)? = null
): Observable<T> {
    // Hands error handling, the silent flag and the retry count to ErrorHandlingTransformer.
    return this.compose(ErrorHandlingTransformer<T>(onError, silent, retryCount))
}

/**
 * Ends the stream quietly on error, shown as a toast when showErrors is set.
 */
fun <T> Observable<T>.asShort(showErrors: Boolean): Observable<T> = catchErrorWithRetry(showErrors)

fun Throwable.isNotFound(): Boolean {
    // Compares by equality against the single NotFoundException instance.
    return this == AppException.NotFoundException
}

// Data served from the cache or with pending writes did not reach the server
fun DocumentSnapshot.ensureServerSnapshot() {
    val metadata = this.metadata
    if (metadata.isFromCache || this.metadata.hasPendingWrites()) {
        // Throws rather than returning a flag, so a caller inside a stream turns it into onError.
        throw AppException.NetworkException
    }
}

fun String.isPassword(): Boolean {
    if (this.isEmpty()) {
        return false
    }
    // Any 6 to 12 characters other than line breaks; no particular kinds of character are
    // required.
    return Pattern.compile("^.{6,12}$").matcher(this).matches()
}

fun File.compressImage(size: Int, maxLength: Int = 3096000): Observable<File> {
    // Files at or under maxLength come back at once on the calling thread; larger ones are loaded
    // as a bitmap at size and compressed toward maxLength on the io scheduler.
    if (this.length() <= maxLength) {
        return Observable.just(this)
    }
    return Observable.create(BitmapFileLoader(this, size))
        .flatMap(JpegCompressor(this, maxLength, size))
        .applyHttpSchedulers()
}

fun <T> T.justObservable(): Observable<T> {
    return Observable.just(this)
}

@JvmName("justObservableOf")
fun <T> justObservable(value: T): Observable<T> = Observable.just(value)

fun <T> T.just(): Observable<T> = justObservable()

/** The file compressed to the given size with the default length limit. */
val compressImageDefault: File.(Int) -> Observable<File> = { size -> compressImage(size) }

fun copyToClipboard(text: String) {
    val clipboardManager = BaseApplication.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    clipboardManager.text = text
}

fun createBorderDrawable(color: Int, radius: Int): Drawable {
    // Outline only, 1 dp wide, with no fill.
    return DrawableBuilder()
        .rectangle()
        .cornerRadius(radius)
        .strokeColor(color)
        .strokeWidth(dpToPx(1))
        .build()
}

fun createSolidDrawable(color: Int, radius: Int): Drawable {
    return DrawableBuilder()
        .rectangle()
        .cornerRadius(radius)
        .solidColor(color)
        .build()
}

fun solidStrokeDrawable(color: Int, radius: Int, strokeColor: Int): Drawable {
    // A filled rectangle with a 2 dp outline in strokeColor.
    return DrawableBuilder()
        .rectangle()
        .cornerRadius(radius)
        .strokeColor(strokeColor)
        .strokeWidth(dpToPx(2))
        .solidColor(color)
        .build()
}

fun Context.listDialogObservable(selected: Int?, items: List<String>): Observable<Int> {
    // Emits the index chosen in the dialog that SingleChoiceSource shows.
    return Observable.create(SingleChoiceSource<Int>(this, selected, items))
}

fun Context.listDialog(selected: Int?, items: List<String>): Observable<Int> = listDialogObservable(selected, items)

@JvmName("listDialogObservableIn")
fun listDialogObservable(context: Context, selected: Int?, items: List<String>): Observable<Int> = context.listDialogObservable(selected, items)

fun View.makeGone() {
    this.visibility = View.GONE
}

fun Query.orderByDesc(key: String): Query {
    return this.orderBy(key, Query.Direction.DESCENDING)
}

fun View.makeVisible() {
    this.visibility = View.VISIBLE
}

/** disposedBy under the name the sync tasks call it by. */
fun Disposable.bindTo(disposables: CompositeDisposable) = disposedBy(disposables)

/**
 * The composite now holds the disposable and disposes it along with the rest.
 */
fun Disposable.disposedBy(by: CompositeDisposable) {
    by.add(this)
}

// Fields serialized under an empty name are left out of the written map
private const val includeEmptyKey = false

// Timestamps are written as the server timestamp, null values are dropped
@Suppress("UNCHECKED_CAST")
fun reflectFields(model: Model, pair: Pair<String, Any?>? = null): Map<String, Any> {
    // Reads each non-static field declared on the model's own class, keyed by its SerializedName
    // value if present, else by the field name. Inherited fields are not visited, since
    // declaredFields covers one class only.
    return model::class.java.declaredFields
        .filter { !Modifier.isStatic(it.modifiers) }
        .map { (it.getAnnotation(SerializedName::class.java)?.value ?: it.name) to it }
        .filter { it.first != "" || includeEmptyKey }
        .associate {
            it.second.isAccessible = true
            val value = it.second.get(model)
            when {
                // The override pair wins for its key: ("score", 5) writes 5 whatever the field
                // holds, and an override with a null value removes the key in the later filter.
                it.first == pair?.first -> it.first to pair?.second
                value is Timestamp -> it.first to FieldValue.serverTimestamp()
                else -> it.first to value
            }
        }
        .filterValues { it != null } as Map<String, Any>
}

fun Model.toDataMap() = reflectFields(this)

@JvmName("modelReflectFields")
fun Model.reflectFields(pair: Pair<String, Any?>?) = reflectFields(this, pair)

fun StorageReference.downloadBytes(timeout: Long): Observable<ByteArray> {
    // The byte limit is Long.MAX_VALUE, so only the timeout, in seconds, bounds the download.
    val downloadTask = this.getBytes(Long.MAX_VALUE)
    // Timeout errors also pass through ErrorMapper; doOnError sits after it, so the task is
    // cancelled on whatever error still reaches downstream.
    return Observable.create(TaskByteSource<ByteArray>(downloadTask))
        .timeout(timeout, TimeUnit.SECONDS)
        .onErrorResumeNext(ErrorMapper)
        .doOnError(TaskCancelOnError(downloadTask))
}

fun drawHorizontalDivider(
    itemLayout: View,
    itemParent: View,
    canvas: Canvas,
    divider: Drawable,
    left: Int? = null,
    right: Int? = null,
    alpha: Float? = null
) {
    // The params must be RecyclerView.LayoutParams, else the cast throws. The span covers the item
    // plus its side margins, shifted by translationX; left and right replace the item's edges
    // before the margins apply.
    val params = itemLayout.layoutParams as RecyclerView.LayoutParams
    val start = (left ?: itemLayout.left + itemLayout.translationX.toInt()) - params.leftMargin
    val end = (right ?: itemLayout.right + itemLayout.translationX.toInt()) + params.rightMargin
    // Alpha is reset to 255 on every call so an earlier call's alpha does not carry over; alpha
    // 0.5 gives 127.
    divider.alpha = 255
    if (alpha != null) {
        divider.alpha = (alpha * 255).toInt()
    }
    // One copy goes just below the bottom margin and one just above the top margin, each
    // intrinsicHeight tall, both shifted by translationY.
    val bottom = itemLayout.bottom + params.bottomMargin + itemLayout.translationY.toInt()
    divider.setBounds(start, bottom, end, divider.intrinsicHeight + bottom)
    divider.draw(canvas)
    val top = itemLayout.top - params.topMargin + itemLayout.translationY.toInt()
    divider.setBounds(start, top - divider.intrinsicHeight, end, top)
    divider.draw(canvas)
}

/** One read of the document (the loaders concat or reduce what it gives, so it completes). */
fun DocumentReference.documentObservable(): Flowable<DocumentSnapshot> = getDocument(this).toFlowable()

/** The document's snapshots as it changes, under the name the competition listener calls it by. */
fun observeDocumentRef(ref: DocumentReference): Flowable<DocumentSnapshot> =
    Flowable.create(DocumentFlowableOnSubscribe(ref, MetadataChanges.EXCLUDE), BackpressureStrategy.DROP)

/** The query's snapshots as it changes, under the name the sync stores and the chat call it by. */
val queryChanges: Query.() -> Flowable<QuerySnapshot> = {
    Flowable.create(
        QueryFlowableOnSubscribe(this, MetadataChanges.EXCLUDE),
        BackpressureStrategy.DROP
    )
}

fun drawVerticalDivider(
    itemLayout: View,
    itemParent: View,
    canvas: Canvas,
    divider: Drawable,
    top: Int? = null,
    bottom: Int? = null,
    alpha: Float? = null
) {
    // Mirrors drawHorizontalDivider: the span runs along the item's height with its top and bottom
    // margins, and copies are drawn beside the right and left margins, each intrinsicWidth wide.
    val params = itemLayout.layoutParams as RecyclerView.LayoutParams
    val start = (top ?: itemLayout.top + itemLayout.translationY.toInt()) - params.topMargin
    val end = (bottom ?: itemLayout.bottom + itemLayout.translationY.toInt()) + params.bottomMargin
    divider.alpha = 255
    if (alpha != null) {
        divider.alpha = (alpha * 255).toInt()
    }
    val right = itemLayout.right + params.rightMargin + itemLayout.translationX.toInt()
    divider.setBounds(right, start, divider.intrinsicWidth + right, end)
    divider.draw(canvas)
    val left = itemLayout.left - params.leftMargin + itemLayout.translationX.toInt()
    divider.setBounds(left - divider.intrinsicWidth, start, left, end)
    divider.draw(canvas)
}

/** One read of the query (the paged lists and loaders reduce or page what it gives, so it completes). */
val queryToObservable: Query.() -> Flowable<QuerySnapshot> = { getQuery(this).toFlowable() }

fun Query.whereEqual(key: String, value: Any): Query {
    return this.whereEqualTo(key, value)
}

fun postEvent(event: Any) {
    // Posts onto EventBus, where toObservable subscribers of a matching type receive it.
    EventBus.post(event)
}

/** Posts this event, for callers that post from the event itself. */
@JvmName("postThisEvent")
fun Any.postEvent() = postEvent(this)

fun View.requestNewSize(width: Int, height: Int) {
    // Assigning layoutParams back to itself makes the view request a new layout; changing the
    // fields alone does not.
    this.layoutParams.width = width
    this.layoutParams.height = height
    this.layoutParams = this.layoutParams
}

fun Throwable.toApiError(): AppException {
    // when takes the first matching branch, so an AppException passes unchanged and the specific
    // Firebase types must stay above the general FirebaseException branch, which most of them
    // extend.
    return when (this) {
        is AppException -> this
        is CompositeException -> {
            // Uses the first nested error that is not itself composite; if there is none, the
            // result is NotFoundException.
            val error = this.exceptions.firstOrNull { it !is CompositeException }
            if (error != null) {
                if (error is AppException) error else AppException.Generic(error)
            } else {
                AppException.NotFoundException
            }
        }
        is FirebaseFirestoreException -> {
            val ordinal = this.code.ordinal
            // Two status codes, chosen by ordinal, map to NetworkException and every other code to
            // Generic.
            if (ordinal != 13 && ordinal != 14) AppException.Generic(this) else AppException.NetworkException
        }
        is FirebaseAuthInvalidUserException -> AppException.UserNotFoundException
        is FirebaseAuthInvalidCredentialsException -> AppException.EmailOrPasswordException
        is FirebaseNetworkException,
        is SSLHandshakeException,
        is UnknownHostException,
        is FirebaseTooManyRequestsException -> AppException.NetworkException
        is FirebaseAuthUserCollisionException -> AppException.UserAlreadyExistsException
        is StorageException -> when (this.errorCode) {
            -13012, -13011, -13010 -> AppException.NotFoundException
            else -> AppException.Generic(this)
        }
        is FirebaseException -> AppException.Generic(this)
        else -> AppException.Generic(this)
    }
}

// Rotates target around center by the given degrees
fun rotatePoint(target: Point2, center: Point2, degrees: Int): Point2 {
    val matrix = Matrix()
    // postRotate pivots on center; in Android's y-down coordinates a positive angle turns
    // clockwise on screen, so (1, 0) about (0, 0) by 90 gives about (0, 1).
    matrix.postRotate(degrees.toFloat(), center.x, center.y)
    val points = floatArrayOf(target.x, target.y)
    matrix.mapPoints(points)
    return Point2(points[0], points[1])
}
