/*
 * Exercises BirthdayActivity's Compose UI through the semantics trees of every Compose root under
 * a window's decor view. Nodes are found by text, by content description or by offering SetText.
 * Clicks go to the nearest ancestor node with an OnClick action. Each step pumps the main looper
 * through waitFor or waitUntil until the expected texts appear. Dialogs, the platform
 * DatePickerDialog among them, are reached through ShadowDialog. Birthdays are seeded and checked
 * through the application's DataManagerImpl with runBlocking.
 */
package com.velrobex.yunocalendar.revamp.ui.birthday

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.os.Looper
import android.provider.CalendarContract
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import app.datamanager.DataManagerImpl
import app.di.AppComponent
import calendarprovider.CalendarContractProvider
import com.velrobex.yunocalendar.MyApplication
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import java.util.Calendar

/** The birthday screen as a user runs it: add, edit, delete and search birthdays in its list. */
@RunWith(RobolectricTestRunner::class)
class BirthdayScreenTest {

    @Before
    fun setUp() {
        // Registered before any activity is built, so requests to the calendar content authority
        // reach this provider.
        Robolectric.setupContentProvider(CalendarContractProvider::class.java, CalendarContract.AUTHORITY)
    }

    @Test
    fun birthdayAddedFromTheEmptyListShowsWithItsAge() {
        val activity = Robolectric.buildActivity(BirthdayActivity::class.java).setup().get()
        val screen = activity.window.decorView
        // The empty-list prompt confirms the first load finished before Add is pressed.
        waitUntil { "No birthdays yet. Add the first one!" in texts(screen) }

        click(screen, "Add")
        // Only a dialog still showing counts, so an earlier dismissed one is not returned.
        val dialog = waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        val dialogView = dialog.window!!.decorView
        // Waits for the dialog's first composition; the name field is the first node offering
        // SetText.
        waitUntil { nodes(dialogView).any { it.config.getOrNull(SemanticsActions.SetText) != null } }
        nodes(dialogView).first { it.config.getOrNull(SemanticsActions.SetText) != null }
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Somchai"))

        // The date button opens the platform picker; thirty years ago today.
        val bornOn = Calendar.getInstance().apply { add(Calendar.YEAR, -30) }
        val today = Calendar.getInstance()
        // The date button is labelled with today's date in the default DateFormat, so it is found
        // by that text.
        val dateLabel = java.text.DateFormat.getDateInstance().format(today.time)
        click(dialogView, dateLabel)
        val picker = waitFor { (ShadowDialog.getLatestDialog() as? DatePickerDialog)?.takeIf { it.isShowing } }
        // Calendar.MONTH is zero-based, which is the month form updateDate takes.
        picker.updateDate(bornOn.get(Calendar.YEAR), bornOn.get(Calendar.MONTH), bornOn.get(Calendar.DAY_OF_MONTH))
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Once the picker's result applies, the dialog shows the picked date in that same format.
        waitUntil { java.text.DateFormat.getDateInstance().format(bornOn.time) in texts(dialogView) }
        click(dialogView, "Add")

        waitUntil { "Somchai" in texts(screen) }
        val shown = texts(screen)
        assertTrue(shown.toString(), "30 years" in shown)
        assertTrue(shown.toString(), "Born in ${bornOn.get(Calendar.YEAR)}" in shown)
    }

    @Test
    fun birthdayEditedThroughItsOptionsThenDeleted() {
        // date() takes a one-based month: (1990, 3, 5) is 5 March 1990.
        runBlocking { dataManager.addBirthday(date(1990, 3, 5), "Somchai") }
        val screen = Robolectric.buildActivity(BirthdayActivity::class.java).setup().get().window.decorView
        click(screen, "Somchai")
        // The options dialog is matched by containing Edit, and Edit is then clicked inside it.
        click(dialogWith { "Edit" in texts(it) }, "Edit")

        // The edit dialog opens with the name filled in; the date stays.
        val editor = dialogWith { root -> nodes(root).any { it.config.getOrNull(SemanticsProperties.EditableText)?.text == "Somchai" } }
        nodes(editor).first { it.config.getOrNull(SemanticsActions.SetText) != null }
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Somchai Jaidee"))
        click(editor, "Add")
        // Text matching is exact, so the old name's absence shows that its row was replaced, not
        // joined by a second one.
        waitUntil { "Somchai Jaidee" in texts(screen) && "Somchai" !in texts(screen) }
        assertTrue(texts(screen).toString(), "Born in 1990" in texts(screen))

        click(screen, "Somchai Jaidee")
        click(dialogWith { "Delete" in texts(it) }, "Delete")
        waitUntil { "No birthdays yet. Add the first one!" in texts(screen) }
        // Checks the store as well as the screen.
        assertTrue(runBlocking { dataManager.getAllBirthday() }.isEmpty())
    }

    @Test
    fun searchShowsOnlyMatchingNamesUntilCleared() {
        runBlocking {
            dataManager.addBirthday(date(1990, 3, 5), "Somchai")
            dataManager.addBirthday(date(1985, 7, 9), "Anong")
        }
        val screen = Robolectric.buildActivity(BirthdayActivity::class.java).setup().get().window.decorView
        waitUntil { texts(screen).containsAll(listOf("Somchai", "Anong")) }

        click(screen, "Search")
        // In search mode the search field is the first node accepting SetText on the screen.
        val field = waitFor { nodes(screen).firstOrNull { it.config.getOrNull(SemanticsActions.SetText) != null } }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("som"))
        waitUntil { "Somchai" in texts(screen) && "Anong" !in texts(screen) }

        click(screen, "Close")
        waitUntil { texts(screen).containsAll(listOf("Somchai", "Anong")) }
    }

    /**
     * Lazy, so the component is looked up once per test instance, on first use.
     */
    private val dataManager: DataManagerImpl by lazy {
        (ApplicationProvider.getApplicationContext<MyApplication>().generatedComponent() as AppComponent).dataManagerProvider.get()
    }

    /**
     * month is one-based; clear() zeroes the time fields so only the date remains.
     */
    private fun date(year: Int, month: Int, day: Int): Calendar =
        Calendar.getInstance().apply { clear(); set(year, month - 1, day) }

    /** The decor view of the showing dialog that matches. */
    private fun dialogWith(matches: (View) -> Boolean): View =
        waitFor { ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && matches(it.window!!.decorView) }?.window?.decorView }

    /**
     * Collects every node, depth-first, from the unmerged semantics tree of each Compose root
     * found under root. Other views are searched only for children. The trees are unmerged, so a
     * label is its own node and click has to climb to its clickable parent.
     */
    private fun nodes(root: View): List<SemanticsNode> {
        val out = ArrayList<SemanticsNode>()
        fun collect(node: SemanticsNode) {
            out.add(node)
            node.children.forEach { collect(it) }
        }
        fun walk(view: View) {
            if (view is ViewRootForTest) collect(view.semanticsOwner.unmergedRootSemanticsNode)
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(root)
        return out
    }

    /**
     * Flattens each node's Text values to plain strings. A node may hold several values, and a
     * node without Text adds none.
     */
    private fun texts(root: View): List<String> =
        nodes(root).flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /** Clicks the clickable node around the text or icon label (the last one shown, e.g. the dialog's button over the list's). */
    private fun click(root: View, text: String) {
        // A node matches on an exact text value or when the label is one whole entry of its
        // content descriptions.
        var node: SemanticsNode? = waitFor {
            nodes(root).lastOrNull { n ->
                n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } ||
                    text in n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
            }
        }
        // Climbs to the nearest ancestor with OnClick; if there is none, node ends null and the !!
        // below throws.
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /**
     * Each round advances the main looper by 50 ms and returns the first non-null result. After 10
     * s of wall time it throws AssertionError("timed out"). The 20 ms sleep lets other threads
     * post their work.
     */
    private fun <T : Any> waitFor(found: () -> T?): T {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            found()?.let { return it }
            if (System.currentTimeMillis() > end) throw AssertionError("timed out")
            Thread.sleep(20)
        }
    }

    /**
     * Turns the condition into waitFor's form: true maps to Unit, false to null.
     */
    private fun waitUntil(until: () -> Boolean) {
        waitFor<Unit> { if (until()) Unit else null }
    }
}
