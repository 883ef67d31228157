/*
 * Drives MainNotesActivity under Robolectric through the flow the home screen starts: the add menu
 * item, the sync-row panel, the date picker fragment, the text field and the save button. After
 * that it uses the Compose list's Options dialog and the delete confirmation. Results are checked
 * on screen, by walking the semantics tree of every shown Compose root for text. They are also
 * checked in the notes the data manager returns. Saves and list refreshes complete asynchronously,
 * so each dependent step goes through waitFor or waitUntil, which idle the main looper and poll
 * for up to 10 seconds.
 */
package com.velrobex.yunocalendar.revamp.ui.notes

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.provider.CalendarContract
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import app.databinding.MainNotesBinding
import app.di.AppComponent
import calendarprovider.CalendarContractProvider
import com.velrobex.thailandcalendar.R
import com.velrobex.yunocalendar.MyApplication
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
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

/** The notes screen home opens for a year: write a note on 25 December 2026, see it listed, edit it and delete it. */
@RunWith(RobolectricTestRunner::class)
class MainNotesActivityTest {

    private val dataManager by lazy {
        (ApplicationProvider.getApplicationContext<MyApplication>().generatedComponent() as AppComponent).dataManagerProvider.get()
    }

    @Before
    fun setUp() {
        // Registers the calendar provider under CalendarContract.AUTHORITY so that the activity's
        // calendar queries reach it. This happens before each test, because open() creates the
        // activity afterwards.
        Robolectric.setupContentProvider(CalendarContractProvider::class.java, CalendarContract.AUTHORITY)
        // App Startup's initializers (Iconify's fonts for the menu icons), as the app's start runs them.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.velrobex.thailandcalendar.androidx-startup")
    }

    @Test
    fun aNoteWrittenOnChristmasIsListedThenEditedAndDeleted() {
        val activity = open()
        val binding = activity.binding as MainNotesBinding
        val screen = activity.window.decorView

        // Choosing the add item opens the edit panel, which shows as syncRow becoming visible.
        shadowOf(activity).clickMenuItem(R.id.action_add_notes)
        waitUntil { binding.syncRow.visibility == View.VISIBLE }
        // Clicking the sign-in prompt layout brings up the date picker fragment. waitFor polls the
        // fragment manager until the fragment with that tag is present.
        binding.signInPromptLayout.performClick()
        val picker = waitFor { activity.supportFragmentManager.findFragmentByTag("notesDatePickerDialog") as DatePickerDialog? }
        // Calls the picker's listener directly with 25 December 2026. Calendar.DECEMBER is 11
        // because Calendar months are zero-based.
        picker.onDateSetListener.onDateSet(picker, 2026, Calendar.DECEMBER, 25)
        picker.dismiss()
        binding.editText.setText("Christmas dinner")
        binding.saveButton.performClick()

        // After the save, the text appears in the Compose list, the stored note for that day holds
        // it, and the panel is hidden again.
        waitUntil { "Christmas dinner" in texts(screen) }
        assertEquals("Christmas dinner", stored())
        assertTrue(binding.syncRow.visibility != View.VISIBLE)

        // Its options: edit.
        chooseOption(screen, 0)
        // Option 0 of the Options dialog is edit. The panel reopens with the note's current text
        // already in the field.
        waitUntil { binding.syncRow.visibility == View.VISIBLE && binding.editText.text.toString() == "Christmas dinner" }
        binding.editText.setText("Christmas dinner at 7")
        binding.saveButton.performClick()
        waitUntil { "Christmas dinner at 7" in texts(screen) }
        assertEquals("Christmas dinner at 7", stored())

        // Its options: delete, and confirm.
        chooseOption(screen, 1)
        // The confirmation dialog is told apart from the Options dialog because it has no list
        // view.
        val confirm = waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing && it.listView == null } }
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { "Christmas dinner at 7" !in texts(screen) }
        // After confirming, no stored note with the 25 December 2026 id remains.
        assertEquals(null, stored())
    }

    @Test
    fun aBlankNoteIsNotSaved() {
        val activity = open()
        val binding = activity.binding as MainNotesBinding
        shadowOf(activity).clickMenuItem(R.id.action_add_notes)
        waitUntil { binding.syncRow.visibility == View.VISIBLE }
        binding.editText.setText("   ")
        binding.saveButton.performClick()
        // Running one second of looper time gives any save work a chance to run before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The panel stays open and nothing is stored for today.
        assertEquals(View.VISIBLE, binding.syncRow.visibility)
        assertTrue(runBlocking { dataManager.getAllCalendarNotesRoom() }.isEmpty())
    }

    /** As home starts it: MainNotesActivity.start(activity, 2026, false). */
    private fun open(): MainNotesActivity {
        // setup() takes the activity through create, start and resume. The wait for the view
        // pager's adapter marks the point where the activity has built its pages.
        val intent = Intent(ApplicationProvider.getApplicationContext(), MainNotesActivity::class.java)
            .putExtra("year", 2026)
            .putExtra("IS_FROM_INTERACTIVE_CALENDAR_SCREEN", false)
        val activity = Robolectric.buildActivity(MainNotesActivity::class.java, intent).setup().get()
        waitUntil { activity.binding!!.viewPager.adapter != null }
        return activity
    }

    private fun stored(): String? = runBlocking {
        // Notes are looked up by the id "20261225" for 25 December 2026. The result is null when
        // no such note is stored.
        dataManager.getAllCalendarNotesRoom().firstOrNull { it.id == "20261225" }?.notes
    }

    /**
     * Clicks the last node whose description contains "Options", waits for the list dialog that
     * appears, and performs an item click at the given index. The item view is built from the
     * adapter.
     */
    private fun chooseOption(screen: View, index: Int) {
        click(screen, "Options")
        val options = waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing && it.listView != null } }
        val list = options.listView
        list.performItemClick(list.adapter.getView(index, null, list), index, index.toLong())
    }

    /**
     * Compose content sits in views that implement ViewRootForTest. walk descends the whole view
     * tree and, for each shown root, collect adds every node of its unmerged semantics tree
     * depth-first. As a result, text held by child nodes is not merged into a parent.
     */
    private fun nodes(root: View): List<SemanticsNode> {
        val out = ArrayList<SemanticsNode>()
        fun collect(node: SemanticsNode) {
            out.add(node)
            node.children.forEach { collect(it) }
        }
        fun walk(view: View) {
            if (view is ViewRootForTest && view.isShown) collect(view.semanticsOwner.unmergedRootSemanticsNode)
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(root)
        return out
    }

    /**
     * Flattens the Text property of every node into one list; a single node may carry several
     * texts.
     */
    private fun texts(root: View): List<String> =
        nodes(root).flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /**
     * Finds the last matching node in traversal order. It then climbs parents until it reaches one
     * with an OnClick action, because the described node itself may not be clickable. If no
     * ancestor has one, node!! throws.
     */
    private fun click(root: View, description: String) {
        var node: SemanticsNode? = waitFor {
            nodes(root).lastOrNull { n -> n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().contains(description) }
        }
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /**
     * Each pass advances the main looper by 50 ms, then checks the lookup, then sleeps 20 ms of
     * real time so other threads can progress. It throws AssertionError once 10 seconds of
     * wall-clock time have passed.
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

    private fun waitUntil(until: () -> Boolean) {
        // A true condition maps to Unit, which ends waitFor; false maps to null, which keeps it
        // polling.
        waitFor<Unit> { if (until()) Unit else null }
    }
}
