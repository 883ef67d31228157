/*
 * Builds eight composable slot values for the notes screen in the same way as the dialog's set.
 * Each private lambda object goes to b_2.c with false and its own integer, and the result is kept
 * in a public @JvmField var. Six lambdas take only a Composer and a changed mask: five of them
 * call e1_2.b and one calls p5_2.b. The other two also get an unused RowScope and call p5_2.b with
 * Android's cancel or ok string. Every body first checks its mask together with Composer.skipping
 * and calls skipToGroupEnd when both hold.
 */
package app.notes3

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import com.velrobex.thailandcalendar.R
import com.google.android.gms.internal.ads.jj1
import com.google.android.gms.internal.ads.wo0
import com.google.android.gms.internal.ads.mk0
import androidx.compose.ui.platform.j3_2
import app.ui.theme.AppTheme
import hd.a_2
import m0.e1_2
import m0.p5_2
import v0.b_2

object NotesScreenComposables {
    /**
     * None of these third integers repeats another here or in AddEditNotesDialogComposables.
     */
    @JvmField var backIcon = b_2.c(BackIconLambda, false, -2017570823)
    @JvmField var searchHintIcon = b_2.c(SearchHintIconLambda, false, -1113519196)
    @JvmField var addIcon = b_2.c(AddIconLambda, false, -1535254707)
    @JvmField var closeIcon = b_2.c(CloseIconLambda, false, 448497761)
    @JvmField var reminderSettingsTitle = b_2.c(ReminderSettingsTitleLambda, false, 531310681)
    @JvmField var notesHintLabel = b_2.c(NotesHintLabelLambda, false, 358351374)
    @JvmField var cancelActionButton = b_2.c(CancelActionButtonLambda, false, -1426982739)
    @JvmField var okActionButton = b_2.c(OkActionButtonLambda, false, 1786153508)
    /**
     * Back passes a literal with 48 and a colour from AppTheme.getSecondaryTextColor where most
     * siblings pass 0L. Its last argument is 4 rather than 12.
     */
    private object BackIconLambda : Function2<Composer, Int, Unit> {
        override fun invoke(
            p1: Composer,
            p2: Int
        ) {
            // Worked example: p2 = 2 ANDs with 11 to give 2 and skips only if p1.skipping is true.
            // p2 = 1 gives 1 and always runs the body.
            if (p2 and 0x0000000B == 2 && p1.skipping) {
                p1.skipToGroupEnd()
            } else {
                // de.d_2.b() is referenced fully qualified rather than through an import.
                e1_2.b(
                    de.d_2.b(),
                    "Back", null, AppTheme.getSecondaryTextColor(p1), p1, 48, 4
                )
            }
        }
    }

    private object SearchHintIconLambda : Function2<Composer, Int, Unit> {
        override fun invoke(
            p1: Composer,
            p2: Int
        ) {
            if (p2 and 0x0000000B == 2 && p1.skipping) {
                p1.skipToGroupEnd()
            } else {
                e1_2.b(
                    jj1.c(),
                    a_2.F(R.string.common_search_hint, p1), null, 0L, p1, 0, 12
                )
            }
        }
    }

    private object AddIconLambda : Function2<Composer, Int, Unit> {
        override fun invoke(
            p1: Composer,
            p2: Int
        ) {
            if (p2 and 0x0000000B == 2 && p1.skipping) {
                p1.skipToGroupEnd()
            } else {
                e1_2.b(
                    wo0.g(),
                    a_2.F(R.string.common_add, p1), null, 0L, p1, 0, 12
                )
            }
        }
    }

    /**
     * Like Back, Close passes the secondary text colour and 4 as its last argument. It shares
     * mk0.i() with the dialog's delete entry.
     */
    private object CloseIconLambda : Function2<Composer, Int, Unit> {
        override fun invoke(
            p1: Composer,
            p2: Int
        ) {
            if (p2 and 0x0000000B == 2 && p1.skipping) {
                p1.skipToGroupEnd()
            } else {
                e1_2.b(
                    mk0.i(),
                    a_2.F(R.string.common_close, p1), null, AppTheme.getSecondaryTextColor(p1), p1, 0, 4
                )
            }
        }
    }

    /**
     * Passes the same j3_2.c() as the dialog's ReminderHeaderLambda, but reads the
     * reminder_settings_title resource instead of a literal.
     */
    private object ReminderSettingsTitleLambda : Function2<Composer, Int, Unit> {
        override fun invoke(
            p1: Composer,
            p2: Int
        ) {
            if (p2 and 0x0000000B == 2 && p1.skipping) {
                p1.skipToGroupEnd()
            } else {
                e1_2.b(
                    j3_2.c(),
                    a_2.F(R.string.reminder_settings_title, p1), null, 0L, p1, 0, 12
                )
            }
        }
    }

    /**
     * Its body matches the dialog's NotesHintLambda, and the two are edited separately.
     */
    private object NotesHintLabelLambda : Function2<Composer, Int, Unit> {
        override fun invoke(
            p1: Composer,
            p2: Int
        ) {
            if (p2 and 0x0000000B == 2 && p1.skipping) {
                p1.skipToGroupEnd()
            } else {
                p5_2.b(
                    a_2.F(R.string.notes_hint, p1), null, 0L, 0L, null, null, null,
                    0L, null, null, 0L, 0, false, 0, null, null, p1, 0, 0, 65534
                )
            }
        }
    }

    /**
     * The RowScope p1 is ignored; the body matches the dialog's cancel entries.
     */
    private object CancelActionButtonLambda : Function3<RowScope, Composer, Int, Unit> {
        override fun invoke(
            p1: RowScope,
            p2: Composer,
            p3: Int
        ) {
            // p3 = 16 masks with 0x51 to 16 and can skip; p3 = 1 masks to 1 and always runs the
            // body.
            if (p3 and 0x00000051 == 16 && p2.skipping) {
                p2.skipToGroupEnd()
            } else {
                p5_2.b(
                    a_2.F(android.R.string.cancel, p2), null, 0L, 0L, null, null, null,
                    0L, null, null, 0L, 0, false, 0, null, null, p2, 0, 0, 65534
                )
            }
        }
    }

    /**
     * Its body is identical to the dialog's Ok, Confirm and Accept lambdas.
     */
    private object OkActionButtonLambda : Function3<RowScope, Composer, Int, Unit> {
        override fun invoke(
            p1: RowScope,
            p2: Composer,
            p3: Int
        ) {
            if (p3 and 0x00000051 == 16 && p2.skipping) {
                p2.skipToGroupEnd()
            } else {
                p5_2.b(
                    a_2.F(android.R.string.ok, p2), null, 0L, 0L, null, null, null,
                    0L, null, null, 0L, 0, false, 0, null, null, p2, 0, 0, 65534
                )
            }
        }
    }
}
