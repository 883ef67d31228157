/*
 * Places the birthday list inside the Scaffold's inner padding. Invoking this object with that
 * padding draws a Surface with the app's background color resource and puts a BirthdayListContent
 * inside it.
 */
package com.velrobex.yunocalendar.revamp.ui.birthday

import com.velrobex.calendardatamodel.model.birthday.Birthday
import com.velrobex.thailandcalendar.R
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource

/**
 * The main content of the Birthday screen, drawn inside the Scaffold's inner padding.
 */
class BirthdayScreenScaffold(
    private val uiState: UiState,
    private val onBack: () -> Unit,
    private val onItemEdit: (Birthday) -> Unit,
    private val onItemDelete: (Birthday) -> Unit,
    private val onAdd: () -> Unit,
    private val onRefresh: () -> Unit,
) : @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke(
        innerPadding: PaddingValues
    ) {
        // Applying innerPadding keeps the list clear of the Scaffold's bars. Each composition
        // builds a new BirthdayListContent from this object's fields, so the list gets the same
        // uiState and callbacks this scaffold was constructed with.
        Surface(
            modifier = Modifier.padding(innerPadding),
            color = colorResource(id = R.color.background),
            content = BirthdayListContent(
                uiState = uiState,
                onBack = onBack,
                onItemEdit = onItemEdit,
                onItemDelete = onItemDelete,
                onAdd = onAdd,
                onRefresh = onRefresh,
            )
        )
    }
}
