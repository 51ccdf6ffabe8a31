/*
 * Draws a "Peak Hours" card made of a heading, a label with a day dropdown that calls
 * openDayOfWeekSheet, a seven-page horizontal pager that shows the bar chart, and a dot indicator
 * under it. The pager state is the single source of truth: a snapshotFlow copies its current page
 * into local state, and that state drives the indicator. When the caller passes isBarChartScroll =
 * true, the abbreviated day name is turned into a page index. The pager then animates to that
 * page, and resetScroll is called so the caller can lower the flag.
 */
package com.cysaria.parking.common

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cysaria.common.components.noRippleClickable
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_171C8F
import com.cysaria.common.ui.theme.color_A2A4D2
import com.cysaria.common.ui.theme.color_D3D4D4
import com.cysaria.common.ui.theme.color_F9F9F9
import com.cysaria.common.ui.theme.pure_black_color
import com.cysaria.common.utils.color_A7A9A9
import com.cysaria.parking.R
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

/**
 * labels and listOfPredicationBarItems go to BarChart unchanged for every page, so the pages
 * differ only in position, not in data. The chosen day is communicated through abbreviatedDayName
 * alone.
 */
@Composable
internal fun BarChatComponent(
    abbreviatedDayName: String,
    openDayOfWeekSheet: () -> Unit = {},
    events: (CommonEvent) -> Unit,
    isBarChartScroll: Boolean? = null,
    resetScroll: () -> Unit = {},
    labels: List<String>,
    listOfPredicationBarItems: List<PredicationBarChartColumnItem>,
) {
    // The fixed count of 7 has to agree with PageIndicator's count below and with the 0 to 6
    // indices in the day mapping at the end. A larger mapped index would point past the last page.
    val pagerState = rememberPagerState(pageCount = { 7 }) // Number of week days
    val coroutineScope = rememberCoroutineScope()
    // Starts at 0, which matches the pager's default initial page, so the indicator and pager
    // agree on first composition.
    var currentPageIndex by remember { mutableStateOf(0) }

    // Track changes to the pager's current page and update the state
    LaunchedEffect(pagerState) {
        // snapshotFlow re-emits whenever the read of currentPage changes, and distinctUntilChanged
        // drops repeated values. The effect is keyed on pagerState, so it keeps collecting for as
        // long as this pager state object lives. currentPage can change partway through a swipe,
        // so the indicator may move before the pager settles.
        snapshotFlow { pagerState.currentPage }
            .distinctUntilChanged()
            .collect { page ->
                currentPageIndex = page
            }
    }


    // Chart UI
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .height(150.dp)
                .background(color_F9F9F9)
                .padding(start = 12.dp, end = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Top Additional Text
        Text(
            text = stringResource(R.string.plan_your_visit),
            modifier = Modifier.padding(top = 8.dp),
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style =
                RtaOneTheme.typography.semiBoldHeading.copy(
                    color = pure_black_color,
                    fontSize = 12.sp,
                    platformStyle = PlatformTextStyle(includeFontPadding = false),
                ),
        )

        // Top Section for Label and Day Dropdown
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Label
            Text(
                text =
                    buildAnnotatedString {
                        // Two spans share one Text, so both parts ellipsize together under
                        // maxLines = 1. The trailing space in the first span separates the bold
                        // and the normal-weight parts.
                        withStyle(
                            SpanStyle(
                                color = pure_black_color,
                                fontSize = 12.sp,
                                fontWeight = FontWeight.SemiBold,
                            ),
                        ) {
                            append("Peak Hours ")
                        }
                        withStyle(
                            SpanStyle(
                                color = pure_black_color,
                                fontSize = 12.sp,
                                fontWeight = FontWeight.Normal,
                            ),
                        ) {
                            append("(parking)")
                        }
                    },
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style =
                    RtaOneTheme.typography.bodyRegular.copy(
                        lineHeight = 0.sp,
                        platformStyle = PlatformTextStyle(includeFontPadding = false),
                    ),
            )

            // The weighted spacer takes all leftover width, which pushes the dropdown card to the
            // right edge of the row.
            Spacer(modifier = Modifier.weight(1f))

            // Day Dropdown in an Outlined Card
            Card(
                modifier = Modifier.padding(top = 0.dp),
                shape = RoundedCornerShape(6.dp),
                border = BorderStroke(1.dp, color_D3D4D4),
                elevation = 0.dp,
            ) {
                // Because padding comes before noRippleClickable in the chain, taps register on
                // the content inside the 12dp by 10dp padding rather than on the padding itself.
                Row(
                    modifier =
                        Modifier
                            .padding(horizontal = 12.dp, vertical = 10.dp)
                            .noRippleClickable {
                                openDayOfWeekSheet()
                            },
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The same abbreviatedDayName string shown here also selects the scroll target
                    // in the mapping at the end of this function.
                    Text(
                        text = abbreviatedDayName,
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style =
                            RtaOneTheme.typography.bodyRegular.copy(
                                color = color_A7A9A9,
                                fontSize = 13.sp,
                                platformStyle = PlatformTextStyle(includeFontPadding = false),
                            ),
                    )
                    // The arrow has a null contentDescription, so accessibility services treat it
                    // as decorative.
                    Icon(
                        painter = painterResource(id = com.cysaria.common.R.drawable.ic_arrow_drop_down),
                        contentDescription = null,
                        modifier = Modifier.padding(start = 10.dp),
                    )
                }
            }
        }

        // Chart Section with Horizontal Scrollable Pager
        HorizontalPager(
            state = pagerState,
            modifier =
                Modifier
                    .fillMaxWidth()
                    .height(70.dp)
                    .padding(top = 0.dp),
        ) { page ->
            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Only the page that settledPage reports gets a BarChart, so at most one chart is
                // composed at a time. Neighbouring pages stay blank while a swipe is in progress,
                // and the chart appears once scrolling stops.
                if (pagerState.settledPage == page) {
                    BarChart(
                        modifier = Modifier.fillMaxWidth(),
                        labels = labels,
                        items = listOfPredicationBarItems,
                    )
                }
            }
        }

        Row(
            Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top,
        ) {
            // The indicator follows currentPageIndex, not settledPage, so during a swipe it can
            // point at a page whose chart is not drawn yet.
            PageIndicator(
                count = 7,
                modifier =
                    Modifier
                        .padding(top = 8.dp),
                currentPage = currentPageIndex,
                activeColor = color_171C8F,
                inactiveColor = color_A2A4D2,
                size = 6.dp,
                spacing = 13.dp,
                indicatorSize = 5.dp,
                animationDurationMillis = 1000,
            )
        }
    }

    // Only an explicit true starts the scroll. Both null and false leave the pager where it is.
    if (isBarChartScroll == true) {
        // Sunday maps to page 0 and Monday through Saturday map to pages 1 to 6. For example,
        // "Wed" gives 3, which is the fourth page. Any string outside the seven listed, including
        // an empty one, falls back to page 0.
        val index =
            when (abbreviatedDayName) {
                "Mon" -> 1
                "Tue" -> 2
                "Wed" -> 3
                "Thu" -> 4
                "Fri" -> 5
                "Sat" -> 6
                "Sun" -> 0
                else -> 0 // Default to Sunday
            }
        // Scroll to the specified index
        coroutineScope.launch {
            // animateScrollToPage suspends until the animation ends, so it runs in the
            // composition-scoped coroutine scope. That scope is cancelled, and the animation with
            // it, if this composable leaves the composition.
            pagerState.animateScrollToPage(index)
        }
        // resetScroll runs right after the launch and does not wait for the animation to finish.
        // If isBarChartScroll stayed true, every recomposition would launch another scroll to the
        // same page.
        resetScroll.invoke()
    }
}
