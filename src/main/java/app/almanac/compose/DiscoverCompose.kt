/*
 * Builds the Discover tab in Jetpack Compose, choosing between a spinner, an error message with
 * retry, an empty-deals prompt and the full scrolling page according to the MainUiState passed in.
 * The full page stacks a featured-image carousel, a horizontal category row, and the current and
 * upcoming deal lists inside a swipe-to-refresh scroll column. Each composable only renders data
 * and forwards clicks to the lambdas it receives, so navigation and reloading live with the
 * caller. DiscoverTabPage reports back through onDoneRecomposition after each new uiState has been
 * shown.
 */
package app.almanac.compose

import android.content.res.Configuration
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.collectIsDraggedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import calendar.cell.AutoSizeText as AutoResizeText
import calendar.cell.FontSizeRange
import coil.compose.AsyncImage
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.HorizontalPagerIndicator
import com.google.accompanist.pager.rememberPagerState
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.google.android.gms.internal.ads.se0
import com.velrobex.thailandcalendar.R
import com.velrobex.yunocalendar.revamp.data.remote.model.Category
import com.velrobex.yunocalendar.revamp.data.remote.model.DiscoverySimplified
import com.velrobex.yunocalendar.revamp.data.remote.model.FeaturedDiscovery
import com.velrobex.yunocalendar.revamp.ui.main.MainUiState
import iconify.MdiIcon
import kotlinx.coroutines.delay

/**
 * Draws one category tile, where a null category stands for the "all categories" tile; that tile
 * gets the theme surface colour, a primary outline, a primary-tinted default map icon and a
 * localized title, while a real category uses its own colour, symbol and white content.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CategoryItem(
    category: Category?,
    modifier: Modifier,
    languageCode: String,
    onAllCategoryClick: () -> Unit,
    onCategoryClick: (Category) -> Unit
) {
    val itemBackgroundColor =
        if (category == null) {
            MaterialTheme.colorScheme.surface
        } else {
            // A category without a colour falls back to "000000", so it renders black, which is
            // also what a malformed hex string gives.
            parseHexColor(category.colorHex ?: "000000")
        }
    // The null check picks which callback fires, so the "all" tile never passes a category to
    // onCategoryClick.
    Card(
        onClick = {
            if (category == null) onAllCategoryClick() else onCategoryClick(category)
        },
        modifier = modifier,
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = itemBackgroundColor),
        // Only the "all categories" item gets an outline
        border = if (category == null) BorderStroke(2.dp, MaterialTheme.colorScheme.primary) else null,
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(4.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // The weights 5 and 4 split the card's height between icon and label, so in the 120dp
            // row the icon area gets about five ninths after padding.
            Box(
                modifier = Modifier.weight(5f).wrapContentSize(),
                contentAlignment = Alignment.BottomCenter
            ) {
                MdiIcon(
                    modifier = Modifier.size(40.dp),
                    code = category?.symbol ?: "mdi-map",
                    color = if (category == null) MaterialTheme.colorScheme.primary else Color.White
                )
            }

            Box(
                modifier = Modifier.weight(4f).wrapContentSize(),
                contentAlignment = Alignment.Center
            ) {
                AutoResizeText(
                    text = category?.let { se0.l(it, languageCode) }
                        ?: stringResource(R.string.discover_all_categories_title),
                    fontSizeRange = FontSizeRange(4.sp, 14.sp, 0.5.sp),
                    color = if (category == null) MaterialTheme.colorScheme.primary else Color.White,
                    textAlign = TextAlign.Center,
                    maxLines = 2,
                )
            }
        }
    }
}

/**
 * Lays out the category tiles in a fixed-height horizontal list, sizing each tile as a fraction of
 * the row width so that on long lists a half tile peeks in at the edge and hints that the row
 * scrolls.
 */
@Composable
fun CategoryRow(
    discoverCategoryList: List<Category>,
    languageCode: String,
    onAllCategoryClick: () -> Unit,
    onCategoryClick: (Category) -> Unit
) {
    // The leading null is the "all categories" tile, so the list always has at least one entry and
    // the fraction below never divides by zero.
    val categoryList = listOf<Category?>(null) + discoverCategoryList
    val contentPadding = 8.dp
    // Each tile is padded by 4dp on both sides and the row by 4dp at its ends, giving 8dp between
    // tiles and 8dp at each outer edge.
    val itemSpacing = contentPadding / 2
    val configuration = LocalConfiguration.current
    val isLandscape = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    val visibleItems = if (isLandscape) {
        5f // Show 5.5 items
    } else {
        4f // Show 4.5 items
    }
    // Worked example: in portrait with six categories the list holds 7 items, 7 > 4, so each tile
    // takes 1 / 4.5, about 22% of the row; with two categories the list holds 3, so each tile
    // takes one third and they fill the row exactly.
    val itemFraction = if (categoryList.size.toFloat() > visibleItems) {
        1f / (visibleItems + 0.5f)
    } else {
        1f / categoryList.size.toFloat()
    }


    LazyRow(
        modifier = Modifier
            .fillMaxWidth()
            .height(120.dp),
        contentPadding = PaddingValues(start = itemSpacing, end = itemSpacing)
    ) {
        // Items are addressed by index into categoryList, so index 0 is always the "all" tile.
        items(categoryList.size) { index ->
            CategoryItem(
                category = categoryList[index],
                modifier = Modifier
                    .fillParentMaxWidth(itemFraction)
                    .padding(horizontal = itemSpacing),
                languageCode = languageCode,
                onAllCategoryClick = onAllCategoryClick,
                onCategoryClick = onCategoryClick
            )
        }
    }
}

/**
 * Top-level entry for the Discover tab that maps each MainUiState variant to a screen and forwards
 * all click callbacks unchanged to the content it shows.
 */
@Composable
fun DiscoverTabPage(
    uiState: MainUiState,
    isDark: Boolean,
    onAllCategoryClick: () -> Unit,
    onCategoryClick: (Category) -> Unit,
    onFeaturedDiscoveryClick: (FeaturedDiscovery) -> Unit,
    onDiscoverySimplifiedClick: (DiscoverySimplified) -> Unit,
    onVendorRegistrationClick: () -> Unit,
    onRefreshClick: () -> Unit,
    onDoneRecomposition: () -> Unit
) {
    when (uiState) {
        is MainUiState.Success -> {
            DiscoverContent(
                featuredDiscoveryList = uiState.featuredDiscoveryList,
                discoverCategoryList = uiState.discoverCategoryList,
                currentDeals = uiState.currentDeals,
                upcomingDeals = uiState.upcomingDeals,
                languageCode = uiState.languageCode,
                isDark = isDark,
                onAllCategoryClick = onAllCategoryClick,
                onCategoryClick = onCategoryClick,
                onFeaturedDiscoveryClick = onFeaturedDiscoveryClick,
                onDiscoverySimplifiedClick = onDiscoverySimplifiedClick,
                onVendorRegistrationClick = onVendorRegistrationClick,
                onRefreshClick = onRefreshClick
            )
        }

        is MainUiState.LoadingState -> {
            // Loading and idle both show the same centred spinner.
            Box(modifier = Modifier.fillMaxSize()) {
                CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
            }
        }

        is MainUiState.Error -> {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The exception's localized message is shown when present; a missing exception or
                // message falls back to the generic error string.
                Text(
                    text = uiState.exception?.localizedMessage ?: stringResource(R.string.error_occurred),
                    textAlign = TextAlign.Center
                )

                // The retry button reuses onRefreshClick, the same callback as pull-to-refresh.
                Button(
                    onClick = onRefreshClick,
                    modifier = Modifier.padding(top = 16.dp)
                ) {
                    Text(text = stringResource(R.string.refresh))
                }
            }
        }

        is MainUiState.IdleState -> {
            Box(modifier = Modifier.fillMaxSize()) {
                CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
            }
        }

        else -> {
        }
    }

    // Keyed on uiState, this runs once after composition for each new state value, and not again
    // on plain recompositions while the value stays equal.
    LaunchedEffect(uiState) {
        onDoneRecomposition()
    }
}

/**
 * Chooses between the empty prompt and the full body by looking only at the two deal lists.
 */
@Composable
private fun DiscoverContent(
    featuredDiscoveryList: List<FeaturedDiscovery>,
    discoverCategoryList: List<Category>,
    currentDeals: List<DiscoverySimplified>,
    upcomingDeals: List<DiscoverySimplified>,
    languageCode: String,
    isDark: Boolean,
    onAllCategoryClick: () -> Unit,
    onCategoryClick: (Category) -> Unit,
    onFeaturedDiscoveryClick: (FeaturedDiscovery) -> Unit,
    onDiscoverySimplifiedClick: (DiscoverySimplified) -> Unit,
    onVendorRegistrationClick: () -> Unit,
    onRefreshClick: () -> Unit,
) {

    // Featured items and categories are hidden here even when present; the full page appears only
    // if at least one deal list has entries.
    if (currentDeals.isEmpty() && upcomingDeals.isEmpty()) {
        Column(
            modifier = Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            MdiIcon(
                modifier = Modifier
                    .padding(top = 32.dp)
                    .size(36.dp),
                code = "mdi-map",
                color = colorResource(R.color.text_secondary)
            )

            Text(
                text = stringResource(R.string.discover_empty_title),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                color = colorResource(R.color.text_secondary),
                fontSize = 14.sp,
                textAlign = TextAlign.Center
            )

            // clickable comes before padding, so the 16dp padding is part of the tappable area.
            Text(
                text = stringResource(R.string.refresh),
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onRefreshClick() }
                    .padding(16.dp),
                color = colorResource(R.color.text_colorPrimary),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )

            Text(
                text = stringResource(R.string.discover_vendor_text),
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onVendorRegistrationClick() }
                    .padding(start = 8.dp, top = 16.dp, end = 8.dp, bottom = 8.dp),
                color = colorResource(R.color.text_colorPrimary),
                fontSize = 12.sp,
                textAlign = TextAlign.Center
            )
        }
    } else {
        // Reached only when at least one deal list is non-empty.
        DiscoverBody(
            featuredDiscoveryList = featuredDiscoveryList,
            discoverCategoryList = discoverCategoryList,
            currentDeals = currentDeals,
            upcomingDeals = upcomingDeals,
            languageCode = languageCode,
            isDark = isDark,
            onAllCategoryClick = onAllCategoryClick,
            onCategoryClick = onCategoryClick,
            onFeaturedDiscoveryClick = onFeaturedDiscoveryClick,
            onDiscoverySimplifiedClick = onDiscoverySimplifiedClick,
            onVendorRegistrationClick = onVendorRegistrationClick,
            onRefreshClick = onRefreshClick,
        )
    }
}

/**
 * Full Discover page: carousel, category heading and row, deal sections and an "all categories"
 * button, all inside one vertically scrolling column under a swipe-to-refresh wrapper.
 */
@Composable
fun DiscoverBody(
    featuredDiscoveryList: List<FeaturedDiscovery>,
    discoverCategoryList: List<Category>,
    currentDeals: List<DiscoverySimplified>,
    upcomingDeals: List<DiscoverySimplified>,
    languageCode: String,
    isDark: Boolean,
    onAllCategoryClick: () -> Unit,
    onCategoryClick: (Category) -> Unit,
    onFeaturedDiscoveryClick: (FeaturedDiscovery) -> Unit,
    onDiscoverySimplifiedClick: (DiscoverySimplified) -> Unit,
    onVendorRegistrationClick: () -> Unit,
    onRefreshClick: () -> Unit,
) {
    val swipeRefreshState = rememberSwipeRefreshState(false)

    // A pull gesture simply calls onRefreshClick; reloading the data is left to the caller.
    SwipeRefresh(
        state = swipeRefreshState,
        onRefresh = { onRefreshClick() },
    ) {
        // The column scrolls as a whole, so the carousel and category row move off screen together
        // with the deal lists.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .verticalScroll(rememberScrollState())
        ) {
            FeaturedDiscoveryCarousel(
                featuredDiscoveryList = featuredDiscoveryList,
                onAllCategoryClick = onAllCategoryClick,
                onClick = onFeaturedDiscoveryClick
            )

            Text(
                text = stringResource(R.string.discover_screen_category_label),
                modifier = Modifier.padding(start = 8.dp, end = 8.dp, bottom = 8.dp),
                color = colorResource(R.color.text_secondary),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold
            )

            CategoryRow(
                discoverCategoryList,
                languageCode = languageCode,
                onAllCategoryClick,
                onCategoryClick
            )

            DiscoverDealsSection(
                currentDeals = currentDeals,
                upcomingDeals = upcomingDeals,
                languageCode = languageCode,
                onClick = onDiscoverySimplifiedClick,
                onVendorRegistrationClick = onVendorRegistrationClick,
            )

            // When this is called from DiscoverContent the condition always holds; a direct caller
            // passing two empty lists gets no button. The 128dp bottom padding leaves space below
            // the last item.
            if (currentDeals.isNotEmpty() || upcomingDeals.isNotEmpty()) {
                Button(
                    onClick = onAllCategoryClick,
                    modifier = Modifier
                        .padding(top = 16.dp, bottom = 128.dp)
                        .fillMaxWidth()
                ) {
                    Text(text = stringResource(R.string.discover_all_categories_title))
                }
            }
        }
    }
}

/**
 * One deal card that shows only the deal's title and sends the whole DiscoverySimplified to
 * onClick when tapped.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DiscoverySimplifiedItem(
    discoverySimplified: DiscoverySimplified,
    languageCode: String,
    onClick: (DiscoverySimplified) -> Unit
) {

    Card(
        onClick = { onClick(discoverySimplified) },
        modifier = Modifier
            .padding(vertical = 4.dp)
            .fillMaxWidth()
            .wrapContentHeight(),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = colorResource(R.color.card_bg_day_night)),
        elevation = CardDefaults.cardElevation(defaultElevation = 6.dp),
    ) {
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
        ) {
            Text(text = discoverySimplified.title, modifier = Modifier.padding(16.dp), fontSize = 14.sp)
        }
    }
}

/**
 * Renders the current deals, then the vendor-registration link, then the upcoming deals, each list
 * headed by its label and skipped entirely when empty.
 */
@Composable
fun DiscoverDealsSection(
    currentDeals: List<DiscoverySimplified>,
    upcomingDeals: List<DiscoverySimplified>,
    languageCode: String,
    onClick: (DiscoverySimplified) -> Unit,
    onVendorRegistrationClick: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(horizontal = 8.dp)
    ) {
        if (currentDeals.isNotEmpty()) {
            Text(
                text = stringResource(R.string.discover_screen_current),
                modifier = Modifier.padding(top = 16.dp),
                color = colorResource(R.color.text_secondary),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold
            )

            // map is used only to emit one card per deal in list order; the list it returns is
            // discarded.
            currentDeals.map { discoverySimplified ->

                DiscoverySimplifiedItem(
                    discoverySimplified = discoverySimplified,
                    languageCode = languageCode,
                    onClick = onClick
                )
            }
        }

        if (currentDeals.isNotEmpty() || upcomingDeals.isNotEmpty()) {
            // Here padding comes before clickable, so unlike the empty-state link only the text
            // area inside the 16dp margin responds to taps.
            Text(
                text = stringResource(R.string.discover_vendor_text),
                modifier = Modifier
                    .padding(16.dp)
                    .fillMaxWidth()
                    .clickable { onVendorRegistrationClick() },
                color = colorResource(R.color.text_colorPrimary),
                fontSize = 14.sp,
                textAlign = TextAlign.Center
            )
        }

        if (upcomingDeals.isNotEmpty()) {
            Text(
                text = stringResource(R.string.discover_screen_upcoming),
                modifier = Modifier.padding(top = 16.dp),
                color = colorResource(R.color.text_secondary),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold
            )

            upcomingDeals.map { discoverySimplified ->

                DiscoverySimplifiedItem(
                    discoverySimplified = discoverySimplified,
                    languageCode = languageCode,
                    onClick = onClick
                )
            }
        }
    }
}

/**
 * Auto-advancing image pager whose page 0 is a fixed banner that opens all categories, followed by
 * one page per featured item.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun FeaturedDiscoveryCarousel(
    featuredDiscoveryList: List<FeaturedDiscovery>,
    onAllCategoryClick: () -> Unit,
    onClick: (FeaturedDiscovery) -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
    ) {
        // Page 0 is the "all categories" banner, the featured items follow it
        val indexOffset = 1
        // Worked example: three featured items give 4 pages, numbered 0 to 3, where page i shows
        // featuredDiscoveryList[i - 1].
        val pageCount = featuredDiscoveryList.size + indexOffset

        // The pager starts on the last page, so the first auto-advance wraps round to the banner
        // on page 0; with an empty list both page count and initial page are 0 and 1, leaving only
        // the banner.
        val pagerState = rememberPagerState(
            pageCount = pageCount,
            initialPage = featuredDiscoveryList.size
        )
        // Becomes true while the user is dragging, which takes the auto-advance effect out of
        // composition and cancels it.
        val isDragged by pagerState.interactionSource.collectIsDraggedAsState()
        // Holds the page the next auto-advance starts from; setting it to a new value is what
        // restarts the effect below.
        var currentPage by remember { mutableStateOf(pagerState.currentPage) }

        // Auto-advance to the next page every 1.5 seconds unless the user is dragging
        if (!isDragged) {
            // The effect restarts whenever currentPage changes, and it also restarts when a drag
            // ends and it re-enters composition, each run waiting 1.5s again before moving.
            LaunchedEffect(currentPage) {
                delay(1500L)

                // Worked example with 4 pages: from page 1 it goes to 2, and from page 3 it wraps
                // to 0. The remembered currentPage is used, not the pager's live page.
                val nextPage =
                    if (currentPage < pagerState.pageCount - 1) currentPage + 1 else 0

                pagerState.animateScrollToPage(nextPage)

                // The second wait gives the animation time to finish before the pager's page is
                // read back.
                delay(1500L)
                // If the page read back equals the stored value, such as 0 with a single page, the
                // state does not change and auto-advance stops until a drag restarts the effect.
                currentPage = pagerState.currentPage
            }
        }


        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
        ) { index ->
            val imageUrl =
                if (index == 0) {
                    "https://bucket.example/dashboard_uploads/202109/20210928/1632805269_1244429584.jpg"
                } else {
                    // Pages after the banner are shifted by one to index the featured list.
                    featuredDiscoveryList[index.minus(1)].imageUrl
                }

            // The 7:3 ratio ties the image height to the width, for example 350dp wide gives 150dp
            // tall, with cropping to fill.
            AsyncImage(
                model = imageUrl,
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(7f / 3f)
                    .clickable {
                        // The same index offset decides what a tap does: the banner opens all
                        // categories and any other page passes its featured item to onClick.
                        if (index == 0) {
                            onAllCategoryClick()
                        } else {
                            onClick(featuredDiscoveryList[index - 1])
                        }
                    },
                contentScale = ContentScale.Crop
            )
        }

        // Page indicator
        HorizontalPagerIndicator(
            pagerState = pagerState,
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(16.dp),
            activeColor = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.8f),
            inactiveColor = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.4f),
        )
    }
}

/**
 * Converts a hex colour string without the leading "#" into a Compose Color, falling back to black
 * when it cannot be parsed.
 */
@Composable
private fun parseHexColor(hex: String): Color {
    val parsedColor = try {
        // The string is prefixed with "#" before parsing, so values such as "FF5722" or "80FF5722"
        // are accepted as RGB or ARGB.
        android.graphics.Color.parseColor("#$hex")
    } catch (e: IllegalArgumentException) {
        e.printStackTrace()
        // A malformed string is logged and replaced with opaque black instead of failing the
        // composition.
        android.graphics.Color.BLACK
    }
    return Color(parsedColor)
}
