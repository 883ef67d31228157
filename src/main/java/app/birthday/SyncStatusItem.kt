/*
 * Renders the sync-status entry of a lazy list from a last-sync timestamp and the pending birthday
 * items. When there are pending items, a positive timestamp shows a centred last-sync line, and a
 * negative one shows an error row whose text calls the retry callback when tapped. Every case ends
 * with the same full-width 36 dp ug0.a element. Each branch uses its own replaceable group so the
 * composer can tell them apart when the inputs move from one case to another.
 */
package app.birthday

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.materializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.platform.ViewConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import com.google.android.gms.internal.ads.ug0
import com.velrobex.thailandcalendar.R
import java.util.Date
import kotlin.jvm.internal.Lambda

/**
 * The timestamp's sign picks the branch; zero, like a null or empty pending list, falls through to
 * the plain case.
 */
class SyncStatusItem(
    val lastSyncMillis: Long,
    val pendingItems: List<BirthdayListItem>?,
    val onRetry: () -> Unit
) : Lambda<Unit>(3), Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(
        item: LazyItemScope,
        composer: Composer,
        changed: Int
    ) {
        // Recomposition is skipped only when the composer allows it and the changed bits under
        // mask 0x51 equal 16; otherwise the body runs.
        if (!((changed and 0x51) == 16 && composer.skipping)) {
            // For example, lastSyncMillis 1000 with two pending items takes this branch, while
            // lastSyncMillis 0 with the same items takes the last one.
            if (lastSyncMillis > 0L && !pendingItems.isNullOrEmpty()) {
                composer.startReplaceableGroup(1153206078)
                val modifier = z.c2_2.r(Modifier.padding(16.dp).fillMaxWidth())
                val date = Date(lastSyncMillis)
                val formatedDate = androidx.transition.f0_2.t(stringResource(R.string.date_format_pattern, composer), date)
                // The time part uses the fixed pattern "h:mm a" on the same instant, while the
                // date part uses the pattern held in a string resource.
                val formatedHour = androidx.transition.f0_2.t("h:mm a", Date(lastSyncMillis))
                // Date and time are joined by one space and passed as the single format argument
                // of the last-sync string.
                Text(stringResource(R.string.data_last_sync, arrayOf(formatedDate + " " + formatedHour), composer), modifier, colorResource(R.color.text_primary, composer), 0L, null, null, null, 0L, null, TextAlign.Center, 0L, 0, false, 0, null, null, composer, 48, 0, 65016)
                ug0.a(Modifier.fillMaxWidth().height(36.dp), composer, 6)
                composer.endReplaceableGroup()
            } else {
                // Only a negative timestamp reaches the error row, and the pending list must still
                // be non-empty.
                if (lastSyncMillis < 0L && !pendingItems.isNullOrEmpty()) {
                    composer.startReplaceableGroup(1153206960)
                    val modifier2 = z.c2_2.r(Modifier.fillMaxWidth())
                    val modifier3 = modifier2.padding(horizontal = 16.dp)
                    val horizontalArrangement = Arrangement.SpaceBetween
                    val verticalAlignment = Alignment.CenterVertically
                    // Holds the retry callback, which is later attached as the error text's click
                    // handler.
                    val modifier4 = this.onRetry

                    // Row node set-up
                    composer.startReplaceableGroup(693286680)
                    val rowMeasurePolicy12 = rowMeasurePolicy(horizontalArrangement, verticalAlignment, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val current = composer.consume(LocalDensity) as Density
                    val current2 = composer.consume(LocalLayoutDirection) as LayoutDirection
                    val current3 = composer.consume(LocalViewConfiguration) as ViewConfiguration
                    val factory = ComposeUiNode.Constructor
                    val skippableContent = materializerOf(modifier3)
                    // The layout node needs a Compose UI applier, so any other applier aborts
                    // here.
                    if (composer.applier !is Applier<*>) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    // A new layout node is created on first composition; later passes reuse it,
                    // and the setters below apply only changed values.
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    composer.disableReusing()
                    Updater<ComposeUiNode>(composer).set(rowMeasurePolicy12, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(current, ComposeUiNode.SetDensity)
                    Updater<ComposeUiNode>(composer).set(current2, ComposeUiNode.SetLayoutDirection)
                    Updater<ComposeUiNode>(composer).set(current3, ComposeUiNode.SetViewConfiguration)
                    composer.enableReusing()
                    skippableContent(SkippableUpdater(composer), composer, 0)
                    composer.startReplaceableGroup(2058660585)
                    Icon(de.z_2.m(), "Error", null, colorResource(R.color.error_color, composer), composer, 48, 4)
                    val textModifier = z.c2_2.r(z.c2_2.t(Modifier.padding(16.dp))).clickable(onClick = modifier4)
                    Text(stringResource(R.string.data_sync_error, composer), textModifier, colorResource(R.color.error_color, composer), 0L, null, null, null, 0L, null, TextAlign.Center, 0L, 0, false, 0, null, null, composer, 0, 0, 65016)
                    // These ends must mirror the starts above in reverse order: content group,
                    // node, node set-up group, row group.
                    composer.endReplaceableGroup()
                    composer.endNode()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                    ug0.a(Modifier.fillMaxWidth().height(36.dp), composer, 6)
                    composer.endReplaceableGroup()
                } else {
                    // Reached when the pending items are null or empty, or when the timestamp is
                    // zero.
                    composer.startReplaceableGroup(1153208234)
                    ug0.a(Modifier.fillMaxWidth().height(36.dp), composer, 6)
                    composer.endReplaceableGroup()
                }
            }
        } else {
            // Nothing relevant changed and skipping is allowed, so the previous output is kept.
            composer.skipToGroupEnd()
        }
    }
}
