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
import calendarprovider.CalendarContractProvider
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

/** The birthday screen as a user runs it: add a birthday from the empty list and see it listed with its age. */
@RunWith(RobolectricTestRunner::class)
class BirthdayScreenTest {

    @Before
    fun setUp() {
        Robolectric.setupContentProvider(CalendarContractProvider::class.java, CalendarContract.AUTHORITY)
    }

    @Test
    fun birthdayAddedFromTheEmptyListShowsWithItsAge() {
        val activity = Robolectric.buildActivity(BirthdayActivity::class.java).setup().get()
        val screen = activity.window.decorView
        waitUntil { "No birthdays yet. Add the first one!" in texts(screen) }

        click(screen, "Add")
        val dialog = waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        val dialogView = dialog.window!!.decorView
        waitUntil { nodes(dialogView).any { it.config.getOrNull(SemanticsActions.SetText) != null } }
        nodes(dialogView).first { it.config.getOrNull(SemanticsActions.SetText) != null }
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Somchai"))

        // The date button opens the platform picker; thirty years ago today.
        val bornOn = Calendar.getInstance().apply { add(Calendar.YEAR, -30) }
        val today = Calendar.getInstance()
        val dateLabel = java.text.DateFormat.getDateInstance().format(today.time)
        click(dialogView, dateLabel)
        val picker = waitFor { (ShadowDialog.getLatestDialog() as? DatePickerDialog)?.takeIf { it.isShowing } }
        picker.updateDate(bornOn.get(Calendar.YEAR), bornOn.get(Calendar.MONTH), bornOn.get(Calendar.DAY_OF_MONTH))
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { java.text.DateFormat.getDateInstance().format(bornOn.time) in texts(dialogView) }
        click(dialogView, "Add")

        waitUntil { "Somchai" in texts(screen) }
        val shown = texts(screen)
        assertTrue(shown.toString(), "30 years" in shown)
        assertTrue(shown.toString(), "Born in ${bornOn.get(Calendar.YEAR)}" in shown)
    }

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

    private fun texts(root: View): List<String> =
        nodes(root).flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /** Clicks the clickable node around the text (the last one shown, e.g. the dialog's button over the list's). */
    private fun click(root: View, text: String) {
        var node: SemanticsNode? = waitFor {
            nodes(root).lastOrNull { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
        }
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
    }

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
        waitFor<Unit> { if (until()) Unit else null }
    }
}
