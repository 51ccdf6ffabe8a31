/*
 * Turns each tab into a title from the fines counts in the view state, then passes the titles and
 * pager state to a shared scrollable tab row.
 */
package com.cysaria.services.fines.main

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.google.accompanist.pager.PagerState
import com.cysaria.common.components.RtaScrollableTabs
import com.cysaria.services.R

// Builds the label for each fines tab (with its count when there is one) and draws the scrollable tab row.
@Composable
internal fun FinesTabs(
    tabs: List<FinesTabs>,
    pagerState: PagerState,
    viewState: FineMainState
) {
    // The titles keep the same order as the tabs list.
    val tabTitles = tabs.map {
        // Any tab other than PayableFine or NonPayableFine falls to the else branch and gets the
        // black points label.
        when (it) {
            FinesTabs.PayableFine -> {
                // A count is shown only when it is non-null and above zero. For example,
                // payableFines = 3 fills the count string with "3", while null or 0 gives the
                // plain label.
                if (viewState.finesCount.payableFines != null && viewState.finesCount.payableFines!! > 0) String.format(
                    stringResource(R.string.fines_payble_count), viewState.finesCount.payableFines.toString())
                else stringResource(R.string.fines_payble)
            }
            FinesTabs.NonPayableFine -> {
                // This uses the same null-or-zero fallback, applied to unPayableFines.
                if (viewState.finesCount.unPayableFines != null && viewState.finesCount.unPayableFines!! > 0) String.format(
                    stringResource(R.string.non_fines_payble_count),
                    viewState.finesCount.unPayableFines.toString())
                else stringResource(R.string.fines_non_payable)
            }
            else -> if (viewState.finesCount.blackPointsFines != null && viewState.finesCount.blackPointsFines!! > 0) String.format(
                stringResource(R.string.fines_payable_with_black_points_count),
                viewState.finesCount.blackPointsFines.toString())
            else stringResource(R.string.fines_black_points)
        }
    }
    // Tabs are enabled only while the loader flag is false.
    RtaScrollableTabs(tabs = tabTitles, pagerState = pagerState, Color.White, isTabEnabled = !viewState.loader)
}
