/*
 * Renders a row of text tabs bound to a pager, in a horizontally scrollable form and a fixed
 * equal-width form, each accepting either an accompanist or a foundation PagerState. Each public
 * overload reads the pager's current page and wraps the pager's scroll call in a remembered
 * suspend lambda. It hands both to a private base composable, so the base never depends on the
 * pager type. Tapping an enabled tab launches that lambda in a composition-scoped coroutine; the
 * pager then reports a new current page, and recomposition moves the selection, text colour and
 * indicator. A shared helper draws the indicator line, inset by the padding on each side.
 */
package com.cysaria.common.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.ScrollableTabRow
import androidx.compose.material.Tab
import androidx.compose.material.TabPosition
import androidx.compose.material.TabRow
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.google.accompanist.pager.PagerState
import com.cysaria.common.components.pager.rememberPagerState
import com.cysaria.common.ui.theme.color_171C8F
import com.cysaria.common.ui.theme.color_75787B

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.launch

@Composable
fun RtaScrollableTabs(
    tabs: List<String>,
    pagerState: PagerState,
    backgroundColor: Color,
    modifier: Modifier = Modifier,
    edgePadding: Int = 16,
    tabIndicatorPadding: Dp = if (edgePadding >= 4) {
        // With the default edgePadding of 16, or any value of 4 or more, the indicator spans the
        // full tab width; with edgePadding 0 to 3 it is inset by 6.dp on each side.
        0.dp
    } else {
        6.dp
    },
    onTabSelected: ((Int) -> Unit)? = null,
    isTabEnabled: Boolean = true,
) {
    // The base takes an ImmutableList, which Compose treats as a stable parameter type.
    val currentTabs = tabs.toImmutableList()
    // Reading currentPage here subscribes this composable to page changes, so a swipe recomposes
    // the row and moves the selection.
    val currentPage = pagerState.currentPage

    // Keyed on pagerState, so the lambda is rebuilt only when a different state object is passed;
    // it jumps to the page without animation.
    @Suppress("OPT_IN_USAGE")
    val scrollToPage = remember<suspend (Int) -> Unit>(pagerState) {
        { pageIndex ->
            pagerState.scrollToPage(pageIndex)
        }
    }

    RtaScrollableTabsBase(
        modifier = modifier,
        tabs = currentTabs,
        currentPage = currentPage,
        scrollToPage = scrollToPage,
        backgroundColor = backgroundColor,
        edgePadding = edgePadding,
        tabIndicatorPadding = tabIndicatorPadding,
        onTabSelected = onTabSelected,
        isTabEnabled = isTabEnabled,
    )
}

/**
 * Same flow as the accompanist overload, but backgroundColor defaults to transparent instead of
 * being required.
 */
@Composable
fun RtaScrollableTabs(
    modifier: Modifier = Modifier,
    tabs: List<String>,
    pagerState: androidx.compose.foundation.pager.PagerState,
    backgroundColor: Color = Color.Transparent,
    edgePadding: Int = 16,
    tabIndicatorPadding: Dp = if (edgePadding >= 4) {
        0.dp
    } else {
        6.dp
    },
    onTabSelected: ((Int) -> Unit)? = null,
    isTabEnabled: Boolean = true,
) {
    val currentTabs = tabs.toImmutableList()
    val currentPage = pagerState.currentPage

    @Suppress("OPT_IN_USAGE")
    val scrollToPage = remember<suspend (Int) -> Unit>(pagerState) {
        { pageIndex ->
            pagerState.scrollToPage(pageIndex)
        }
    }

    RtaScrollableTabsBase(
        modifier = modifier,
        tabs = currentTabs,
        currentPage = currentPage,
        scrollToPage = scrollToPage,
        backgroundColor = backgroundColor,
        edgePadding = edgePadding,
        tabIndicatorPadding = tabIndicatorPadding,
        onTabSelected = onTabSelected,
        isTabEnabled = isTabEnabled,
    )
}

/**
 * Works only with a page index and a scroll callback, so both pager types share this rendering.
 */
@Composable
private fun RtaScrollableTabsBase(
    modifier: Modifier,
    tabs: ImmutableList<String>,
    currentPage: Int,
    scrollToPage: suspend (pageIndex: Int) -> Unit,
    backgroundColor: Color,
    edgePadding: Int,
    tabIndicatorPadding: Dp,
    onTabSelected: ((Int) -> Unit)?,
    isTabEnabled: Boolean,
) {
    // Scrolls launched here are cancelled when this composable leaves the composition.
    val coroutineScope = rememberCoroutineScope()

    // currentPage must be a valid index into tabs, because the indicator looks up
    // tabPositions[currentPage]; an empty tab list or a page beyond the titles fails that lookup.
    ScrollableTabRow(
        selectedTabIndex = currentPage,
        modifier = modifier,
        backgroundColor = backgroundColor,
        contentColor = color_75787B,
        edgePadding = edgePadding.dp,
        indicator = { tabPositions ->
            TabIndicatorLineView(
                tabPositions = tabPositions,
                currentPage = currentPage,
                tabIndicatorPadding = tabIndicatorPadding
            )
        },
        tabs = {
            tabs.forEachIndexed { index, tabTitle ->
                Tab(
                    selected = currentPage == index,
                    onClick = {
                        if (isTabEnabled) {
                            // The callback runs synchronously before the scroll is launched, so it
                            // sees the tapped index while the pager still reports the old page;
                            // when isTabEnabled is false, taps do nothing at all.
                            onTabSelected?.invoke(index)
                            coroutineScope.launch { scrollToPage(index) }
                        }
                    },
                    modifier = Modifier.fillMaxWidth(),
                    text = {
                        Text(
                            text = tabTitle,
                            color = if (currentPage == index) color_171C8F else color_75787B
                        )
                    },
                )
            }
        }
    )
}

/**
 * Fixed-width variant whose animateScroll defaults to true, so taps glide to the page.
 */
@Composable
fun RtaRowTabs(
    tabs: List<String>,
    pagerState: PagerState,
    backgroundColor: Color,
    modifier: Modifier = Modifier,
    isTabEnabled: Boolean = true,
    tabIndicatorPadding: Dp = 16.dp,
    animateScroll: Boolean = true,
) {
    val currentTabs = tabs.toImmutableList()
    val currentPage = pagerState.currentPage

    // Also keyed on animateScroll, so toggling it swaps between animated and instant scrolling.
    @Suppress("OPT_IN_USAGE")
    val scrollToPage = remember<suspend (Int) -> Unit>(animateScroll, pagerState) {
        { pageIndex ->
            if (animateScroll) pagerState.animateScrollToPage(pageIndex)
            else pagerState.scrollToPage(pageIndex)
        }
    }

    RtaRowTabsBase(
        modifier = modifier,
        tabs = currentTabs,
        currentPage = currentPage,
        scrollToPage = scrollToPage,
        backgroundColor = backgroundColor,
        isTabEnabled = isTabEnabled,
        tabIndicatorPadding = tabIndicatorPadding,
    )
}

/**
 * Variant of [RtaRowTabs] driven by a foundation pager state.
 */
@Composable
fun RtaRowTabs(
    modifier: Modifier = Modifier,
    tabs: List<String>,
    pagerState: androidx.compose.foundation.pager.PagerState,
    animateScroll: Boolean = false,
    backgroundColor: Color = Color.Transparent,
    isTabEnabled: Boolean = true,
    tabIndicatorPadding: Dp = 16.dp,
) {
    val currentTabs = tabs.toImmutableList()
    val currentPage = pagerState.currentPage

    // Unlike the accompanist overload, animateScroll defaults to false here, so taps jump
    // instantly.
    @Suppress("OPT_IN_USAGE")
    val scrollToPage = remember<suspend (Int) -> Unit>(animateScroll, pagerState) {
        { pageIndex ->
            if (animateScroll) pagerState.animateScrollToPage(pageIndex)
            else pagerState.scrollToPage(pageIndex)
        }
    }
    RtaRowTabsBase(
        modifier = modifier,
        tabs = currentTabs,
        currentPage = currentPage,
        scrollToPage = scrollToPage,
        backgroundColor = backgroundColor,
        isTabEnabled = isTabEnabled,
        tabIndicatorPadding = tabIndicatorPadding,
    )
}

@Composable
private fun RtaRowTabsBase(
    modifier: Modifier = Modifier,
    tabs: ImmutableList<String>,
    currentPage: Int,
    scrollToPage: suspend (pageIndex: Int) -> Unit,
    backgroundColor: Color,
    isTabEnabled: Boolean,
    tabIndicatorPadding: Dp
) {
    // Keyed on currentPage, so a fresh state holding the pager's page is created on every page
    // change; nothing else writes it, so it always mirrors currentPage.
    val selectedTabIndex = remember(currentPage) { mutableIntStateOf(currentPage) }
    val coroutineScope = rememberCoroutineScope()

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // TabRow divides the full width equally among the tabs; this variant has no onTabSelected
        // callback.
        TabRow(
            selectedTabIndex = selectedTabIndex.intValue,
            backgroundColor = backgroundColor,
            contentColor = color_75787B,
            indicator = { tabPositions ->
                TabIndicatorLineView(
                    tabPositions = tabPositions, currentPage = currentPage,
                    tabIndicatorPadding = tabIndicatorPadding
                )
            },
            tabs = {
                tabs.forEachIndexed { index, title ->
                    Tab(
                        selected = selectedTabIndex.intValue == index,
                        onClick = {
                            if (isTabEnabled) {
                                // The tap only starts the scroll; selection and colours update
                                // once the pager's currentPage changes.
                                coroutineScope.launch { scrollToPage(index) }
                            }
                        },
                        text = {
                            Text(
                                text = title,
                                color = if (currentPage == index) color_171C8F else color_75787B
                            )
                        },
                    )
                }
            })
    }
}

/**
 * Draws the selected-tab underline in the accent colour, narrowed by tabIndicatorPadding on both
 * sides.
 */
@Composable
private fun TabIndicatorLineView(
    tabPositions: List<TabPosition>,
    currentPage: Int,
    tabIndicatorPadding: Dp
) {
    // For a tab 120.dp wide and a padding of 16.dp, the line is 120 - 2 × 16 = 88.dp wide.
    val tabPosition = tabPositions[currentPage]
    TabRowDefaults.Indicator(
        modifier = Modifier.customTabIndicatorOffset(
            currentTabPosition = tabPosition, tabWidth = tabPosition
                .width - (tabIndicatorPadding * 2)
        ),
        color = color_171C8F
    )
}

@PreviewRTA
@Composable
private fun RtaScrollableTabs_Preview() {
    // Five titles, so the scrollable row shows more than its fixed counterpart.
    val tabs = List(5) { "Tab Title $it" }
    // pageCount matches the number of titles, so every page has a tab and the indicator lookup
    // stays in range.
    val pagerState = rememberPagerState(
        pageCount = tabs.size,
    )

    RtaScrollableTabs(
        tabs = tabs,
        pagerState = pagerState,
        backgroundColor = Color.White,
    )
}

@PreviewRTA
@Composable
private fun RtaRowTabs_Preview() {
    // Two titles, enough to show the equal split of the fixed row.
    val tabs = List(2) { "Tab Title $it" }
    val pagerState = rememberPagerState(
        pageCount = tabs.size,
    )

    RtaRowTabs(
        tabs = tabs,
        pagerState = pagerState,
        backgroundColor = Color.White,
    )
}
