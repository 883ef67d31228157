/*
 * Shows a list of MoreInfo entries in Compose. It picks a loading spinner, an error message with a
 * retry button, an empty-state message, or a scrollable list, depending on MoreInfoState.
 * MoreInfoScreen hands a Success state to MoreInfoListOrEmpty, which passes any non-empty list to
 * MoreInfoList. MoreInfoList draws each entry through MoreInfoEntry and MoreInfoRow. Expansion
 * flags live in MoreInfoList and reach the rows as isExpanded, while onExpandedChange sends each
 * toggle back up. A tap on a row either flips its expansion or reports the entry, together with
 * the current language code, through onClick.
 */
package com.velrobex.yunocalendar.revamp.ui.moreinfo

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ExpandLess
import androidx.compose.material.icons.filled.ExpandMore
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.velrobex.thailandcalendar.R
import com.velrobex.yunocalendar.revamp.data.model.MoreInfo
import iconify.MdiIcon

/**
 * Only two levels are drawn. Child entries get the default isExpanded of false and a no-op
 * onExpandedChange, so a nested expandable child shows the collapsed arrow but a tap on it does
 * nothing.
 */
@Composable
fun MoreInfoList(
    moreInfoList: List<MoreInfo>, level: Int = 0, languageCode: String, onClick: (MoreInfo, String) -> Unit
) {
    Column(
        Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
    ) {
        // One expanded flag per entry, kept across configuration changes
        var visibilityList by rememberSaveable(moreInfoList) {
            // Because moreInfoList is the key, a different list resets every flag to collapsed.
            // The flag list is built from that same list, so it has one flag per entry and each
            // index below is valid.
            mutableStateOf(moreInfoList.map { false })
        }
        // The toggle copies the flag list and replaces one element before assigning it. Assigning
        // a new, unequal list to the state is what triggers recomposition.
        moreInfoList.forEachIndexed { index, moreInfo ->
            MoreInfoEntry(
                moreInfo = moreInfo,
                level = level,
                isExpanded = visibilityList[index],
                languageCode = languageCode,
                onExpandedChange = { newIsExpanded ->
                    visibilityList = visibilityList.toMutableList()
                        .apply { this[index] = newIsExpanded }
                },
                onClick = onClick
            )
            // Children of an entry are shown only while its flag is true, and they animate in and
            // out.
            AnimatedVisibility(visible = visibilityList[index]) {
                Column(
                    Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                ) {
                    // Children are indented one level deeper than their parent. A top-level parent
                    // at level 0 puts its children at level 1.
                    moreInfo.list.forEach {
                        MoreInfoEntry(
                            moreInfo = it,
                            level = level + 1,
                            onClick = onClick,
                            languageCode = languageCode
                        )
                    }
                }
            }
        }
    }
}

/**
 * Gives the icon the same 32dp box with 2dp padding as the expand arrow and the spacer, so icons
 * and titles line up from row to row.
 */
@Composable
fun IconifyIcon(iconifyCode: String) {
    MdiIcon(
        modifier = Modifier
            .size(32.dp)
            .padding(2.dp),
        code = iconifyCode,
        color = MaterialTheme.colors.onSurface
    )
}

/**
 * The whole row is one click target.
 */
@Composable
fun MoreInfoRow(
    moreInfo: MoreInfo,
    iconifyCode: String = "",
    title: String = "",
    level: Int = 0,
    isExpandable: Boolean = false,
    isExpanded: Boolean = false,
    onExpandedChange: (Boolean) -> Unit = {},
    onClick: (MoreInfo) -> Unit = {}
) {
    // The start padding is level * 32 + 8 dp. Level 0 gets 8dp and level 1 gets 40dp, so each
    // level shifts by one 32dp icon slot.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clickable {
                // A tap either toggles expansion or calls onClick, never both. As a result,
                // expandable entries are never reported as clicked.
                if (isExpandable) {
                    onExpandedChange(!isExpanded)
                } else {
                    onClick(moreInfo)
                }
            }
            .padding(start = (level * 32 + 8).dp, top = 8.dp, end = 8.dp, bottom = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (isExpandable) {
            Icon(
                if (isExpanded) {
                    Icons.Default.ExpandLess
                } else {
                    Icons.Default.ExpandMore
                }, null, modifier = Modifier
                    .size(32.dp)
                    .padding(2.dp),
                tint = MaterialTheme.colors.onSurface
            )
        } else {
            // Takes the place of the arrow on rows that can't expand, so their icons line up with
            // expandable rows.
            Spacer(
                Modifier
                    .size(32.dp)
                    .padding(2.dp)
            )
        }
        IconifyIcon(iconifyCode)
        Text(
            text = title,
            modifier = Modifier
                .wrapContentWidth()
                .padding(start = 8.dp),
            color = MaterialTheme.colors.onSurface
        )
    }
}

/**
 * Only an empty list shows the no_schedules text; any other list goes to MoreInfoList at level 0.
 */
@Composable
fun MoreInfoListOrEmpty(
    moreInfoList: List<MoreInfo>,languageCode: String,
    onClick: (MoreInfo, String) -> Unit
) {
    if (moreInfoList.isEmpty()) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = stringResource(id = R.string.no_schedules),
                textAlign = TextAlign.Center
            )
        }
    } else {
        MoreInfoList(
            moreInfoList = moreInfoList,languageCode = languageCode,
            onClick = onClick
        )
    }
}

/**
 * Builds the row from the entry. The title is localized with languageCode, and the row can expand
 * only when type equals "expandableList".
 */
@Composable
fun MoreInfoEntry(
    moreInfo: MoreInfo,
    level: Int,
    isExpanded: Boolean = false,
    languageCode: String,
    onExpandedChange: (Boolean) -> Unit = {},
    onClick: (MoreInfo, String) -> Unit = { _, _ -> }
) {
    val iconifyCode = moreInfo.iconifyCode
    val title = moreInfo.getTitleText(languageCode)
    val isExpandable = moreInfo.type == "expandableList"
    // The row's one-argument onClick is wrapped so callers also receive the languageCode this
    // entry was drawn with.
    MoreInfoRow(
        moreInfo = moreInfo,
        iconifyCode = iconifyCode,
        title = title,
        level = level,
        isExpandable = isExpandable,
        isExpanded = isExpanded,
        onExpandedChange = onExpandedChange,
        onClick = { info -> onClick.invoke(info,languageCode) }
    )
}

/**
 * Maps each state to its content. reload is called only from the retry button in the error state.
 */
@Composable
fun MoreInfoScreen(uiState: MoreInfoState, onMoreInfoClicked: (MoreInfo,String) -> Unit, reload: () -> Unit) {
    when (uiState) {
        is MoreInfoState.Success -> {
            MoreInfoListOrEmpty(
                moreInfoList = uiState.moreInfoList,languageCode = uiState.languageCode,
                onClick = { moreInfo, languageCode -> onMoreInfoClicked(moreInfo, languageCode) }
            )
        }
        is MoreInfoState.LoadingState -> {
            Box(
                modifier = Modifier.fillMaxSize()
            ) {
                CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
            }
        }
        is MoreInfoState.Error -> {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Falls back to the error_occurred string when there is no exception or the
                // exception has no localized message.
                Text(
                    text = uiState.exception?.localizedMessage ?: stringResource(R.string.error_occurred),
                    textAlign = TextAlign.Center
                )
                Button(
                    onClick = reload,
                    modifier = Modifier.padding(top = 16.dp)
                ) {
                    Text(text = stringResource(R.string.retry))
                }
            }
        }
        // The initial state draws nothing, so the screen stays blank until another state arrives.
        MoreInfoState.InitialState -> {}
    }
}
