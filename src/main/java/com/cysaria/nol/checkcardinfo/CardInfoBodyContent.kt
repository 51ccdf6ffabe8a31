/*
 * Packages the card details screen as an object implementing a composable function of
 * PaddingValues, so it can be passed wherever body content of that shape is expected.
 */
package com.cysaria.nol.checkcardinfo

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable

import com.cysaria.common.bottomsheet.CommonBottomSheetScreen
import com.cysaria.common.dao.nol.CardInfoResponse

/**
 * Holds the view model, sheet opener and card details fixed for every invocation.
 */
class CardInfoBodyContent(
    private val viewModel: CheckCardInfoViewModel,
    private val openSheet: (CommonBottomSheetScreen) -> Unit,
    private val cardDetails: CardInfoResponse

): @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke(paddingValues: PaddingValues) {
        InfoMainScreen(viewModel = viewModel, openSheet, cardDetails = cardDetails)
    }
}
