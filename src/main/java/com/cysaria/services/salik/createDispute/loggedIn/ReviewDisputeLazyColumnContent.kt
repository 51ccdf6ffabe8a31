package com.cysaria.services.salik.createDispute.loggedIn

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Builds the review screen's lazy list from the current state, in fixed order: optional
 * disclaimer, one section per violation, header, optional refund-method item, footer, spacer,
 * submit.
 */
private class ReviewDisputeLazyColumnContent(
    private val state: State<ReviewDisputeDetailsState>,
    private val openSheet: (ReviewDisputeSheets) -> Unit,
    private val columnScope: ColumnScope,
    private val viewModel: ReviewDisputeDetailsVM
) : Function1<LazyListScope, Unit> {

    override operator fun invoke(lazyColumn: LazyListScope) {
        if (state.value.isFollowGuestFlow) lazyColumn.item { DisputesDisclaimerCard() }

        val violationList = state.value.violationList
        lazyColumn.items(count = violationList.size) { index ->
            val violation = violationList[index]
            // Reason list may be shorter than the violation list; a missing entry yields null
            // rather than an index error.
            val selectedReason = state.value.selectedDisputeReasonList.getOrNull(index)
            // Keyed on openSheet and index so each row keeps the same callback across
            // recompositions.
            val onSelect = remember(openSheet, index) { ReviewDisputeSheetSelect(openSheet, index) }
            DisputeDetailSection(violation, onSelect, selectedReason)
        }

        lazyColumn.item(content = ReviewDisputeHeaderItem(openSheet, state))

        // Only refund method id 2 adds an extra item; any other id or null adds nothing.
        when (state.value.selectedRefundMethod?.disputeRefundMethodId) {
            2 -> {
                lazyColumn.item(content = ReviewDisputeRefundMethodItem(columnScope, state, viewModel))
            }

            else -> {}
        }

        lazyColumn.item(content = ReviewDisputeFooterItem(state, viewModel))

        lazyColumn.item { Spacer(modifier = Modifier.height(32.dp)) }
        lazyColumn.item(content = ReviewDisputeSubmitItem(viewModel))
    }
}
