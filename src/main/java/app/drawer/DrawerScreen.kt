/*
 * Composes a side panel of tappable menu rows, with an account header at the top, a Settings row
 * pinned to the bottom and a collapsible "more" section. DrawerContent is the entry point: it
 * builds ordered lists of DrawerMenuItem values and renders each one as a divider, a section label
 * or a MenuItem row. It also chooses between AccountHeader and TwoLineItem for the header. All row
 * taps leave through the callbacks passed to DrawerContent. The only local state is the expanded
 * flag and one scroll state, shared by the menu column, the "more" toggle and the effect that
 * keeps the list at its end while the extra section grows.
 */
package app.drawer

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material.icons.filled.Person
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import coil.compose.AsyncImage
import drawer.DrawerMenuItem

import com.velrobex.yunocalendar.revamp.data.remote.model.UserProfile

import kotlinx.coroutines.launch

/**
 * Renders one tappable row with the item's icon and label. Clickable comes before padding, so the
 * whole 16dp-padded area receives taps, not just the content. The tapped item is passed back to
 * onClick, so one callback can serve every row.
 */
@Composable
fun MenuItem(
    modifier: Modifier = Modifier,
    menuItem: DrawerMenuItem,
    onClick: (menuItem: DrawerMenuItem) -> Unit,
) {
    Row(
        modifier = modifier
            .clickable { onClick.invoke(menuItem) }
            .padding(horizontal = 16.dp, vertical = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Both the icon tint and the label are resource ids read from the DrawerMenuItem, so each
        // entry must supply valid color and string resources or the lookups fail during
        // composition.
        Icon(
            imageVector = menuItem.icon,
            contentDescription = null,
            tint = colorResource(id = menuItem.iconTint)
        )
        Text(
            text = stringResource(id = menuItem.label),
            modifier = Modifier.padding(start = 16.dp),
            color = colorResource(id = com.velrobex.thailandcalendar.R.color.text_primary),
            fontSize = 14.sp
        )
    }
}

/**
 * DrawerContent shows this header instead of AccountHeader when isLoggedIn is false. It draws a
 * person icon above two white text lines on the theme's primary color, and the whole block
 * forwards taps to onClick.
 */
@Composable
fun TwoLineItem(
    firstLineText: String,
    secondLineText: String,
    onClick: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(MaterialTheme.colors.primary)
            .clickable { onClick.invoke() }
            .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 16.dp)
    ) {
        // The white circle comes from the background shape, and the inner 8dp padding insets the
        // glyph inside the 60dp circle. The primary-color tint makes the icon read as a cut-out of
        // the header background.
        Icon(
            imageVector = Icons.Filled.Person,
            contentDescription = "",
            modifier = Modifier
                .padding(bottom = 16.dp)
                .size(60.dp)
                .background(Color.White, CircleShape)
                .clip(CircleShape)
                .padding(8.dp),
            tint = MaterialTheme.colors.primary
        )
        // Either line may be empty, since DrawerContent defaults both names to an empty string.
        Text(
            text = firstLineText,
            color = Color.White,
            fontSize = 12.sp
        )
        Text(
            text = secondLineText,
            color = Color.White,
            fontSize = 12.sp
        )
    }
}

/**
 * Shows the account state for a profile that may be null: an avatar on the left, then a name line
 * and an action line. The whole row forwards taps to onAccountClicked, and a divider sits
 * underneath.
 */
@Composable
fun AccountHeader(
    profile: UserProfile?,
    onAccountClicked: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .clickable { onAccountClicked.invoke() }
                .padding(vertical = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Branch order matters. The null check comes first, so the later branches can read
            // profilePhotoUrl without another null check. A blank URL is caught before it could
            // reach the image loader.
            when {
                profile == null -> {
                    // No profile: the logged-out drawable, tinted with the primary text color.
                    Image(
                        painter = painterResource(id = com.velrobex.thailandcalendar.R.drawable.drawer_account_logged_out),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .size(48.dp)
                            .clip(CircleShape),
                        colorFilter = ColorFilter.tint(
                            colorResource(id = com.velrobex.thailandcalendar.R.color.text_colorPrimary)
                        )
                    )
                }
                profile.profilePhotoUrl.isNullOrBlank() -> {
                    // A profile without a usable photo URL: the logged-in drawable, tinted the
                    // same way.
                    Image(
                        painter = painterResource(id = com.velrobex.thailandcalendar.R.drawable.drawer_account_logged_in),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .size(48.dp)
                            .clip(CircleShape),
                        colorFilter = ColorFilter.tint(
                            colorResource(id = com.velrobex.thailandcalendar.R.color.text_colorPrimary)
                        )
                    )
                }
                else -> {
                    // Each backslash-slash pair in the URL is turned into a plain slash before
                    // loading. The logged-in drawable stands in while loading, on failure and for
                    // a null model. Only this branch adds the gray ring.
                    AsyncImage(
                        model = profile.profilePhotoUrl.replace("\\/", "/"),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .size(48.dp)
                            .clip(CircleShape)
                            .border(2.dp, Color.Gray, CircleShape),
                        placeholder = painterResource(id = com.velrobex.thailandcalendar.R.drawable.drawer_account_logged_in),
                        error = painterResource(id = com.velrobex.thailandcalendar.R.drawable.drawer_account_logged_in),
                        fallback = painterResource(id = com.velrobex.thailandcalendar.R.drawable.drawer_account_logged_in)
                    )
                }
            }
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
            ) {
                Text(
                    text = if (profile == null) stringResource(id = com.velrobex.thailandcalendar.R.string.account_header_not_signed_in_label) else {
                        // Uses the name, or the email when the name is null or blank; if the email
                        // is also null, the line is an empty string.
                        if (profile.name.isNullOrBlank()) profile.email.orEmpty()
                        else profile.name
                    },
                    modifier = Modifier.padding(2.dp),
                )
                // The second line is the call to action: sign in without a profile, view account
                // with one.
                Text(
                    text = if (profile == null) stringResource(id = com.velrobex.thailandcalendar.R.string.account_header_sign_in_label)
                    else stringResource(id = com.velrobex.thailandcalendar.R.string.account_header_view_account_label),
                    modifier = Modifier.padding(2.dp),
                    color = colorResource(id = com.velrobex.thailandcalendar.R.color.text_colorPrimary),
                )
            }
        }
        Divider()
    }
}

/**
 * A ConstraintLayout keeps the Settings block at the bottom and gives the scrollable menu all the
 * height above it. Long menus therefore scroll instead of pushing Settings off screen.
 */
@Composable
fun DrawerContent(
    languageCode: String,
    isLoggedIn: Boolean,
    profile: UserProfile?,
    firstName: String = "",
    lastName: String = "",
    onAccountClicked: () -> Unit,
    onMenuItemClick: (menuItem: DrawerMenuItem) -> Unit,
    onNonBackendSupportedHeaderClick: () -> Unit,
) {
    // Plain remember, so the "more" section stays open across recompositions but resets when
    // DrawerContent leaves composition.
    var expanded by remember { mutableStateOf(false) }
    // One scroll state shared by the menu column's verticalScroll, the toggle's animated scroll
    // and the follow-the-end effect further down.
    val listener = rememberScrollState()
    // The scope is tied to this composable, so a scroll launched from a click is cancelled if the
    // panel leaves composition.
    val coroutinePrvoider = rememberCoroutineScope()
    ConstraintLayout(modifier = Modifier.fillMaxSize()) {
        val (settingsRef, menuRef) = createRefs()

        // Settings entry pinned to the bottom of the drawer
        Column(
            modifier = Modifier.constrainAs(settingsRef) {
                bottom.linkTo(parent.bottom)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                // Linking bottom, start and end with fillToConstraints width makes the block full
                // width and only as tall as its content.
                width = Dimension.fillToConstraints
                height = Dimension.wrapContent
            }
        ) {
            Divider()
            // Settings uses the same onMenuItemClick as the scrollable items, so callers tell them
            // apart by the DrawerMenuItem they receive.
            MenuItem(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                menuItem = DrawerMenuItem.SETTINGS,
                onClick = onMenuItemClick
            )
            Divider()
        }

        // Scrollable menu filling the space above the settings entry
        Column(
            modifier = Modifier
                .constrainAs(menuRef) {
                    top.linkTo(parent.top)
                    bottom.linkTo(settingsRef.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    width = Dimension.fillToConstraints
                    // With the bottom anchored to the settings block's top, this height limits the
                    // scroll viewport to the space that remains.
                    height = Dimension.fillToConstraints
                }
                .verticalScroll(listener)
        ) {
            // The list is rebuilt on every recomposition of this column, and its order is the
            // on-screen order of the main items.
            val categories = ArrayList<DrawerMenuItem>()

            categories.add(DrawerMenuItem.PLANNER)

            //Festivals and Holidays
            categories.add(DrawerMenuItem.FESTIVALS_N_HOLIDAYS)

            // The first two clauses compare fixed literals and both evaluate to false, so this
            // item is added only when languageCode equals "zh", ignoring case. For example, "ZH"
            // adds it and "en" does not.
            if ((!"thailand".equals("malaysia", ignoreCase = true) && !"thailand".equals("thailand", ignoreCase = true)) ||
                ("thailand".equals("thailand", ignoreCase = true) && "general".equals("chinese", ignoreCase = true)) ||
                languageCode.equals("zh", ignoreCase = true)
            ) {
                categories.add(DrawerMenuItem.LOCALE_SPECIFIC_ITEM)
            }

            if ("thailand".equals("thailand", ignoreCase = true) ||
                "thailand".equals("indonesia", ignoreCase = true) ||
                "thailand".equals("japan", ignoreCase = true)
            ) {
            }
            // MAIN_EXTRA_ITEM, NOTES, BIRTHDAYS and MAIN_FOOTER_ITEM are added on every pass, and
            // a DIVIDER then closes the main section.
            categories.add(DrawerMenuItem.MAIN_EXTRA_ITEM)

            //add notes
            categories.add(DrawerMenuItem.NOTES)

            categories.add(DrawerMenuItem.BIRTHDAYS)

            categories.add(DrawerMenuItem.MAIN_FOOTER_ITEM)

            //add divider
            categories.add(DrawerMenuItem.DIVIDER)
            // The header is emitted here, before the loop below, so it sits above all list items
            // even though the list was built first. When isLoggedIn is true, AccountHeader still
            // handles a null profile by showing its signed-out look.
            when (isLoggedIn) {
                true -> AccountHeader(profile = profile, onAccountClicked = onAccountClicked)
                else -> TwoLineItem(
                    firstLineText = firstName,
                    secondLineText = lastName,
                    onClick = onNonBackendSupportedHeaderClick
                )
            }
            // DIVIDER draws a line, CATEGORY_HEADER draws a non-clickable label, and every other
            // value becomes a clickable MenuItem.
            categories.forEach {
                when (it) {
                    DrawerMenuItem.DIVIDER -> Divider()
                    DrawerMenuItem.CATEGORY_HEADER -> Text(
                        text = stringResource(id = it.label),
                        modifier = Modifier.padding(16.dp),
                        color = colorResource(id = com.velrobex.thailandcalendar.R.color.text_secondary),
                        fontSize = 14.sp
                    )
                    else -> MenuItem(
                        modifier = Modifier.fillMaxWidth(),
                        menuItem = it,
                        onClick = onMenuItemClick
                    )
                }
            }
            Row(
                modifier = Modifier.fillMaxWidth().clickable {
                    // A click flips expanded and starts an animated scroll toward the end of the
                    // list.
                    expanded = !expanded
                    coroutinePrvoider.launch {
                        // maxValue is read once, when the coroutine starts. Growth after that
                        // point is handled by the effect inside AnimatedVisibility, not by this
                        // call.
                        listener.animateScrollTo(listener.maxValue)
                    }
                }.padding(horizontal = 16.dp, vertical = 16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The arrow points up while the section is open and down while it is closed.
                Icon(
                    imageVector = if(expanded) Icons.Filled.KeyboardArrowUp else Icons.Filled.KeyboardArrowDown,
                    contentDescription = null,
                    tint = colorResource(id = com.velrobex.thailandcalendar.R.color.text_colorPrimary)
                )
                // While open, the label is empty and only the up arrow shows. While closed, it
                // shows the localized "more" string in upper case.
                Text(
                    text = if (expanded) "" else stringResource(id = com.velrobex.thailandcalendar.R.string.common_more).uppercase(),
                    modifier = Modifier.padding(horizontal = 16.dp),
                    fontWeight = FontWeight.Bold,
                    color = colorResource(id = com.velrobex.thailandcalendar.R.color.text_colorPrimary),
                    fontSize = 14.sp,
                    textAlign = TextAlign.Center
                )
            }
            // These items exist in composition only while visible or animating out, so their list
            // and scroll effect start over on each opening.
            AnimatedVisibility(
                visible = expanded,
                content = {
                    val categories = ArrayList<DrawerMenuItem>()
                    categories.add(DrawerMenuItem.CATEGORY_HEADER)
                    categories.add(DrawerMenuItem.MORE_PRIMARY_ITEM)
                    categories.add(DrawerMenuItem.MORE_SECONDARY_ITEM)
                    categories.add(DrawerMenuItem.DIVIDER)
                    categories.add(DrawerMenuItem.MORE_FOOTER_ITEM)
                    // While this section is composed, follow the scroll end as its height changes.
                    LaunchedEffect(Unit) {
                        // snapshotFlow emits each new maxValue as the section expands, and
                        // scrollTo jumps there without animation. Collection stops when the
                        // section leaves composition after collapsing.
                        snapshotFlow { listener.maxValue }.collect { listener.scrollTo(it) }
                    }
                    Column {
                        // This uses the same three-way rendering as the main list, for a section
                        // label, two items, a divider and a footer item.
                        categories.forEach {
                            when (it) {
                                DrawerMenuItem.DIVIDER -> Divider()
                                DrawerMenuItem.CATEGORY_HEADER -> Text(
                                    text = stringResource(id = it.label),
                                    modifier = Modifier.padding(16.dp),
                                    color = colorResource(id = com.velrobex.thailandcalendar.R.color.text_secondary),
                                    fontSize = 14.sp
                                )
                                else -> MenuItem(
                                    modifier = Modifier.fillMaxWidth(),
                                    menuItem = it,
                                    onClick = onMenuItemClick
                                )
                            }
                        }
                    }
                }
            )
        }
    }
}
