/*
 * Lays out a toll violation dispute screen: the trips history list takes the upper 85% of the
 * height, a centred action area takes the lower 15%, and a loader is driven by the loading flag.
 * The action area shows at most one button, chosen by the current tab index, the guest-flow flag
 * and, on tab 0, the filtered violation list and loading state. All values are read from
 * state.value on each recomposition. Each click handler is an object built from the view model,
 * and openSheet for one of them.
 */
package com.cysaria.services.salik.violations

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.cysaria.common.components.PrimaryButton
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.components.customloader.AppLoaderLayout
import com.cysaria.services.R

@Composable
internal fun TollViolationDisputeContent(
    viewModel: TollViolationDisputeVM,
    openSheet: (TollViolationDisputeSheets) -> Unit,
    state: State<TollViolationDisputeState>,
    paddingValues: PaddingValues
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(paddingValues)
    ) {
        // The list receives the same state and openSheet, so sheets can be opened from both the
        // list and the action area.
        TripsHistoryContent(
            viewModel = viewModel,
            modifier = Modifier.weight(.85f),
            state = state,
            openSheet = openSheet
        )

        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier.weight(.15f)
        ) {
            Box(Modifier.padding(horizontal = 16.dp), contentAlignment = Alignment.TopStart) {
                // Tab index 0 is the violations tab; every other index goes to the dispute-number
                // branch below.
                if (state.value.currentTabIndex == 0) {
                    // With a null filter the list is requested with null; Unpaid maps to false and
                    // any other status maps to true.
                    val filteredViolations = if (state.value.isFilterGuestViolationType == null)
                        state.value.filterViolations(null)
                    else {
                        val isNotUnpaid = when (state.value.isFilterGuestViolationType) {
                            ViolationStatus.Unpaid -> false
                            else -> true
                        }
                        state.value.filterViolations(isNotUnpaid)
                    }
                    if (state.value.isFollowGuestFlow) {
                        // The resource id is recomputed only when the visibility flag changes:
                        // true gives sv_selected, false gives common_search.
                        val textId = remember(state.value.isVisibleViolationsForGuest) {
                            if (state.value.isVisibleViolationsForGuest) R.string.sv_selected else com.cysaria.common.R.string.common_search
                        }
                        val text = stringResource(id = textId)
                        // When violations are visible but the filtered list is empty or loading is
                        // in progress, neither guest button is shown.
                        if (filteredViolations.isNotEmpty() && !state.value.isLoading && state.value.isVisibleViolationsForGuest) {
                            // The handler is remembered per view model, so recompositions reuse
                            // the same instance until the view model changes.
                            RtaOneTextButton(
                                PrimaryButton(
                                    onClick = remember(viewModel) { TollViolationPlateSearchReference(viewModel) },
                                    enabled = state.value.isGuestActionViolationEnabled,
                                    text = text
                                )
                            )
                        } else if (!state.value.isVisibleViolationsForGuest) {
                            // When violations are not visible, this button appears whatever the
                            // list or loading state is, and it is still gated by
                            // isGuestActionViolationEnabled.
                            RtaOneTextButton(
                                PrimaryButton(
                                    onClick = remember(viewModel) { TollViolationPlateSearchReferenceTwo(viewModel) },
                                    enabled = state.value.isGuestActionViolationEnabled,
                                    text = text
                                )
                            )
                        }
                    } else {
                        // The logged-in flow uses the same list and loading gate as the guest
                        // flow, but it is enabled by a separate flag.
                        if (filteredViolations.isNotEmpty() && !state.value.isLoading) {
                            RtaOneTextButton(
                                PrimaryButton(
                                    onClick = remember(viewModel) { TollViolationReviewCreateDisputeReference(viewModel) },
                                    enabled = state.value.isLoggedInActionEnabled,
                                    text = stringResource(id = R.string.sv_selected)
                                )
                            )
                        }
                    }


                } else {
                    if (state.value.isFollowGuestFlow) {
                        // The guest search stays disabled until the dispute number field holds at
                        // least one character.
                        RtaOneTextButton(
                            PrimaryButton(
                                onClick = remember(viewModel) { TollViolationDisputeNumberSearchReference(viewModel) },
                                enabled = state.value.disputeNumberTF.isNotEmpty(),
                                text = stringResource(id = com.cysaria.common.R.string.common_search)
                            )

                        )
                    } else {
                        RtaOneTextButton(
                            PrimaryButton(
                                onClick = remember(viewModel, openSheet) { TollViolationDisputeNumberSearchHandler(viewModel, openSheet) },
                                enabled = true,
                                text = stringResource(id = R.string.sv_search_other_dispaute)
                            )

                        )
                    }
                }
            }
        }
    }
    // Emitted after the Column and outside its weighted split, so its display depends only on
    // isLoading.
    AppLoaderLayout(isLoading = state.value.isLoading)
}
