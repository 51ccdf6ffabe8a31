package com.cysaria.transaction_history

import com.google.accompanist.pager.PagerState

/**
 * Called by the history screen's pager each time the shown page changes: the view model switches to that tab (and
 * loads its history).
 */
internal fun onTabChanged(pagerState: PagerState, viewModel: MainTransactionViewModel) {
    viewModel.switchTab(pagerState.currentPage)
}
