/*
 * Builds nine composable slot values for an add/edit notes dialog. Each one hands a private
 * stateless lambda object to b_2.c, together with false and an integer of its own, and stores the
 * result in a public @JvmField var. Three lambdas take a Composer and a changed mask. Six also get
 * a RowScope first, which their bodies never read. Every lambda checks its mask against
 * Composer.skipping and calls skipToGroupEnd instead of its body when both checks pass; otherwise
 * it makes a single e1_2.b or p5_2.b call. No state is shared between the lambdas. Because the
 * fields are vars, other code can replace them after the object initialises.
 */
package app.notes3

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import com.velrobex.thailandcalendar.R
import com.google.android.gms.internal.ads.mk0
import androidx.compose.ui.platform.j3_2
import hd.a_2
import m0.e1_2
import m0.p5_2
import v0.b_2

object AddEditNotesDialogComposables {
    /**
     * All nine fields pass false as the second argument, and no two share the third integer.
     */
    @JvmField var reminderHeader = b_2.c(ReminderHeaderLambda, false, -1117627188)
    @JvmField var deleteNoteIcon = b_2.c(DeleteNoteIconLambda, false, -186127044)
    @JvmField var saveTextButton = b_2.c(SaveTextButtonLambda, false, 2117441196)
    @JvmField var cancelTextButton = b_2.c(CancelTextButtonLambda, false, -2047661522)
    @JvmField var okTextButton = b_2.c(OkTextButtonLambda, false, -316831017)
    @JvmField var notesHint = b_2.c(NotesHintLambda, false, 1271663927)
    @JvmField var confirmTextButton = b_2.c(ConfirmTextButtonLambda, false, -860325173)
    @JvmField var dismissTextButton = b_2.c(DismissTextButtonLambda, false, -646708087)
    @JvmField var acceptTextButton = b_2.c(AcceptTextButtonLambda, false, -1293978752)
    /**
     * This is the only entry here whose text is a literal rather than a resource id, and its call
     * passes 48 where the resource-based e1_2.b call passes 0.
     */
    private object ReminderHeaderLambda : Function2<Composer, Int, Unit> {
        override fun invoke(
            p1: Composer,
            p2: Int
        ) {
            // Worked example: p2 = 2 or p2 = 6 both AND with 0x0B (11) to give 2, so the body is
            // skipped while p1.skipping is true. p2 = 3 gives 3, so the body always runs.
            if (p2 and 0x0000000B == 2 && p1.skipping) {
                p1.skipToGroupEnd()
            } else {
                e1_2.b(
                    j3_2.c(),
                    "Reminder Settings", null, 0L, p1, 48, 12
                )
            }
        }
    }

    /**
     * Passes mk0.i(), which CloseIconLambda in NotesScreenComposables also passes, along with the
     * notes_delete resource.
     */
    private object DeleteNoteIconLambda : Function2<Composer, Int, Unit> {
        override fun invoke(
            p1: Composer,
            p2: Int
        ) {
            if (p2 and 0x0000000B == 2 && p1.skipping) {
                p1.skipToGroupEnd()
            } else {
                e1_2.b(
                    mk0.i(),
                    a_2.F(R.string.notes_delete, p1), null, 0L, p1, 0, 12
                )
            }
        }
    }

    /**
     * The RowScope receiver p1 is unused, so only p3 and the composer p2 affect the result.
     */
    private object SaveTextButtonLambda : Function3<RowScope, Composer, Int, Unit> {
        override fun invoke(
            p1: RowScope,
            p2: Composer,
            p3: Int
        ) {
            // The three-argument lambdas mask with 0x51 (81) and compare against 16. p3 = 16 or p3
            // = 48 both mask to 16 and can skip. p3 = 17 masks to 17 and always runs the body.
            if (p3 and 0x00000051 == 16 && p2.skipping) {
                p2.skipToGroupEnd()
            } else {
                // Every p5_2.b call in both objects has this same argument shape; only the first
                // argument and the composer vary.
                p5_2.b(
                    a_2.F(R.string.notes_save, p2), null, 0L, 0L, null, null, null,
                    0L, null, null, 0L, 0, false, 0, null, null, p2, 0, 0, 65534
                )
            }
        }
    }

    /**
     * Its body is identical to DismissTextButtonLambda's, so changing one label leaves the other
     * unchanged.
     */
    private object CancelTextButtonLambda : Function3<RowScope, Composer, Int, Unit> {
        override fun invoke(
            p1: RowScope,
            p2: Composer,
            p3: Int
        ) {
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
     * Ok, Confirm and Accept all render android.R.string.ok with identical bodies, and each must
     * be edited separately.
     */
    private object OkTextButtonLambda : Function3<RowScope, Composer, Int, Unit> {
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

    /**
     * This is a two-argument lambda even though it calls p5_2.b, so it uses the 0x0B mask rather
     * than 0x51.
     */
    private object NotesHintLambda : Function2<Composer, Int, Unit> {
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

    private object ConfirmTextButtonLambda : Function3<RowScope, Composer, Int, Unit> {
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

    private object DismissTextButtonLambda : Function3<RowScope, Composer, Int, Unit> {
        override fun invoke(
            p1: RowScope,
            p2: Composer,
            p3: Int
        ) {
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

    private object AcceptTextButtonLambda : Function3<RowScope, Composer, Int, Unit> {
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
