/*
 * After a draft-success sheet, moves its pager to page 1, then resets the view model's views.
 */
package com.cysaria.alharees.madinati.madinati_main

import com.cysaria.alharees.madinati.madinati_main.components.MadinatiMainScreenBottomSheets

internal suspend fun handleDraftScrollReset(
    currentScreen: MadinatiMainScreenBottomSheets,
    viewModel: MadinatiMainScreenViewModel
) {
    // Throws ClassCastException if currentScreen is any other sheet.
    val pagerState = (currentScreen as MadinatiMainScreenBottomSheets.DraftSuccessBottomSheet).pagerState
    pagerState.scrollToPage(1)
    viewModel.resetViews()
}
