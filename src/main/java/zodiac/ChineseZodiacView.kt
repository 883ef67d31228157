/*
 * Draws one Chinese zodiac cell as a clickable Material 3 card. It has a compact form for a
 * monthly view and a larger form, chosen by isLarge, that adds a close button. ZodiacItem picks
 * the colour, picture and name from the ChineseZodiac. It then stacks a header row of two age
 * labels above three ZodiacYearAgeRows, each made of two YearAgeRow halves built from ZodiacText
 * cells. The isLarge flag is passed down every level and picks either the large_dialog or the
 * monthly dimension for each size, so the header labels and the year/age columns keep the same
 * proportions.
 */
package zodiac

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import calendar.cell.AutoSizeText
import calendar.cell.FontSizeRange
import colors.getZodiacTextColor
import com.velrobex.calendardatamodel.model.zodiac.ChineseZodiac
import com.velrobex.thailandcalendar.R
import theme.AppShapes
import app.util.dpToSp

/**
 * Clicking the card reports the zodiac through onZodiacClick, while onCardClick fires only from
 * the close button, which exists only when isLarge is true. The six year/age pairs appear in two
 * columns: the left column holds year1 to year3 and the right column holds year4 to year6. Each
 * row pairs index n with index n+3.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ZodiacItem(
    modifier: Modifier = Modifier.fillMaxWidth().wrapContentHeight(),
    isLarge: Boolean = false,
    zodiac: ChineseZodiac,
    languageCode: String = "en",
    isHighlighted: Boolean = false,
    onZodiacClick: (ChineseZodiac) -> Unit = {},
    onCardClick: () -> Unit = {},
) {
    // The card colour marks the zodiac of the current year, as decided by isThisYearZodiac on the
    // model, so exactly how it is chosen depends on that method.
    val backgroundColor =
        if (zodiac.isThisYearZodiac()) {
            colorResource(R.color.colorZodiacCurrentYear)
        } else {
            colorResource(R.color.colorZodiac)
        }
    // Ids 1 to 11 map to fixed pictures. Any other id, including 0, negative numbers and values
    // above 11, falls through to the rat picture.
    val imageRes = when (zodiac.zodiacId) {
        1 -> R.drawable.zodiac_ox
        2 -> R.drawable.zodiac_tiger
        3 -> R.drawable.zodiac_rabbit
        4 -> R.drawable.zodiac_dragon
        5 -> R.drawable.zodiac_snake
        6 -> R.drawable.zodiac_horse
        7 -> R.drawable.zodiac_goat
        8 -> R.drawable.zodiac_monkey
        9 -> R.drawable.zodiac_rooster
        10 -> R.drawable.zodiac_dog
        // Only the pig has two pictures, chosen by isHighlighted; for every other id the flag has
        // no effect on the image.
        11 -> if (isHighlighted) R.drawable.zodiac_pig else R.drawable.zodiac_pig2
        else -> R.drawable.zodiac_rat
    }
    // contains matches "zh" anywhere in the code, so both "zh" and "zh-TW" give the Chinese name,
    // while every other code, including the default "en", gives zodiacName.
    val zodiacName =
        if (languageCode.contains("zh")) {
            zodiac.zodiacChineseName
        } else {
            zodiac.zodiacName
        }
    Card(
        onClick = { onZodiacClick(zodiac) },
        modifier = modifier,
        shape = AppShapes.small,
        colors = CardDefaults.cardColors(
            containerColor = backgroundColor,
        ),
    ) {
        // The Box lets the close button, placed after the Column, be drawn over the content
        // instead of taking space of its own in the layout.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
        ) {
            // Horizontal padding is 4.dp in the large form but only 0.2.dp in the compact form,
            // which leaves nearly the whole narrow cell width to the texts.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(
                        horizontal = if (isLarge) 4.dp else 0.2.dp,
                        vertical = 4.dp,
                    )
                    .align(Alignment.Center),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The content description always uses zodiacName, even when the visible name below
                // is the Chinese one.
                Image(
                    painter = painterResource(id = imageRes),
                    contentDescription = zodiac.zodiacName,
                    modifier = Modifier
                        .fillMaxWidth()
                        .size(
                            dimensionResource(
                                if (isLarge) {
                                    R.dimen.large_dialog_cell_chinese_zodiac_image_width_height
                                } else {
                                    R.dimen.monthly_chinese_zodiac_image_width_height
                                }
                            )
                        ),
                )
                // Font sizes are read from dimension resources and converted with dpToSp, so
                // resizing the cell text means changing those dimension values.
                Text(
                    text = zodiacName,
                    textAlign = TextAlign.Center,
                    fontSize = dpToSp(
                        dimensionResource(
                            if (isLarge) {
                                R.dimen.large_dialog_cell_chinese_zodiac_name
                            } else {
                                R.dimen.monthly_chinese_zodiac_name
                            }
                        )
                    ),
                    color = getZodiacTextColor(),
                )
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                ) {
                    // The header row repeats the layout of ZodiacYearAgeRows: two weight(1f) boxes
                    // around the same middle spacer. This way each label centres over its own
                    // column of years and ages. Changing one layout without the other breaks the
                    // alignment.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight(),
                        horizontalArrangement = Arrangement.Center,
                    ) {
                        Box(
                            modifier = Modifier
                                .weight(1.0f)
                                .wrapContentHeight(),
                            contentAlignment = Alignment.Center,
                        ) {
                            // The line height is the font size plus 0.2 sp. For example, a label
                            // whose dimension converts to 10 sp gets 10.2 sp lines, which keeps
                            // its two allowed lines tightly stacked.
                            Text(
                                text = stringResource(R.string.monthly_chinese_zodiac_age),
                                modifier = Modifier
                                    .fillMaxHeight()
                                    .wrapContentHeight(),
                                color = getZodiacTextColor(),
                                fontSize = dpToSp(
                                    dimensionResource(
                                        if (isLarge) {
                                            R.dimen.large_dialog_cell_chinese_chinese_age_label
                                        } else {
                                            R.dimen.monthly_chinese_zodiac_year_n_age
                                        }
                                    )
                                ),
                                textAlign = TextAlign.Center,
                                maxLines = 2,
                                style = LocalTextStyle.current.copy(
                                    lineHeight = (dpToSp(dimensionResource(if (isLarge) R.dimen.large_dialog_cell_chinese_chinese_age_label else R.dimen.monthly_chinese_zodiac_year_n_age)).value + 0.2).sp
                                ),
                            )
                        }
                        Spacer(
                            Modifier.width(
                                dimensionResource(
                                    if (isLarge) {
                                        R.dimen.large_dialog_cell_chinese_zodiac_middle_space
                                    } else {
                                        R.dimen.monthly_chinese_zodiac_middle_space
                                    }
                                )
                            )
                        )
                        Box(
                            modifier = Modifier
                                .weight(1.0f)
                                .wrapContentHeight(),
                            contentAlignment = Alignment.Center,
                        ) {
                            // The same age label as on the left, repeated so that the right column
                            // of year/age pairs also has a header.
                            Text(
                                text = stringResource(R.string.monthly_chinese_zodiac_age),
                                modifier = Modifier
                                    .fillMaxHeight()
                                    .wrapContentHeight(),
                                color = getZodiacTextColor(),
                                fontSize = dpToSp(
                                    dimensionResource(
                                        if (isLarge) {
                                            R.dimen.large_dialog_cell_chinese_chinese_age_label
                                        } else {
                                            R.dimen.monthly_chinese_zodiac_year_n_age
                                        }
                                    )
                                ),
                                textAlign = TextAlign.Center,
                                maxLines = 2,
                                style = LocalTextStyle.current.copy(
                                    lineHeight = (dpToSp(dimensionResource(if (isLarge) R.dimen.large_dialog_cell_chinese_chinese_age_label else R.dimen.monthly_chinese_zodiac_year_n_age)).value + 0.2).sp
                                ),
                            )
                        }
                    }
                    // Each call builds one row: year n with age n on the left, and year n+3 with
                    // age n+3 on the right. Every age passes through padAgeText first.
                    ZodiacYearAgeRows(
                        isLarge = isLarge,
                        text1 = zodiac.year1,
                        text2 = padAgeText(zodiac.age1),
                        text3 = zodiac.year4,
                        text4 = padAgeText(zodiac.age4),
                    )
                    ZodiacYearAgeRows(
                        isLarge = isLarge,
                        text1 = zodiac.year2,
                        text2 = padAgeText(zodiac.age2),
                        text3 = zodiac.year5,
                        text4 = padAgeText(zodiac.age5),
                    )
                    ZodiacYearAgeRows(
                        isLarge = isLarge,
                        text1 = zodiac.year3,
                        text2 = padAgeText(zodiac.age3),
                        text3 = zodiac.year6,
                        text4 = padAgeText(zodiac.age6),
                    )
                }
            }
            // The close button exists only in the large form and calls onCardClick rather than
            // onZodiacClick.
            if (isLarge) {
                IconButton(
                    onClick = onCardClick,
                    modifier = Modifier
                        .padding(4.dp)
                        .wrapContentSize(),
                ) {
                    Icon(
                        imageVector = Icons.Filled.Close,
                        contentDescription = null,
                    )
                }
            }
        }
    }
}

/**
 * Places two year/age pairs side by side, separated by the same middle space the header uses. The
 * ColumnScope receiver means it can only be called inside a Column. The default modifier fills the
 * available width, and horizontalAlignment is passed to the Row as its arrangement.
 */
@Composable
fun ColumnScope.ZodiacYearAgeRows(
    modifier: Modifier = Modifier.fillMaxWidth().wrapContentHeight(),
    isLarge: Boolean,
    horizontalAlignment: Arrangement.Horizontal = Arrangement.Center,
    text1: String,
    text2: String,
    text3: String,
    text4: String,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = horizontalAlignment,
    ) {
        YearAgeRow(
            isLarge = isLarge,
            text1 = text1,
            text2 = text2,
        )
        // The spacer width must match the spacer in ZodiacItem's header row so the columns stay
        // under their labels.
        Spacer(
            Modifier.width(
                dimensionResource(
                    if (isLarge) {
                        R.dimen.large_dialog_cell_chinese_zodiac_middle_space
                    } else {
                        R.dimen.monthly_chinese_zodiac_middle_space
                    }
                )
            )
        )
        YearAgeRow(
            isLarge = isLarge,
            text1 = text3,
            text2 = text4,
        )
    }
}

/**
 * Needs a RowScope so its default modifier can apply weight(1f), which splits the parent row
 * evenly between the two halves. SpaceBetween pushes the year to the start of its half and the age
 * to the end.
 */
@Composable
fun RowScope.YearAgeRow(
    modifier: Modifier = Modifier.weight(1.0f).wrapContentHeight(),
    isLarge: Boolean,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.SpaceBetween,
    text1: String,
    text2: String,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = horizontalArrangement,
    ) {
        ZodiacText(
            isLarge = isLarge,
            text = text1,
        )
        ZodiacText(
            isLarge = isLarge,
            text = text2,
        )
    }
}

/**
 * The default fontSize is computed from isLarge, which is declared before it, using the year/age
 * dimension of the chosen form. The large form draws a plain Text at that size. The compact form
 * passes fontSize to AutoSizeText as the upper bound of its FontSizeRange, so narrow cells can
 * shrink the text rather than overflow.
 */
@Composable
fun RowScope.ZodiacText(
    modifier: Modifier = Modifier.fillMaxHeight().wrapContentHeight(),
    isLarge: Boolean,
    text: String,
    fontSize: TextUnit = dpToSp(
        dimensionResource(
            if (isLarge) {
                R.dimen.large_dialog_cell_chinese_year_age
            } else {
                R.dimen.monthly_chinese_zodiac_year_n_age
            }
        )
    ),
) {
    if (isLarge) {
        Text(
            text = text,
            modifier = modifier,
            color = getZodiacTextColor(),
            fontSize = fontSize,
        )
    } else {
        // Shrinks the text down to 1.sp when it does not fit
        AutoSizeText(
            modifier,
            text,
            FontSizeRange(1.sp, fontSize),
            getZodiacTextColor(),
        )
    }
}

// Pads ages shorter than two characters with leading spaces
fun padAgeText(age: String): String {
    // The result is always at least two characters long. An empty string becomes two spaces and
    // "7" becomes " 7", while "12" or "105" come back unchanged. This gives one-digit and
    // two-digit ages the same character count in the age cells.
    return when (age.length) {
        0 -> "  "
        1 -> " $age"
        else -> age
    }
}
