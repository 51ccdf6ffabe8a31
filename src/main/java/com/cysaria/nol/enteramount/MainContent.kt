/*
 * Wraps AmountMainScreen as a composable content slot that takes PaddingValues, handing on the
 * stored view model and the callback that opens a bottom sheet.
 */
package com.cysaria.nol.enteramount

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import com.cysaria.common.bottomsheet.CommonBottomSheetScreen

private class MainContent(
    private val viewModel: EnterAmountViewModel,
    private val openSheet: (CommonBottomSheetScreen) -> Unit
) : @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke(it: PaddingValues) {
        AmountMainScreen(viewModel = viewModel, openSheet = openSheet)
    }

}
