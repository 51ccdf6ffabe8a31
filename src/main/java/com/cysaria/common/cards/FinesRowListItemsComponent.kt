/*
 * Shows a fines summary: a row of totals, a side-scrolling row of fine cards and, if asked for, a
 * dots indicator under the cards. Callers keep their own data and pass a count plus lambdas that
 * return the title, amount and date for a given index, so items are fetched by position and never
 * copied into the component. One LazyListState is shared by the card row and the indicator. When
 * the row scrolls, its first visible index becomes the selected dot. A null, empty or zero value
 * hides its text instead of drawing a blank.
 */
package com.cysaria.common.cards

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.cysaria.common.R
import com.cysaria.common.components.DotsIndicator
import com.cysaria.common.payment.common.component.PayAmountTextView
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_EEEEEE
import com.cysaria.common.utils.roundedCornerBackgroundWithBorder

/**
 * The lambdas are only called for indices 0 until itemsCount, so they must be valid for that
 * range. Leaving itemDate null drops the date line from every card. A caller that passes its own
 * state can read or drive the scroll position from outside.
 */
@Composable
fun FinesRowListItemsComponent(
    modifier: Modifier = Modifier,
    itemsCount: Int,
    itemTitle: (index: Int) -> String?,
    itemAmount: (index: Int) -> Double?,
    itemDate: ((index: Int) -> String?)? = null,
    totalAmount: Double? = null,
    blackPoints: Int? = null,
    showDotsIndicator: Boolean = false,
    dotsIndicatorMaxWidth: Dp? = null,
    state: LazyListState = rememberLazyListState()
) {

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // 1. Totals composer, each total hides itself when it has nothing to show
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // 1.1 Total amount composer
            TotalAmountText(
                totalAmount = totalAmount
            )

            // 1.2 Total blackpoints composer
            TotalBlackPointsText(
                blackPoints = blackPoints
            )
        }

        // 2. List of items composer
        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            state = state,
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Each index becomes a separate lazy item with no key, and its lambdas run only when
            // that card is composed. With itemsCount 0 the row is empty, and an enabled indicator
            // is given zero dots.
            for (index in 0 until itemsCount) {
                item {
                    FineCard(
                        title = itemTitle(index),
                        amount = itemAmount(index),
                        date = itemDate?.invoke(index)
                    )
                }
            }
        }

        // 3. Dots indicator composer
        if (showDotsIndicator) {
            // Read the current item this user's viewing inside the list of items
            val currentItemIndex by remember {
                // Wrapping the read in derivedStateOf means the indicator recomposes only when the
                // first visible index changes, not on every pixel of scroll offset within a card.
                // For example, scrolling until the third card reaches the start moves the
                // selection to dot 2.
                derivedStateOf {
                    state.firstVisibleItemIndex
                }
            }

            // There is one dot per item because totalDots is itemsCount.
            DotsIndicator(
                modifier = Modifier
                    .wrapContentSize()
                    .then(
                        dotsIndicatorMaxWidth?.let {
                            // The width cap is added only when a maximum is given. Otherwise the
                            // chain goes on with the plain Modifier and the indicator keeps its
                            // wrapped size.
                            Modifier.widthIn(max = it)
                        } ?: Modifier
                    )
                    .padding(
                        vertical = 12.dp,
                        horizontal = 0.dp
                    )
                    .align(Alignment.CenterHorizontally),
                totalDots = itemsCount,
                selectedIndex = currentItemIndex
            )
        }
    }
}

@Composable
private fun FineCard(
    modifier: Modifier = Modifier,
    title: String?,
    amount: Double?,
    date: String? = null
) {
    Column(
        modifier = modifier
            .wrapContentWidth()
            .roundedCornerBackgroundWithBorder(
                backgroundColor = color_EEEEEE,
                borderColor = color_EEEEEE
            )
            .padding(12.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterVertically)
    ) {
        // isNullOrEmpty lets date be smart-cast to a non-null String here. Both null and "" skip
        // the line, so the spacing does not count it.
        if (!date.isNullOrEmpty()) {
            Text(
                text = date,
                style = RtaOneTheme.typography.caption2RegularGray
            )
        }

        if (!title.isNullOrEmpty()) {
            Text(
                text = title,
                style = RtaOneTheme.typography.subheadRegularGray
            )
        }

        // Unlike the total, an amount of 0.0 is still shown on a card; only null hides it.
        if (amount != null) {
            PayAmountTextView(
                style = RtaOneTheme.typography.subheadBold,
                amount = amount
            )
        }
    }
}

@Composable
private fun TotalAmountText(
    totalAmount: Double?
) {
    // Only null or exactly zero hides the total, so a negative total is still drawn. Formatting
    // with Locale.ENGLISH keeps a dot as the decimal separator whatever the device locale is.
    if (totalAmount != null && totalAmount != 0.0) {
        // For example 1_000.4 becomes the text "1000.40": two digits after the point.
        PayAmountTextView(
            modifier = Modifier.padding(bottom = 4.dp),
            style = RtaOneTheme.typography.subheadRegular,
            amount = String.format(java.util.Locale.ENGLISH, "%.2f", totalAmount)
        )
    }
}

@Composable
private fun TotalBlackPointsText(
    blackPoints: Int?
) {
    // Zero and negative counts are hidden. The count goes into the string resource as text, not as
    // a number.
    if (blackPoints != null && blackPoints > 0) {
        Text(
            text = stringResource(
                id = R.string.violations_component_black_points_label,
                blackPoints.toString()
            ),
            modifier = Modifier.padding(bottom = 4.dp),
            style = RtaOneTheme.typography.subheadRegular
        )
    }
}

@Preview
@Composable
private fun FinesRowListItemsComponent_Preview1() {
    Box(modifier = Modifier.padding(16.dp), contentAlignment = Alignment.TopStart) {
        val testDataList = testData()
        FinesRowListItemsComponent(
            itemsCount = testDataList.size,
            itemTitle = {
                testDataList[it].first
            },
            itemAmount = {
                testDataList[it].second
            },
            itemDate = {
                testDataList[it].third
            },
            totalAmount = 1_000.4,
            blackPoints = 10,
            showDotsIndicator = true
        )
    }
}

/**
 * No blackPoints are passed, so the totals row shows only the amount at its start.
 */
@Preview
@Composable
private fun FinesRowListItemsComponent_Preview2() {
    Box(modifier = Modifier.padding(16.dp), contentAlignment = Alignment.TopStart) {
        val testDataList = testData()
        FinesRowListItemsComponent(
            itemsCount = testDataList.size,
            itemTitle = {
                testDataList[it].first
            },
            itemAmount = {
                testDataList[it].second
            },
            itemDate = {
                testDataList[it].third
            },
            totalAmount = 1_000.4,
            showDotsIndicator = true
        )
    }
}

/**
 * Each triple is title, amount and date, in the order the previews read them by index.
 */
private fun testData() = listOf(
    Triple("Description2", 300.5, "11/3/2024"),
    Triple("Description2", 200.2, "4/2/2024"),
    Triple("Description3", 200.0, "9/5/2024"),
    Triple("Description2", 200.5, "11/3/2024"),
    Triple("Description2", 200.2, "4/2/2024"),
    Triple("Description3", 200.2, "9/5/2024")
)
