/*
 * Builds the dispute review screen as a lazy list. ReviewDisputeContent wraps the newest state in
 * a State and hands it to ReviewDisputeLazyColumnContent, along with the sheet opener, the outer
 * Column's scope and the view model. That object's invoke fills the list in a fixed order: a
 * guest-only disclaimer, one section per violation, the refund item, optional detail fields,
 * comments and attachments, a spacer, and submit. User actions go back through openSheet or the
 * view model.
 */
package com.cysaria.services.salik.createDispute.loggedIn

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.cysaria.common.bottomsheet.InfoAlertMessage
import com.cysaria.common.components.PrimaryButton
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.services.R
import androidx.compose.ui.unit.dp

internal class ReviewDisputeLazyColumnContent(
    private val state: State<ReviewDisputeDetailsState>,
    private val openSheet: (ReviewDisputeSheets) -> Unit,
    private val columnScope: ColumnScope,
    private val viewModel: ReviewDisputeDetailsVM
) : Function1<LazyListScope, Unit> {

    override operator fun invoke(lazyColumn: LazyListScope) {
        if (state.value.isFollowGuestFlow) lazyColumn.item { DisputesDisclaimerCard() }

        val violationList = state.value.violationList
        // Zero violations add no rows, and each row indexes into the list read just above.
        lazyColumn.items(count = violationList.size) { index ->
            val violation = violationList[index]
            // Reasons may lag behind violations: with three violations and one reason, rows 1 and
            // 2 get null instead of throwing.
            val selectedReason = state.value.selectedDisputeReasonList.getOrNull(index)
            // Keyed on openSheet and index, so each row keeps one callback object across
            // recompositions.
            val onSelect = remember(openSheet, index) { SelectionSheetOpener(openSheet, index) }
            DisputeDetailSection(violation, onSelect, selectedReason)
        }

        lazyColumn.item { ReviewDisputeRefundItem(openSheet, state) }

        // Only refund method id 2 adds the detail fields; null (no method chosen) or any other id
        // adds nothing.
        when (state.value.selectedRefundMethod?.disputeRefundMethodId) {
            2 -> {
                // The item lambda only offers a LazyItemScope, so the outer Column's scope is
                // supplied as receiver.
                lazyColumn.item { with(columnScope) { ReviewDisputeDetailFields(state, viewModel) } }
            }

            else -> {}
        }

        // Both builders run with this item's scope, so comments and attachments scroll as one list
        // entry.
        lazyColumn.item { ReviewDisputeCommentsItem(state, viewModel)(this); ReviewDisputeAttachmentsItem(viewModel)(this) }

        lazyColumn.item { Spacer(modifier = Modifier.height(32.dp)) }
        lazyColumn.item { ReviewDisputeSubmitItem(state, viewModel) }
    }
}

/**
 * The review's last item: Next, enabled once every violation has a reason and a refund method is chosen
 * (ReviewDisputeDetailsState.toEnableNextBtn); it makes the dispute (ReviewDisputeCreateClick).
 */
@Composable
internal fun ReviewDisputeSubmitItem(state: State<ReviewDisputeDetailsState>, viewModel: ReviewDisputeDetailsVM) {
    val context = LocalContext.current
    Box(Modifier.padding(start = 16.dp, end = 16.dp, bottom = 24.dp)) {
        RtaOneTextButton(
            PrimaryButton(
                onClick = remember(viewModel, context) { ReviewDisputeCreateClick(viewModel, context) },
                enabled = state.value.toEnableNextBtn() && !state.value.isLoading,
                text = stringResource(id = com.cysaria.common.R.string.common_next),
            )
        )
    }
}

/** The guest's note above the violations: the dispute is checked against the details the guest gives. */
@Composable
internal fun DisputesDisclaimerCard() {
    InfoAlertMessage(
        titleAlert = stringResource(id = R.string.sv_create_dispute),
        messageAlert = stringResource(id = R.string.sv_disputes_info_text),
    )
}

/** The review's list, laid out under the top bar. */
@Composable
internal fun ReviewDisputeContent(
    uiState: ReviewDisputeDetailsState,
    openSheet: (ReviewDisputeSheets) -> Unit,
    viewModel: ReviewDisputeDetailsVM,
    padding: PaddingValues,
) {
    // Keeps one State object whose value always holds the latest uiState.
    val state = rememberUpdatedState(uiState)
    Column(Modifier.fillMaxSize().padding(padding)) {
        LazyColumn(Modifier.fillMaxSize(), content = ReviewDisputeLazyColumnContent(state, openSheet, this, viewModel)::invoke)
    }
}
