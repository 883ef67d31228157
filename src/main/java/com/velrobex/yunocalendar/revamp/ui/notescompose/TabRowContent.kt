/*
 * Builds one tab per page of a Success state and marks the tab at selectedIndex as selected. Each
 * tab gets a remembered callback that reports its page's Int through onTabSelected, plus a title
 * slot that shows the page's String through TabTitleText. The whole body is skipped when Compose
 * reports that nothing changed.
 */
package com.velrobex.yunocalendar.revamp.ui.notescompose

import androidx.compose.runtime.Composer
import com.google.android.gms.internal.ads.rg0
import m0.h4

class TabRowContent(
    private val uiState: NotesUiState,
    private val onTabSelected: (Int) -> Unit,
    changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int) {
        if ((p2 and 0xb) == 2 && p1.skipping) {
            p1.skipToGroupEnd()
        } else {
            // uiState must be Success, because any other state fails this cast.
            val successState = uiState as NotesUiState.Success
            successState.data.pageList.forEachIndexed { index, item ->
                val selectedColor = gs.c_2.g(p1)
                val unselectedColor = e1.a0_2.b(gs.c_2.g(p1), rg0.h(p1, 0))
                // With a selectedIndex of 1, only the second page's tab is selected.
                val selected = successState.data.selectedIndex == index
                // Reuse the click callback while the callback and the page stay the same
                p1.startReplaceableGroup(511388516)
                // The non-short-circuit or runs both changed checks every time, so each one
                // records its value.
                val invalid = p1.changed(onTabSelected) or p1.changed(item)
                var rememberedValue = p1.rememberedValue()
                // Composer.Empty means nothing has been remembered yet, as on the first
                // composition.
                if (invalid || rememberedValue == Composer.Empty) {
                    rememberedValue = IndexCallbackLambda(
                        onClick = onTabSelected,
                        page = item,
                    )
                    p1.updateRememberedValue(rememberedValue)
                }
                p1.endReplaceableGroup()
                @Suppress("UNCHECKED_CAST")
                h4.b(
                    selected,
                    rememberedValue as () -> Unit,
                    null,
                    false,
                    v0.b_2.b(p1, 1181146825, TabTitleText(item)),
                    null,
                    selectedColor,
                    unselectedColor,
                    null,
                    p1,
                    24576,
                    300,
                )
            }
        }
    }
}
