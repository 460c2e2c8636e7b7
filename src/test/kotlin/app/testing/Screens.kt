/*
 * Shared Robolectric steps for UI tests. Views are measured and laid out so that RecyclerView rows
 * exist to search, views are found by the text they show, and the climb goes up through parents to
 * the clickable row. Images and words are checked as truly on screen. Most helpers click and then
 * run the main looper or poll with idleUntil until the expected state appears. A started intent,
 * taken from next() or shadowOf(...).nextStartedActivity, is then turned into a built activity for
 * the following step.
 */
package app.testing

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.algorithm.dao.AlgorithmSessionDao
import app.algorithmlist.AlgorithmListFragment
import app.algorithmlist.AlgorithmListFragment2
import app.feed.postdetail.HomeAllFeedFragment
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.customview.getCustomView
import com.afollestad.materialdialogs.input.getInputField
import com.afollestad.materialdialogs.list.getRecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.milerix.app.R
import com.milerix.app.ui.algorithm.CaseListActivity
import com.milerix.app.ui.algorithm.create.CreateCaseActivity
import com.milerix.app.ui.algorithm.create.EditSessionActivity
import com.milerix.app.ui.base.user.UserProfileActivity2
import com.milerix.app.ui.feed.post.PostNewPostActivity
import com.milerix.app.ui.main.MainActivity
import com.milerix.app.ui.person.setting.WhatNewActivity
import com.milerix.app.widget.SocialEditText
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/**
 * The spec for exactly size pixels, so measure() gives the view that size whatever its content.
 */
fun exactly(size: Int) = View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)

/**
 * Lays the view out 480 wide and height tall at the origin, because a RecyclerView binds rows only
 * once laid out, and the find and tap helpers need those rows.
 */
fun <V : View> V.laidOut(height: Int = 2000) = apply { measure(exactly(480), exactly(height)); layout(0, 0, 480, height) }

/** Laid out 1080 wide and as tall as its content (up to 20000). */
fun <T : View> T.laidOutTall() = apply {
    // AT_MOST 20000 lets measuredHeight follow the content, and layout then uses that measured
    // height.
    measure(exactly(1080), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST)); layout(0, 0, 1080, measuredHeight)
}

/**
 * Gives the id's resource entry name for failure messages; views with NO_ID get a fixed phrase
 * instead, since getResourceEntryName throws for an id it can't resolve.
 */
private fun View.name() = if (id == View.NO_ID) "an image without id" else resources.getResourceEntryName(id)

/**
 * True only if this view and every ancestor that is a View are VISIBLE; the walk stops at the
 * first parent that is not a View, the window's root.
 */
private fun View.visible() = generateSequence(this) { it.parent as? View }.all { it.visibility == View.VISIBLE }

/** The resource of the image [this] shows (it and its parents visible, an image of some size); fails when it shows none. */
fun ImageView.shownImage(): Int {
    check(visible()) { "${name()} is not visible" }
    val image = drawable ?: error("no image on ${name()}")
    // A drawable whose intrinsic width or height is zero or negative counts as no image; a
    // ColorDrawable, for example, reports -1 for both.
    check(image.intrinsicWidth > 0 && image.intrinsicHeight > 0) { "the image on ${name()} has no size" }
    // Robolectric records the resource id a drawable was loaded from, and that id is the result.
    return shadowOf(image).createdFromResId
}

/** The word [this] shows (it and its parents visible, not blank); fails when it shows none. */
fun TextView.shownWord(): String {
    check(visible()) { "${name()} is not visible" }
    return text.toString().also { check(it.isNotBlank()) { "${name()} shows no word" } }
}

/**
 * Collects texts depth first in child order. Every TextView, EditText and Button included, adds
 * its text, and other leaf views add nothing.
 */
fun texts(view: View): List<String> = when (view) {
    is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    is TextView -> listOf(view.text.toString())
    else -> emptyList()
}

/** The next screen of this type started (the main screen's own What's-new page aside). */
fun <T : Activity> next(type: Class<T>): ActivityController<T> {
    var intent: Intent? = null
    idleUntil {
        // Pulls started intents until one is not WhatNewActivity; each What's-new intent met on
        // the way is taken off the queue and dropped.
        intent = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
            .firstOrNull { it.component?.className != WhatNewActivity::class.java.name }
        intent != null
    }
    // Fails if the first such intent is for another screen, even when the wanted one comes after
    // it.
    assertEquals(type.name, intent!!.component!!.className)
    // Builds the wanted activity from that intent, extras included, and runs what its setup
    // posted.
    return Robolectric.buildActivity(type, intent).setup().also { idle() }
}

/** A new MainActivity's Feed tab. */
fun feedTab(): HomeAllFeedFragment {
    val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    idle()
    // Setting selectedItemId selects the tab as a tap would, and the idle lets the fragment
    // transaction commit before the fragment is looked up.
    main.findViewById<BottomNavigationView>(R.id.navigation)!!.selectedItemId = R.id.feed
    idle()
    // single() fails unless exactly one HomeAllFeedFragment is attached.
    return main.supportFragmentManager.fragments.filterIsInstance<HomeAllFeedFragment>().single()
}

fun feedList(): RecyclerView = feedTab().childFragmentManager.fragments
    .filterIsInstance<HomeAllFeedFragment.FeedTabFragment>().single().requireView().findViewById(R.id.recyclerView)!!

/** Writes a post from the Feed tab's button. */
fun writePost(text: String) {
    feedTab().requireView().findViewById<View>(R.id.postPost)!!.performClick()
    val editor = next(PostNewPostActivity::class.java).get()
    editor.findViewById<SocialEditText>(R.id.content)!!.setText(text)
    // Clicks the post menu item, then polls until the editor is finishing, so the helper returns
    // only once the post has been sent off.
    shadowOf(editor).clickMenuItem(R.id.post)
    idleUntil { editor.isFinishing }
}

/** Opens my profile from the Me tab's card, which shows my name. */
fun myProfile(name: String): UserProfileActivity2 {
    val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    main.findViewById<BottomNavigationView>(R.id.navigation)!!.selectedItemId = R.id.me
    val me = main.window.decorView
    // Measured with unspecified specs (0) but laid out 1080 by 6000 on every poll, so rows bound
    // later are searched for the name too.
    idleUntil { name in texts(me.apply { measure(0, 0); layout(0, 0, 1080, 6000) }) }
    var card = me.findViewById<View>(R.id.extra)!!
    // Climbs from the card's extra view to the RecyclerView's direct child, the row that takes the
    // click.
    while (card.parent !is RecyclerView) card = card.parent as View
    card.performClick()
    return next(UserProfileActivity2::class.java).get()
}

/** The view showing exactly [text], this one or one inside it. */
fun View.find(text: String): View? = if (this is TextView && this.text.toString() == text) this
    else if (this is ViewGroup) (0 until childCount).firstNotNullOfOrNull { getChildAt(it).find(text) } else null

/**
 * Unlike find, only answers whether any TextView here or below shows exactly text, stopping at the
 * first match.
 */
fun View.shows(text: String): Boolean = this is TextView && this.text.toString() == text ||
    this is ViewGroup && (0 until childCount).any { getChildAt(it).shows(text) }

fun RecyclerView.tap(position: Int) {
    // Laid out 480 by 2000 first so view holders exist; a row outside that height has no holder,
    // and !! then fails.
    laidOut(); findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    shadowOf(Looper.getMainLooper()).idle()
}

fun RecyclerView.tap(text: String) {
    // Starting from the view showing text and going up its parents, the first clickable one gets
    // the click; first() throws if the text is not found or nothing on the way is clickable.
    laidOut(); generateSequence(find(text)) { it.parent as? View }.first { it.isClickable }.performClick()
    shadowOf(Looper.getMainLooper()).idle()
}

/**
 * The newest dialog shown; callers call it again after each step, because the dialog on screen may
 * have changed.
 */
fun dialog() = ShadowDialog.getLatestDialog() as MaterialDialog

/** A new MainActivity's Me tab: the row showing [title] is tapped. */
fun tapMeRow(title: Int): MainActivity {
    val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    main.findViewById<BottomNavigationView>(R.id.navigation)!!.selectedItemId = R.id.me
    val content = main.window.decorView
    var label: View? = null
    idleUntil {
        content.measure(0, 0); content.layout(0, 0, 480, 6000)
        // Each poll lays the content out 480 by 6000 and stops once some TextView shows the string
        // for title.
        label = content.find(main.getString(title)); label != null
    }
    var row = label!!
    // The label's ancestor directly under the RecyclerView is the row that gets clicked.
    while (row.parent !is RecyclerView) row = row.parent as View
    row.performClick()
    shadowOf(Looper.getMainLooper()).idle()
    return main
}

/** The Algorithm tab of [main], opened. */
fun algorithmTab(main: MainActivity) = main.apply {
    // Selecting the tab and idling attaches the fragment; the expression's result is the view of
    // the one AlgorithmListFragment.
    findViewById<BottomNavigationView>(R.id.navigation)!!.selectedItemId = R.id.algorithm
    shadowOf(Looper.getMainLooper()).idle()
}.supportFragmentManager.fragments.filterIsInstance<AlgorithmListFragment>().single().requireView()

/** The row of [set] on the Algorithm tab [tab] is tapped: the case list it opens, and its rows. */
fun openCases(main: MainActivity, tab: View, set: String): Pair<CaseListActivity, RecyclerView> {
    var row: View? = null
    // The tab is laid out again on every poll, so rows bound after their data loads are searched
    // too.
    idleUntil { row = tab.laidOut().find(set); row != null }
    generateSequence(row) { it.parent as? View }.first { it.isClickable }.performClick()
    shadowOf(Looper.getMainLooper()).idle()
    // The case list is built from the intent read straight off the main activity's started
    // intents.
    val cases = Robolectric.buildActivity(CaseListActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
    return cases to cases.supportFragmentManager.fragments.filterIsInstance<AlgorithmListFragment2>().single()
        .requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
}

/**
 * + on the Algorithm tab [tab] → the puzzle at [pick] → the sheet makes set [name]; its editor adds group [group]
 * and a case: the editor and the case's screen.
 */
fun newCase(main: MainActivity, tab: View, pick: Int, name: String, description: String, group: String):
    Pair<ActivityController<EditSessionActivity>, CreateCaseActivity> {
    // The + view must show a sized, visible image before it is clicked.
    tab.findViewById<ImageView>(R.id.add)!!.apply { shownImage() }.performClick()
    shadowOf(Looper.getMainLooper()).idle()
    // Tapping the row at pick in the list dialog chooses the puzzle, and the latest dialog's title
    // and description fields are then filled.
    dialog().getRecyclerView().tap(pick)
    dialog().getCustomView().findViewById<EditText>(R.id.title)!!.setText(name)
    dialog().getCustomView().findViewById<EditText>(R.id.description)!!.setText(description)
    Thread.sleep(300)
    dialog().getActionButton(WhichButton.POSITIVE).performClick()
    // Waits until a set with this name is stored in AlgorithmSessionDao's box before reading the
    // editor's intent.
    idleUntil { AlgorithmSessionDao.box.all.any { it.name == name } }

    val controller = Robolectric.buildActivity(EditSessionActivity::class.java, shadowOf(main).nextStartedActivity).setup()
    val rows = controller.get().recyclerView
    // The new set's editor starts with one row; tapping it opens an input dialog for the group
    // name.
    idleUntil { rows.adapter!!.itemCount == 1 }
    rows.tap(0)
    dialog().getInputField().setText(group)
    dialog().getActionButton(WhichButton.POSITIVE).performClick()
    // Once the group is added the list holds three rows, and tapping row 1 starts
    // CreateCaseActivity from the editor.
    idleUntil { rows.adapter!!.itemCount == 3 }
    rows.tap(1)
    val case = Robolectric.buildActivity(CreateCaseActivity::class.java, shadowOf(controller.get()).nextStartedActivity).setup().get()
    // The case screen counts as ready once its list has three rows.
    idleUntil { case.recyclerView.adapter?.itemCount == 3 }
    return controller to case
}

/** My sets on the Algorithm tab [tab]: the row menu of [set] → Edit opens its editor. */
fun editFromMySets(tab: View, set: String): ActivityController<EditSessionActivity> {
    var row: View? = null
    idleUntil { row = tab.laidOut().find(set); row != null }
    // Going up from the row, the first parent holding an arrow ImageView gives that arrow; it must
    // show an image, and clicking it opens a popup menu.
    generateSequence(row) { it.parent as? View }.firstNotNullOf { it.findViewById<ImageView>(R.id.arrow) }.apply { shownImage() }.performClick()
    shadowOf(Looper.getMainLooper()).idle()
    // Walks the latest popup window's views level by level until a level has no children, and
    // takes the first ListView, which holds the menu items.
    val menu = generateSequence(listOf(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView)) { views ->
        views.filterIsInstance<ViewGroup>().flatMap { g -> (0 until g.childCount).map(g::getChildAt) }.ifEmpty { null }
    }.flatten().filterIsInstance<android.widget.ListView>().first()
    // The Edit item's position is found by matching each adapter item's MenuItem id to R.id.edit;
    // single() fails unless exactly one matches, and performItemClick is given that position with
    // no view.
    menu.performItemClick(null, (0 until menu.adapter.count).single { (menu.adapter.getItem(it) as android.view.MenuItem).itemId == R.id.edit }, 0)
    return next(EditSessionActivity::class.java)
}
