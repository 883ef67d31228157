/*
 * Lays out one event row as four linked pieces: a first piece drawn with the event's color, then
 * three text lines holding the first display text, the event title and the second display text.
 * The row scope supplies the four references. Each text line is tied to its own reference by a
 * constraint block built from the previous reference, so piece two follows piece one, three
 * follows two and four follows three. Those blocks are remembered and rebuilt only when the
 * reference they wrap changes.
 */
package app.calendar.home2

import androidx.activity.s_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.google.android.gms.internal.ads.mk0
import com.google.android.gms.internal.ads.ug0
import com.google.android.gms.internal.ads.wo0
import com.velrobex.calendar2u.data.model.NcCalendarEvent
import com.velrobex.thailandcalendar.R
import com.velrobex.yunocalendar.data.localdata.CalendarEventRepository
import java.util.Locale
import m0.p5_2
import m1.c_2
import r2.f_2
import r2.m_2
import w1.b_2

class EventRowContent(private val rowModifier: m_2, private val onClick: () -> Unit, private val event: NcCalendarEvent, private val locale: Locale) : (Composer, Int) -> Unit {
    @OptIn(InternalComposeApi::class)
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, i: Int) {
        // Redraws unless the bits of i under 11 equal 2 and the composer is skipping.
        if ((i and 11) != 2 || !composer.skipping) {
            val rowScope = this.rowModifier
            rowScope.d()
            // Three references come from the c() result, and the fourth comes straight from the
            // row scope.
            val constraints = rowScope.c()
            val component1 = constraints.a()
            val component2 = constraints.b()
            val component3 = constraints.c()
            val component4 = rowScope.b()
            val companion = Modifier
            // Unlike the text lines, the first piece takes the fixed ConfirmDeleteNotesAction
            // block rather than one built from another reference.
            val modifier = rowScope.a(companion, component1, ConfirmDeleteNotesAction)
            // A color of 0 counts as unset and falls back to the colorAccent resource; any other
            // value goes through mk0.b.
            val calendarColor = event.color
            ug0.a(
                c_2.e(modifier, if (calendarColor != 0) mk0.b(calendarColor) else b_2.a(com.huawei.hms.ads.fat.R.color.colorAccent, composer)),
                composer,
                0
            )
            // Returns a pair: first is shown before the title and second after it, both in
            // text_secondary at 12, using the context read from LocalContext.
            val titleDetail = CalendarEventRepository.getDisplayTexts(event, composer.consume(LocalContext), locale)
            val padding1 = s_2.F(companion, 8f, 8f, 8f, 4f)
            // All three remember groups share one key and stay apart only because they always run
            // in this fixed order.
            composer.startReplaceableGroup(1157296644)
            val changed = composer.changed(component1)
            var rememberedValue = composer.rememberedValue()
            // Composer.Empty means nothing is stored yet, so the first run always builds the
            // block, and later runs reuse it until component1 changes.
            if (changed || rememberedValue === Composer.Empty) {
                rememberedValue = DismissChineseZodiacDialogAction(component1)
                composer.updateRememberedValue(rememberedValue)
            }
            composer.endReplaceableGroup()
            // The cast holds because this group stores nothing but the block built just above.
            val firstModifier = rowScope.a(
                padding1,
                component2,
                rememberedValue as (f_2) -> Unit
            )
            p5_2.b(
                titleDetail.first,
                firstModifier,
                b_2.a(R.color.text_secondary, composer),
                wo0.l(12),
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                null,
                null,
                composer,
                3072,
                0,
                65520
            )
            // The title line is drawn at 14 in text_primary and tied to component3 by a block made
            // from component2.
            val padding2 = s_2.F(companion, 8f, 4f, 8f, 4f)
            composer.startReplaceableGroup(1157296644)
            val changed2 = composer.changed(component2)
            var rememberedValue2 = composer.rememberedValue()
            if (changed2 || rememberedValue2 === Composer.Empty) {
                rememberedValue2 = EventTitleConstraints(component2)
                composer.updateRememberedValue(rememberedValue2)
            }
            composer.endReplaceableGroup()
            val secondModifier = rowScope.a(
                padding2,
                component3,
                rememberedValue2 as (f_2) -> Unit
            )
            p5_2.b(
                this.event.title,
                secondModifier,
                b_2.a(R.color.text_primary, composer),
                wo0.l(14),
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                null,
                null,
                composer,
                3072,
                0,
                65520
            )
            // The second display text is tied to component4 by a block made from component3.
            val padding3 = s_2.C(companion, 8f)
            composer.startReplaceableGroup(1157296644)
            val changed3 = composer.changed(component3)
            var rememberedValue3 = composer.rememberedValue()
            if (changed3 || rememberedValue3 === Composer.Empty) {
                rememberedValue3 = EventDetailConstraints(component3)
                composer.updateRememberedValue(rememberedValue3)
            }
            composer.endReplaceableGroup()
            val thirdModifier = rowScope.a(
                padding3,
                component4,
                rememberedValue3 as (f_2) -> Unit
            )
            p5_2.b(
                titleDetail.second,
                thirdModifier,
                b_2.a(R.color.text_secondary, composer),
                wo0.l(12),
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                null,
                null,
                composer,
                3072,
                0,
                65520
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
